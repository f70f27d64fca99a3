/*
 * Drives reloads of the order list fragment. Pull-to-refresh and a returned screen with RESULT_OK
 * refresh the view model, and load-more asks it for more. Each call passes the push registration
 * id and the shared view model's current time range, which may be null.
 */
package app.mall.order;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

/**
 * 订单列表页的下拉刷新、页面返回结果与加载更多回调。
 */
public final class OrderListCallbacks implements ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    public final MallOrderListFragment fragment;

    public OrderListCallbacks(MallOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        MallOrderListFragment f = fragment;
        f.getViewModel().refresh(MallOrderListFragment.getPushRegistrationId(), (Integer) f.getSharedViewModel().getTimeRange().getValue());
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        MallOrderListFragment f = fragment;
        // -1 is Activity.RESULT_OK; cancelled or other results leave the list as it is.
        if (result.getResultCode() == -1) {
            f.getViewModel().refresh(MallOrderListFragment.getPushRegistrationId(), (Integer) f.getSharedViewModel().getTimeRange().getValue());
        }
    }

    @Override
    public final void onLoadMore() {
        MallOrderListFragment f = fragment;
        f.getViewModel().loadMore(MallOrderListFragment.getPushRegistrationId(), (Integer) f.getSharedViewModel().getTimeRange().getValue());
    }
}
