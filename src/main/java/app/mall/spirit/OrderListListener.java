/*
 * Connects the order list's swipe-to-refresh and the adapter's load-more to the activity's static
 * triggerReloadFromSwipe and triggerLoadMore methods.
 */
package app.mall.spirit;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritOrderListActivity;

public final class OrderListListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    public final MallSpiritOrderListActivity activity;

    public OrderListListener(MallSpiritOrderListActivity mallSpiritOrderListActivity) {
        this.activity = mallSpiritOrderListActivity;
    }

    // refresh callback
    @Override
    public final void onRefresh() {
        MallSpiritOrderListActivity.triggerReloadFromSwipe(this.activity);
    }

    @Override // com.chad.library.adapter.base.listener.OnLoadMoreListener
    public final void onLoadMore() {
        // Fired by the adapter when more rows are needed. The activity decides what the next page
        // is.
        MallSpiritOrderListActivity.triggerLoadMore(this.activity);
    }
}
