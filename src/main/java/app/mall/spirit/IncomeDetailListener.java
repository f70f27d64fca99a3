/*
 * Lets one object serve as both the swipe-to-refresh listener and the list adapter's load-more
 * listener for the income detail activity, with each callback forwarding to that activity's
 * matching static method.
 */
package app.mall.spirit;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritIncomeDetailActivity;

public final class IncomeDetailListener implements OnLoadMoreListener, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    public final MallSpiritIncomeDetailActivity activity;

    public IncomeDetailListener(MallSpiritIncomeDetailActivity mallSpiritIncomeDetailActivity) {
        this.activity = mallSpiritIncomeDetailActivity;
    }

    // refresh callback
    @Override
    public final void onRefresh() {
        MallSpiritIncomeDetailActivity.onSwipeRefresh(this.activity);
    }

    @Override // com.chad.library.adapter.base.listener.OnLoadMoreListener
    public final void onLoadMore() {
        // Runs when the adapter asks for the next page. The activity's onLoadMore handles the
        // paging.
        MallSpiritIncomeDetailActivity.onLoadMore(this.activity);
    }
}
