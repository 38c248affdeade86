package app.channel;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import playon.app.org.MainActivity;

/**
 * Clicks on the home screen: kind 0 is the refresh icon, kind 1 the external ad image.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public ViewClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                // Builds the screen again, so its fragments load afresh.
                activity.recreate();
                break;
            default:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.externalAdLink)));
                break;
        }
    }
}
