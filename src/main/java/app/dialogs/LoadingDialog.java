package app.dialogs;

import android.app.Dialog;
import android.content.Context;

/**
 * The list screens' loading dialog; they only check, and dismiss, one that is showing.
 */
public final class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }
}
