/*
 * Routes a click on the confirm-order screen to one of three static handlers of
 * MallConfirmOrderActivity. The handler is chosen by a mode fixed at construction and receives the
 * activity and the clicked view.
 */
package app.mall.order;

import android.view.View;

import com.ixrivel.feature.mall.ui.order.MallConfirmOrderActivity;

public final class ConfirmOrderClickListener2 implements View.OnClickListener {

    /**
     * 0 selects the address handler, 1 the promo handler, and any other value the extra-action
     * handler.
     */
    public final int mode;

    public final MallConfirmOrderActivity activity;

    public ConfirmOrderClickListener2(MallConfirmOrderActivity mallConfirmOrderActivity, int i) {
        this.mode = i;
        this.activity = mallConfirmOrderActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        MallConfirmOrderActivity mallConfirmOrderActivity = this.activity;
        switch (i) {
            case 0:
                MallConfirmOrderActivity.onAddressClick(mallConfirmOrderActivity, view);
                break;
            case 1:
                MallConfirmOrderActivity.onPromoClick(mallConfirmOrderActivity, view);
                break;
            // Covers 2 and every other mode value, so no click is dropped.
            default:
                MallConfirmOrderActivity.onExtraActionClick(mallConfirmOrderActivity, view);
                break;
        }
    }
}
