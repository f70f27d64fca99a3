/*
 * Adapts the swipe-to-refresh and load-more listener interfaces to the coupon list screen by
 * forwarding each callback to the matching static method on the stored activity.
 */
package app.mall.coupon;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ixrivel.feature.mall.ui.coupon.MallCouponListActivity;

/** 下拉刷新与加载更多回调，转发给 {@link MallCouponListActivity}。 */
public final class CouponListCallbacks implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    /**
     * Passed to each static call as its target, so one listener instance serves exactly one
     * activity.
     */
    public final MallCouponListActivity activity;

    public CouponListCallbacks(MallCouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        MallCouponListActivity.refresh(activity);
    }

    @Override
    public void onLoadMore() {
        MallCouponListActivity.loadMore(activity);
    }
}
