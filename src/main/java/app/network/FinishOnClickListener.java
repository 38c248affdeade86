/*
 * Dialog button listener that finishes the activity passed in, whichever dialog or button fired
 * it; the restricted-app dialog uses it for its Exit button.
 */
package app.network;

import androidx.appcompat.app.AppCompatActivity;

import dev.shreyaspatil.MaterialDialog.AbstractDialog;
import dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface;

public final class FinishOnClickListener implements AbstractDialog.OnClickListener {

    public final AppCompatActivity activity;

    public FinishOnClickListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
