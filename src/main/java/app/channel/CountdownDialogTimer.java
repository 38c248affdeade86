/*
 * Counts down ten seconds on a dialog, writing the whole seconds left into a text view once a
 * second and dismissing the dialog when time runs out. Callers build it with the view and the
 * dialog, then call start().
 */
package app.channel;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.widget.TextView;

public final class CountdownDialogTimer extends CountDownTimer {
    public final TextView countdownText;
    public final Dialog dialog;
    public final int variant;

    public CountdownDialogTimer(TextView countdownText, Dialog dialog, int variant) {
        // 10000 ms in total with a 1000 ms interval, so a started timer ticks about once a second
        // and finishes about ten seconds later.
        super(10000, 1000);
        this.variant = variant;
        this.countdownText = countdownText;
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        switch (variant) {
            case 0:
                // Integer division drops the leftover milliseconds, so 9400 ms left shows "9
                // seconds remaining ". Every variant writes this same text.
                String countdown = (millisUntilFinished / 1000) + " seconds remaining ";
                countdownText.setText(countdown);
                break;
            case 1:
                String changedCountdown = (millisUntilFinished / 1000) + " seconds remaining ";
                countdownText.setText(changedCountdown);
                break;
            case 2:
                String liveCountdown = (millisUntilFinished / 1000) + " seconds remaining ";
                countdownText.setText(liveCountdown);
                break;
            default:
                String hoofCountdown = (millisUntilFinished / 1000) + " seconds remaining ";
                countdownText.setText(hoofCountdown);
                break;
        }
    }

    @Override
    public void onFinish() {
        // Every variant value, including values outside 0 to 2, dismisses the dialog when the
        // countdown ends.
        switch (variant) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
