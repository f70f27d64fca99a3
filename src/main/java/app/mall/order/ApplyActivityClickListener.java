/*
 * Routes clicks on the after-sale apply screen by type: 0 goes to the back handler and any other
 * value goes to submit, each a static method taking the activity and the clicked view.
 */
package app.mall.order;

import android.view.View;

import com.ixrivel.feature.mall.ui.order.MallOrderAfterSaleApplyActivity;

/**
 * 售后申请页的点击分发。
 */
public final class ApplyActivityClickListener implements View.OnClickListener {
    public final int type;
    public final MallOrderAfterSaleApplyActivity activity;

    public ApplyActivityClickListener(MallOrderAfterSaleApplyActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                MallOrderAfterSaleApplyActivity.onBackClick(activity, view);
                return;
            default:
                MallOrderAfterSaleApplyActivity.onSubmitClick(activity, view);
                return;
        }
    }
}
