/*
 * Forwards swipe-to-refresh and load-more events from the list widgets to the static handlers on
 * SystemNotifyListActivity.
 */
package app.systemnotify;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ixrivel.feature.im.publicspace.systemnotify.SystemNotifyListActivity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SystemNotifyRefreshListener implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    public final SystemNotifyListActivity activity;

    public SystemNotifyRefreshListener(SystemNotifyListActivity systemNotifyListActivity) {
        this.activity = systemNotifyListActivity;
    }

    @Override
    public final void onLoadMore() {
        // Whether more items are actually fetched is decided by loadMoreIfAllowed, not here.
        SystemNotifyListActivity.loadMoreIfAllowed(this.activity);
    }

    @Override
    public final void onRefresh() {
        // A pull-down gesture triggers a full list refresh.
        SystemNotifyListActivity.refreshList(this.activity);
    }
}
