package app.mall.order;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Handles both buttons of OrderCancelSheet. An actionId of 0 closes the sheet; any other value
 * dismisses it and then runs its callback.
 */
public final class OrderCancelClickListener implements View.OnClickListener {
    public final int actionId;
    public final OrderCancelSheet sheet;

    public OrderCancelClickListener(OrderCancelSheet orderCancelSheet, int i) {
        this.actionId = i;
        this.sheet = orderCancelSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OrderCancelSheet orderCancelSheet = this.sheet;
        if (this.actionId == 0) {
            orderCancelSheet.dismissAllowingStateLoss();
            return;
        }
        Function0 callback = orderCancelSheet.getCallback();
        orderCancelSheet.dismissAllowingStateLoss();
        if (callback != null) {
            callback.invoke();
        }
    }
}
