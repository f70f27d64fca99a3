/*
 * Routes clicks on the logistics scan screen by type: 0 goes to the torch handler and any other
 * value to the close handler, each a static method taking the activity and the clicked view.
 */
package app.mall.order;

import android.view.View;

import com.ixrivel.feature.mall.ui.order.MallAfterSaleLogisticsScanActivity;

/**
 * 物流单号扫码页的点击分发。
 */
public final class ScanActivityClickListener implements View.OnClickListener {
    public final int type;
    public final MallAfterSaleLogisticsScanActivity activity;

    public ScanActivityClickListener(MallAfterSaleLogisticsScanActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                MallAfterSaleLogisticsScanActivity.onTorchButtonClick(activity, v);
                return;
            default:
                MallAfterSaleLogisticsScanActivity.onCloseButtonClick(activity, v);
                return;
        }
    }
}
