/*
 * Click handler for the close-space sheet. Kinds 0 and 1 dismiss it; any other kind submits the
 * password entered so far to the onConfirm callback.
 */
package privatespace2;

import android.view.View;

/**
 * Click handlers for the buttons of [CloseSpaceSheet]; [kind] selects the button.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final CloseSpaceSheet dialog;
    public final int kind;

    public DialogClickListener(CloseSpaceSheet dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int DEFAULT_ID = CloseSpaceSheet.defaultIndex;

        switch (kind) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            default:
                // The typed characters are read as a string; with 5 characters the tap does
                // nothing, and with 6 or more the text is submitted.
                String pwd = dialog.passwordInput.toString();
                // Submit only once, and only after at least 6 characters were entered
                if (pwd.length() >= 6 && !dialog.isLocked) {
                    // isLocked is set before the callback, so a repeated tap, including one made
                    // from inside onConfirm, is ignored. renderInput is given the current length
                    // before onConfirm receives the password.
                    dialog.isLocked = true;
                    dialog.renderInput(pwd.length());
                    kotlin.jvm.functions.Function1 onConfirm = dialog.onConfirm;
                    if (onConfirm != null) {
                        onConfirm.invoke(pwd);
                    }
                }
                break;
        }
    }
}
