/*
 * One click listener class serves many buttons of MallSpiritOrderDetailActivity. Each instance
 * carries an actionId fixed at construction, and onClick passes the activity and the clicked view
 * to the matching static handler.
 */
package app.mall.spirit;

import android.view.View;

import com.ixrivel.feature.mall.ui.spirit.MallSpiritOrderDetailActivity;

public final class OrderDetailClickListener implements View.OnClickListener {
    public final int actionId;
    public final MallSpiritOrderDetailActivity activity;

    /**
     * Adding a handler needs both a new case and an id not already listed, because any id without
     * a case lands on onGuardSheetClick rather than failing.
     */
    public OrderDetailClickListener(MallSpiritOrderDetailActivity mallSpiritOrderDetailActivity, int actionId) {
        this.actionId = actionId;
        this.activity = mallSpiritOrderDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        MallSpiritOrderDetailActivity mallSpiritOrderDetailActivity = this.activity;
        // Mapping: 0 navigate, 1 products toggle, 2 order info toggle, 3 reject confirm, 4 primary
        // action, 5 contact seller, 6 view review, 7 support, 8 copy order number, 9 call, 10
        // guard status; any other value, such as 11 or -1, goes to the guard sheet handler.
        switch (this.actionId) {
            case 0:
                MallSpiritOrderDetailActivity.onNavigateClick(mallSpiritOrderDetailActivity, view);
                return;
            case 1:
                MallSpiritOrderDetailActivity.onProductsToggleClick(mallSpiritOrderDetailActivity, view);
                return;
            case 2:
                MallSpiritOrderDetailActivity.onOrderInfoToggleClick(mallSpiritOrderDetailActivity, view);
                return;
            case 3:
                MallSpiritOrderDetailActivity.rejectConfirmClick(mallSpiritOrderDetailActivity, view);
                return;
            case 4:
                MallSpiritOrderDetailActivity.onPrimaryActionClick(mallSpiritOrderDetailActivity, view);
                return;
            case 5:
                MallSpiritOrderDetailActivity.onContactSellerClick(mallSpiritOrderDetailActivity, view);
                return;
            case 6:
                MallSpiritOrderDetailActivity.onViewReviewClick(mallSpiritOrderDetailActivity, view);
                return;
            case 7:
                MallSpiritOrderDetailActivity.onSupportClick(mallSpiritOrderDetailActivity, view);
                return;
            case 8:
                MallSpiritOrderDetailActivity.onCopyOrderNoClick(mallSpiritOrderDetailActivity, view);
                return;
            case 9:
                MallSpiritOrderDetailActivity.onCallClick(mallSpiritOrderDetailActivity, view);
                return;
            case 10:
                MallSpiritOrderDetailActivity.onGuardStatusClick(mallSpiritOrderDetailActivity, view);
                return;
            default:
                MallSpiritOrderDetailActivity.onGuardSheetClick(mallSpiritOrderDetailActivity, view);
                return;
        }
    }
}
