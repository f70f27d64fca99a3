package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Views of mall_activity_coupon_usage_history, found and checked by
 * app.mall.coupon.MallCouponUsageHistoryBindingInflater: the list frame, the list, its refresh
 * layout and the two tabs (expired, invalid).
 */
public final class ActivityMallCouponUsageHistoryBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final FrameLayout flUsageHistoryRoot;

    public final RecyclerView rvUsage;

    public final SwipeRefreshLayout srlUsageHistory;

    public final TextView tvExpiredTab;

    public final TextView tvInvalidTab;

    public ActivityMallCouponUsageHistoryBinding(LinearLayout rootView, FrameLayout flUsageHistoryRoot,
            RecyclerView rvUsage, SwipeRefreshLayout srlUsageHistory, TextView tvExpiredTab, TextView tvInvalidTab) {
        this.rootView = rootView;
        this.flUsageHistoryRoot = flUsageHistoryRoot;
        this.rvUsage = rvUsage;
        this.srlUsageHistory = srlUsageHistory;
        this.tvExpiredTab = tvExpiredTab;
        this.tvInvalidTab = tvInvalidTab;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
