/*
 * Opens the item's subtitle string as a URI with an ACTION_VIEW intent, started from the clicked
 * view's context.
 */
package app.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.media.MediaInfo;

public final class LinkClickListener implements View.OnClickListener {
  public final MediaInfo item;

  public LinkClickListener(MediaInfo item) {
    this.item = item;
  }

  @Override
  public void onClick(View view2) {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.item.subtitle));
    view2.getContext().startActivity(intent);
  }
}
