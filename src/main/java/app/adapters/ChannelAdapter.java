/*
 * Shows channels as grid cells, each with a title and a logo loaded through Glide, and reports a
 * tapped cell to the AdapterCallback held in clickListener. Binding reads items, context and
 * clickListener, so all three public fields must be set before the list is shown and rows are
 * tapped.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.callbacks.AdapterCallback;
import app.media.LinkRecord;
import playon.app.org.R;

/**
 * Channel grid cells; context, items and clickListener are assigned by ChannelCallback. Each
 * LinkRecord holds the channel id in name, its title in url and its logo in imageUrl.
 */
public final class ChannelAdapter extends RecyclerView.Adapter {
  public Context context;
  public ArrayList items;
  public AdapterCallback clickListener;

  @Override
  public int getItemCount() {
    // items must be assigned before RecyclerView asks for the count; an empty list simply shows no
    // cells.
    return items.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_item, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Every entry is cast to LinkRecord, so any other type in the list throws ClassCastException
    // here.
    LinkRecord item = (LinkRecord) this.items.get(position);
    ViewHolder channelHolder = (ViewHolder) holder;
    channelHolder.title.setText(item.url);
    Glide.with(this.context).load(item.imageUrl).placeholder(R.drawable.img_placeholder).into(channelHolder.image);
    // The click passes the record and the position captured at bind time;
    // AdapterCallback.onItemClick reads the record's name, url and imageUrl to open the channel
    // detail screen.
    holder.itemView.setOnClickListener(view -> this.clickListener.onItemClick(item, position));
  }

  static final class ViewHolder extends RecyclerView.ViewHolder {
    final ImageView image;
    final TextView title;

    ViewHolder(View view) {
      super(view);
      image = view.findViewById(R.id.img);
      title = view.findViewById(R.id.title);
    }
  }
}
