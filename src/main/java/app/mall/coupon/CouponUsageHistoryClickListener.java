/*
 * A single click-listener class serves both history tabs, with the mode fixed at construction
 * selecting which static tab method receives the activity and the clicked view.
 */
package app.mall.coupon;

import android.view.View;

import com.ixrivel.feature.mall.ui.coupon.MallCouponUsageHistoryActivity;

/** 使用记录页 Tab 点击监听，按 {@code mode} 转发给 {@link MallCouponUsageHistoryActivity}。 */
public final class CouponUsageHistoryClickListener implements View.OnClickListener {
    /**
     * Only 0 is treated specially; every other value selects the invalid tab.
     */
    public final int mode;
    public final MallCouponUsageHistoryActivity activity;

    public CouponUsageHistoryClickListener(MallCouponUsageHistoryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                MallCouponUsageHistoryActivity.selectExpiredTab(activity, view);
                break;
            // Any mode other than 0, for example 1 or -1, lands here and selects the invalid tab.
            default:
                MallCouponUsageHistoryActivity.selectInvalidTab(activity, view);
                break;
        }
    }
}
