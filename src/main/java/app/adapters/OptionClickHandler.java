package app.adapters;

import android.view.View;

import app.media.LinkInfo;

/**
 * Row click of OptionAdapter: marks the row as selected and hands its link to the adapter's
 * listener together with the previous and the new position.
 */
public final class OptionClickHandler implements View.OnClickListener {
  public final OptionAdapter adapter;
  public final OptionViewHolder holder;
  public final LinkInfo item;
  public final int position;

  public OptionClickHandler(
      OptionAdapter adapter, OptionViewHolder holder, LinkInfo item, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.item = item;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    // The listener ignores a click on the row that is already selected.
    int previous = adapter.selectedPosition;
    adapter.selectedPosition = position;
    adapter.notifyDataSetChanged();
    adapter.listener.onSourceSelected(item, previous, position);
  }
}
