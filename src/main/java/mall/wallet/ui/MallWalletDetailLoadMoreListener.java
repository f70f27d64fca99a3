/*
 * Forwards two list callbacks to the wallet detail screen. Pull-to-refresh and adapter load-more
 * each call their own static handler with the stored activity.
 */
package mall.wallet.ui;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ixrivel.feature.mall.ui.wallet.MallWalletDetailActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Forwards pull-to-refresh and load-more callbacks to the wallet detail screen.
 */
public final class MallWalletDetailLoadMoreListener implements OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    public final MallWalletDetailActivity activity;

    public MallWalletDetailLoadMoreListener(MallWalletDetailActivity target) {
        this.activity = target;
    }

    @Override
    public final void onRefresh() {
        // Fires on a swipe-down gesture. Load-more is reported separately through onLoadMore.
        MallWalletDetailActivity.onRefreshSwipe(this.activity);
    }

    @Override
    public final void onLoadMore() {
        MallWalletDetailActivity.onLoadMore(this.activity);
    }
}
