/*
 * Holds the pair-layout page's image and root view, which CarouselAdapter assigns after
 * construction.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;

import app.pager.PagerViewHolder;

public final class AltThumbViewHolder extends PagerViewHolder {
  public ImageView image;
  public View view;

  public AltThumbViewHolder(View view) {
    super(view);
  }
}
