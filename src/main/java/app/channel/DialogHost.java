package app.channel;

import android.view.View;

import dev.shreyaspatil.MaterialDialog.MaterialDialog;

import playon.app.org.MainActivity;
import playon.app.org.R;

/**
 * Click on the home screen's fallback image: asks whether to leave the app. The dialog's button
 * finishes MainActivity through DialogDismissListener.
 */
public final class DialogHost implements View.OnClickListener {
    public final MainActivity activity;

    public DialogHost(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MaterialDialog mDialog = new MaterialDialog.Builder(activity)
                .setTitle("Exit")
                .setMessage("Do you want to exit the app?")
                .setCancelable(true)
                .setPositiveButton("Exit", R.drawable.ic_power, new DialogDismissListener(this))
                .build();
        mDialog.show();
    }
}
