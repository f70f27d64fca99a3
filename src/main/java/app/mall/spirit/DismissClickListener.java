/*
 * Click handler for a confirm dialog's buttons, chosen by actionId: 0 only dismisses the dialog,
 * and any other value dismisses it and then runs its onConfirm callback if one is set.
 */
package app.mall.spirit;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class DismissClickListener implements View.OnClickListener {
    public final int actionId;
    public final OrderDeliverConfirmDialog dialog;

    public DismissClickListener(OrderDeliverConfirmDialog orderDeliverConfirmDialog, int actionId) {
        this.actionId = actionId;
        this.dialog = orderDeliverConfirmDialog;
    }

    @Override
    public final void onClick(View view) {
        OrderDeliverConfirmDialog orderDeliverConfirmDialog = this.dialog;
        switch (this.actionId) {
            case 0:
                orderDeliverConfirmDialog.dismissAllowingStateLoss();
                return;
            default:
                // The callback is read before dismissing and invoked afterwards, so the dialog is
                // already closing when the confirm logic runs.
                Function0 onConfirm = orderDeliverConfirmDialog.onConfirm;
                orderDeliverConfirmDialog.dismissAllowingStateLoss();
                if (onConfirm != null) {
                    onConfirm.invoke();
                }
                return;
        }
    }
}
