/*
 * Bridges two list callbacks to GroupMemberChangeRecordsActivity. An adapter load-more request
 * calls onLoadMoreRequested, and a swipe-to-refresh pull calls onRetryClick.
 */
package app.im.group;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ixrivel.feature.im.publicspace.group.GroupMemberChangeRecordsActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class GroupMemberChangeLoadMoreListener implements OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    public final GroupMemberChangeRecordsActivity activity;

    public GroupMemberChangeLoadMoreListener(GroupMemberChangeRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        GroupMemberChangeRecordsActivity.onLoadMoreRequested(activity);
    }

    @Override
    public final void onRefresh() {
        // A pull-to-refresh takes the same path as a retry click.
        GroupMemberChangeRecordsActivity.onRetryClick(activity);
    }
}
