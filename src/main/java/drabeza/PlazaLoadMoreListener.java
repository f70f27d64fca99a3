/*
 * One stateless object serves as both the pull-to-refresh listener and the load-more listener,
 * forwarding each event to a static fragment method.
 */
package drabeza;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ixrivel.feature.feed.ui.discover.plaza.FeedDiscoverPlazaFragment;

/**
 * 下拉刷新与上拉加载的监听，转交给 fragment 处理。
 */
public final class PlazaLoadMoreListener implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    public final FeedDiscoverPlazaFragment feedDiscoverPlazaFragment;

    public PlazaLoadMoreListener(FeedDiscoverPlazaFragment feedDiscoverPlazaFragment) {
        this.feedDiscoverPlazaFragment = feedDiscoverPlazaFragment;
    }

    /**
     * Load-more events are forwarded to onPlazaScrolled, not to a separate load-more method.
     */
    @Override
    public final void onLoadMore() {
        final FeedDiscoverPlazaFragment fragment = this.feedDiscoverPlazaFragment;
        FeedDiscoverPlazaFragment.onPlazaScrolled(fragment);
    }

    @Override
    public final void onRefresh() {
        final FeedDiscoverPlazaFragment fragment = this.feedDiscoverPlazaFragment;
        FeedDiscoverPlazaFragment.onRefreshRequested(fragment);
    }
}
