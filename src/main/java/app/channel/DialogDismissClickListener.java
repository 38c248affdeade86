/*
 * On click, cancels a countdown timer and then closes its dialog.
 */
package app.channel;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    /**
     * Every value gives the same behaviour, since each switch branch cancels the timer and then
     * dismisses the dialog.
     */
    public final int action;
    
    public final CountDownTimer timer;
    
    public final Dialog dialog;
    
    public DialogDismissClickListener(final CountDownTimer timer, final Dialog dialog, final int action) {
        this.action = action;
        this.timer = timer;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0:
                // Cancelling stops further onTick and onFinish calls, which would otherwise keep
                // arriving after the dialog is gone.
                this.timer.cancel();
                this.dialog.dismiss();
                break;
            case 1:
                this.timer.cancel();
                this.dialog.dismiss();
                break;
            case 2:
                this.timer.cancel();
                this.dialog.dismiss();
                break;
            default:
                this.timer.cancel();
                this.dialog.dismiss();
                break;
        }
    }
}
