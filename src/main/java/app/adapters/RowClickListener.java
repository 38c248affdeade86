/*
 * Dispatches clicks by kind. The first constructor stores an Activity and a LinkInfo and fixes
 * position at zero; the second stores an EventAdapter, a MediaInfo and its row position. onClick
 * casts owner and item back to the types the kind implies, so a kind that does not match its
 * constructor throws ClassCastException.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.media.LinkInfo;
import app.media.MediaInfo;

/**
 * Shared click listener: kind 2 opens the ad link of a server's ad image, kind 8 hands an event
 * row to its adapter's item listener.
 */
public final class RowClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;
    public final int position;

    public RowClickListener(int kind, Object owner, LinkInfo link) {
        this.kind = kind;
        this.owner = owner;
        this.item = link;
        this.position = 0;
    }

    public RowClickListener(EventAdapter adapter, MediaInfo item, int position, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 2:
                Activity activity = (Activity) this.owner;
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((LinkInfo) this.item).adLink)));
                return;
            // Every kind other than 2 lands here, not only 8, and each needs owner to be an
            // EventAdapter.
            default:
                ((EventAdapter) this.owner).listener.onItemClick(this.item, this.position);
                return;
        }
    }
}
