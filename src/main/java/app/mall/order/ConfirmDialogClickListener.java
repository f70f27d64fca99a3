/*
 * Click handler for two controls of an OrderCancelSheet. actionId 0 only dismisses the sheet. Any
 * other id dismisses it and then runs the sheet's no-argument callback, if one is set.
 */
package app.mall.order;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialogClickListener implements View.OnClickListener {
    public final int actionId;
    public final OrderCancelSheet sheet;

    public ConfirmDialogClickListener(OrderCancelSheet orderCancelSheet, int i) {
        this.actionId = i;
        this.sheet = orderCancelSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        OrderCancelSheet orderCancelSheet = this.sheet;
        switch (i) {
            case 0:
                int i2 = OrderCancelSheet.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(orderCancelSheet, "this$0");
                // Uses the state-loss-tolerant dismissal, so the close still happens after the
                // host has saved its state.
                orderCancelSheet.dismissAllowingStateLoss();
                return;
            default:
                int i3 = OrderCancelSheet.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(orderCancelSheet, "this$0");
                // Captured before dismissal and invoked afterwards. With a null callback the
                // confirm button simply closes the sheet.
                Function0 function0 = orderCancelSheet.callback;
                orderCancelSheet.dismissAllowingStateLoss();
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
        }
    }
}
