/*
 * Handles a MaterialDialog button click by finishing the host's activity, whichever button index
 * arrives.
 */
package app.channel;

import dev.shreyaspatil.MaterialDialog.AbstractDialog;
import dev.shreyaspatil.MaterialDialog.interfaces.DialogInterface;

public final class DialogDismissListener implements AbstractDialog.OnClickListener {
    public final DialogHost owner;

    public DialogDismissListener(DialogHost owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.finish();
    }
}
