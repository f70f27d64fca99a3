/*
 * Handles a click on either ConfirmDialog button by dismissing the dialog and then passing the
 * stored callback to runAfterDismiss, which posts it to run later.
 */
package app.location2;

import android.view.View;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int action;
    public final kotlin.jvm.functions.Function0 callback;
    public final ConfirmDialog dialog;

    public DialogButtonClickListener(kotlin.jvm.functions.Function0 function0, ConfirmDialog confirmDialog, int i) {
        this.action = i;
        this.callback = function0;
        this.dialog = confirmDialog;
    }

    @Override
    public final void onClick(View view) {
        // Both branches do the same work, so the index 0 or 1 only records which button the
        // listener was built for.
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                this.dialog.runAfterDismiss(this.callback);
                return;
            default:
                this.dialog.dismiss();
                this.dialog.runAfterDismiss(this.callback);
                return;
        }
    }
}
