/*
 * Holds the link-layout page's image and root view, which CarouselAdapter assigns after
 * construction.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;

import app.pager.PagerViewHolder;

public final class ThumbViewHolder extends PagerViewHolder {
  public ImageView image;
  public View view;

  public ThumbViewHolder(View view) {
    super(view);
  }
}
