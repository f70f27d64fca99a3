/*
 * One click-listener class serves several buttons of the confirm-order screen. Each instance holds
 * the activity and a kind fixed at construction, and onClick forwards the clicked view to the
 * matching static bindViews handler on that activity.
 */
package app.mall.order;

import android.view.View;

import com.ixrivel.feature.mall.ui.order.MallSpiritConfirmOrderActivity;

public final class ConfirmOrderClickListener implements View.OnClickListener {
    public final MallSpiritConfirmOrderActivity activity;
    /**
     * Selects the handler: kinds 0 to 8 map to bindViews$lambda$3 through bindViews$lambda$11 in
     * order, so kind 4 goes to bindViews$lambda$7.
     */
    public final int kind;

    public ConfirmOrderClickListener(MallSpiritConfirmOrderActivity mallSpiritConfirmOrderActivity, int i) {
        this.kind = i;
        this.activity = mallSpiritConfirmOrderActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        MallSpiritConfirmOrderActivity mallSpiritConfirmOrderActivity = this.activity;
        switch (i) {
            case 0:
                MallSpiritConfirmOrderActivity.bindViews$lambda$3(mallSpiritConfirmOrderActivity, view);
                break;
            case 1:
                MallSpiritConfirmOrderActivity.bindViews$lambda$4(mallSpiritConfirmOrderActivity, view);
                break;
            case 2:
                MallSpiritConfirmOrderActivity.bindViews$lambda$5(mallSpiritConfirmOrderActivity, view);
                break;
            case 3:
                MallSpiritConfirmOrderActivity.bindViews$lambda$6(mallSpiritConfirmOrderActivity, view);
                break;
            case 4:
                MallSpiritConfirmOrderActivity.bindViews$lambda$7(mallSpiritConfirmOrderActivity, view);
                break;
            case 5:
                MallSpiritConfirmOrderActivity.bindViews$lambda$8(mallSpiritConfirmOrderActivity, view);
                break;
            case 6:
                MallSpiritConfirmOrderActivity.bindViews$lambda$9(mallSpiritConfirmOrderActivity, view);
                break;
            case 7:
                MallSpiritConfirmOrderActivity.bindViews$lambda$10(mallSpiritConfirmOrderActivity, view);
                break;
            case 8:
                MallSpiritConfirmOrderActivity.bindViews$lambda$11(mallSpiritConfirmOrderActivity, view);
                break;
            // Every kind outside 0 to 8, including negative values, falls through to
            // bindViews$lambda$15.
            default:
                MallSpiritConfirmOrderActivity.bindViews$lambda$15(mallSpiritConfirmOrderActivity, view);
                break;
        }
    }
}
