/*
 * Bridges SwipeRefreshLayout's refresh callback and the adapter's load-more callback to the
 * usage-history screen. Each callback calls the matching static method with the activity captured
 * at construction.
 */
package app.mall.coupon;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ixrivel.feature.mall.ui.coupon.MallCouponUsageHistoryActivity;

/** 下拉刷新与加载更多回调，转发给 {@link MallCouponUsageHistoryActivity}。 */
public final class CouponUsageHistoryCallbacks implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    /**
     * The activity that each forwarded static call acts on.
     */
    public final MallCouponUsageHistoryActivity activity;

    public CouponUsageHistoryCallbacks(MallCouponUsageHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        MallCouponUsageHistoryActivity.refresh(activity);
    }

    @Override
    public void onLoadMore() {
        MallCouponUsageHistoryActivity.loadMore(activity);
    }
}
