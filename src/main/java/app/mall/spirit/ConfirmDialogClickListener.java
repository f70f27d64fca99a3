/*
 * Handles clicks for the refund confirmation dialog, with the int action choosing the behaviour:
 * action 0 only dismisses, and any other value dismisses and then runs the dialog's
 * confirmListener if one is set.
 */
package app.mall.spirit;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ConfirmDialogClickListener implements View.OnClickListener {
    public final int action;
    public final ApproveRefundConfirmDialog dialog;

    public ConfirmDialogClickListener(ApproveRefundConfirmDialog approveRefundConfirmDialog, int action) {
        this.action = action;
        this.dialog = approveRefundConfirmDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.dialog.dismissAllowingStateLoss();
                break;
            default:
                // The listener is read into a local before dismissal and invoked afterwards, so
                // the callback runs once the dialog is already dismissed.
                Function0 function0 = this.dialog.confirmListener;
                this.dialog.dismissAllowingStateLoss();
                if (function0 != null) {
                    function0.invoke();
                }
                break;
        }
    }
}
