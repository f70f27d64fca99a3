/*
 * Handles the refund-reason dialog buttons: type 0 closes it, and any other type confirms the
 * selected reason.
 */
package app.mall.order;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * 售后原因选择弹窗的点击处理：0 为关闭，其余为确认当前选中项并回传。
 */
public final class SelectDialogClickListener implements View.OnClickListener {
    public final int type;
    public final SpiritRefundReasonDialog dialog;

    public SelectDialogClickListener(SpiritRefundReasonDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                dialog.dismissAllowingStateLoss();
                return;
            default: {
                SpiritRefundReason picked = dialog.selectedReason;
                // With nothing selected, the confirm click does nothing and the dialog stays open.
                if (picked != null) {
                    // The callback is read before dismissing and invoked after, so the caller gets
                    // the reason once the dialog is closing.
                    Function1 onReasonSelected = dialog.onReasonSelected;
                    dialog.dismissAllowingStateLoss();
                    if (onReasonSelected != null) {
                        onReasonSelected.invoke(picked);
                    }
                }
                return;
            }
        }
    }
}
