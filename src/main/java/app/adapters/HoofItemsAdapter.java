/*
 * Lists scraped items as rows, each with a title and an image loaded through Glide, and forwards a
 * row click to clickListener as a bare position. The list comes in through the constructor.
 * clickListener is assigned afterwards and must be set before any row is tapped.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.common.JsonOptions;
import app.network.ScrapedItem;
import playon.app.org.R;

/**
 * Scraped gallery rows (ScrapedItem). A row click passes its position to clickListener, which
 * holds the same list.
 */
public final class HoofItemsAdapter extends RecyclerView.Adapter {
  public ArrayList items;
  public JsonOptions clickListener;

  public HoofItemsAdapter(ArrayList items) {
    this.items = items;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.hoof_items, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ScrapedItem item = (ScrapedItem) this.items.get(position);
    ViewHolder hoofHolder = (ViewHolder) holder;
    hoofHolder.title.setText(item.title);
    // Glide takes the row view's context, so this adapter needs no Context field of its own.
    Glide.with(holder.itemView.getContext())
        .load(item.imageUrl)
        .placeholder(R.drawable.img_placeholder)
        .into(hoofHolder.image);
    // The position is the one captured at bind time; the receiver looks the item up by that index
    // in its own copy of the list.
    holder.itemView.setOnClickListener(view -> this.clickListener.onItemClick(position));
  }

  static final class ViewHolder extends RecyclerView.ViewHolder {
    final ImageView image;
    final TextView title;

    ViewHolder(View view) {
      super(view);
      image = view.findViewById(R.id.hilightImage);
      title = view.findViewById(R.id.itemTitleText);
    }
  }
}
