package app.ui.binding2;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.EmptyStateBinding;

/**
 * View binding for the group member change records screen: the three filter tabs, the pull-to-refresh
 * list and its empty view; GroupMemberRecordsBindingInflater builds it.
 */
public final class ActivityGroupMemberChangeRecordsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EmptyStateBinding layoutEmpty;
    public final RecyclerView rvList;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView tvTabAll;
    public final TextView tvTabJoin;
    public final TextView tvTabLeave;

    public ActivityGroupMemberChangeRecordsBinding(LinearLayout rootView, EmptyStateBinding layoutEmpty, RecyclerView rvList,
            SwipeRefreshLayout swipeRefresh, TextView tvTabAll, TextView tvTabJoin, TextView tvTabLeave) {
        this.rootView = rootView;
        this.layoutEmpty = layoutEmpty;
        this.rvList = rvList;
        this.swipeRefresh = swipeRefresh;
        this.tvTabAll = tvTabAll;
        this.tvTabJoin = tvTabJoin;
        this.tvTabLeave = tvTabLeave;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
