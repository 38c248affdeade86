package app.channel;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import playon.app.org.MainActivity;
import playon.app.org.PrivacyPolicyActivity;

/**
 * Clicks on the home screen: kind 0 is the refresh icon, kind 1 the external ad image, kind 2 the
 * privacy icon.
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
            case 2:
                activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
                break;
            default:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.externalAdLink)));
                break;
        }
    }
}
