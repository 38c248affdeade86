package app.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.media.LinkPair;

/**
 * Click on a carousel page: opens the page's link (the pair's value). Kind 1 is a link page,
 * kind 2 a pair page.
 */
public final class CarouselClickHandler implements View.OnClickListener {
  public final int kind;
  public final CarouselAdapter adapter;
  public final LinkPair item;

  public CarouselClickHandler(int kind, CarouselAdapter adapter, LinkPair item) {
    this.kind = kind;
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public void onClick(View view) {
    // Both kinds open the pair's value as a URI in whatever app can view it.
    this.adapter.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.item.value)));
  }
}
