/*
 * Shows LinkInfo options as radio-style rows in a RecyclerView, one row per item. selectedPosition
 * marks the one highlighted row and starts at 0, so the first item is selected before any click;
 * every other row gets the plain background and the off radio icon. Each card's click goes to an
 * OptionClickHandler that receives the adapter, the holder, the item and its position.
 */
package app.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.media.LinkInfo;
import playon.app.org.R;

public final class OptionAdapter extends RecyclerView.Adapter {
  public int selectedPosition = 0;
  public final AppCompatActivity context;
  public final ArrayList items;
  public final SourceCallback listener;

  public OptionAdapter(
      AppCompatActivity context, ArrayList items, SourceCallback listener) {
    this.context = context;
    this.items = items;
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v =
        LayoutInflater.from(context).inflate(R.layout.player_menu_item, parent, false);
    return new OptionViewHolder(v);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    OptionViewHolder viewHolder = (OptionViewHolder) holder;
    LinkInfo item = (LinkInfo) items.get(position);
    viewHolder.title.setText(item.title);
    // The highlight is decided only here at bind time, so a new selectedPosition shows only after
    // the affected rows are rebound.
    if (position == selectedPosition) {
      viewHolder.container.setBackgroundColor(Color.parseColor("#664CAF50"));
      viewHolder.image.setImageResource(R.drawable.ic_radio_button_on);
    } else {
      viewHolder.container.setBackgroundColor(Color.parseColor("#66000000"));
      viewHolder.image.setImageResource(R.drawable.ic_radio_button_off);
    }
    View.OnClickListener clickListener =
        new OptionClickHandler(this, viewHolder, item, position);
    viewHolder.card.setOnClickListener(clickListener);
  }
}
