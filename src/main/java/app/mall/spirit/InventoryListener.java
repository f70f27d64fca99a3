/*
 * Connects the inventory screen's pull-to-refresh and the list adapter's load-more hook to the
 * activity's static onSwipeRefresh and onLoadMore, holding only the activity reference.
 */
package app.mall.spirit;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritInventoryActivity;

public final class InventoryListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    public final MallSpiritInventoryActivity activity;

    public InventoryListener(MallSpiritInventoryActivity mallSpiritInventoryActivity) {
        this.activity = mallSpiritInventoryActivity;
    }

    // refresh callback
    @Override
    public final void onRefresh() {
        MallSpiritInventoryActivity.onSwipeRefresh(this.activity);
    }

    @Override // com.chad.library.adapter.base.listener.OnLoadMoreListener
    public final void onLoadMore() {
        // Runs when the list asks for more rows, usually near its end. The next-page fetch happens
        // in the activity.
        MallSpiritInventoryActivity.onLoadMore(this.activity);
    }
}
