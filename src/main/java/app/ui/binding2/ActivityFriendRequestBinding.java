package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.EmptyStateBinding;
import com.ixrivel.feature_im.R;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the friend-request screen: status bar spacer and back, the friend and group tabs
 * with their indicators, the pull-to-refresh list, its empty state and the list loading bar.
 */
public final class ActivityFriendRequestBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final View statusBarView;

    public final ImageView ivBack;

    public final LinearLayout layoutTabFriend;

    public final TextView tvTabFriend;

    public final View viewFriendIndicator;

    public final LinearLayout layoutTabGroup;

    public final TextView tvTabGroup;

    public final View viewGroupIndicator;

    public final SwipeRefreshLayout swipeRefresh;

    public final RecyclerView rvFriendRequests;

    public final EmptyStateBinding layoutEmpty;

    public final View progressListLoading;

    public ActivityFriendRequestBinding(LinearLayout rootView, View statusBarView, ImageView ivBack,
            LinearLayout layoutTabFriend, TextView tvTabFriend, View viewFriendIndicator, LinearLayout layoutTabGroup,
            TextView tvTabGroup, View viewGroupIndicator, SwipeRefreshLayout swipeRefresh,
            RecyclerView rvFriendRequests, EmptyStateBinding layoutEmpty, View progressListLoading) {
        this.rootView = rootView;
        this.statusBarView = statusBarView;
        this.ivBack = ivBack;
        this.layoutTabFriend = layoutTabFriend;
        this.tvTabFriend = tvTabFriend;
        this.viewFriendIndicator = viewFriendIndicator;
        this.layoutTabGroup = layoutTabGroup;
        this.tvTabGroup = tvTabGroup;
        this.viewGroupIndicator = viewGroupIndicator;
        this.swipeRefresh = swipeRefresh;
        this.rvFriendRequests = rvFriendRequests;
        this.layoutEmpty = layoutEmpty;
        this.progressListLoading = progressListLoading;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /** Inflates activity_friend_request with no parent; every view is required. */
    public static ActivityFriendRequestBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_friend_request, null, false);
        int[] ids = {R.id.statusBarView, R.id.ivBack, R.id.layoutTabFriend, R.id.tvTabFriend,
                R.id.viewFriendIndicator, R.id.layoutTabGroup, R.id.tvTabGroup, R.id.viewGroupIndicator,
                R.id.swipeRefresh, R.id.rvFriendRequests, R.id.layoutEmpty, R.id.progressListLoading};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new ActivityFriendRequestBinding((LinearLayout) root, views[0], (ImageView) views[1],
                (LinearLayout) views[2], (TextView) views[3], views[4], (LinearLayout) views[5], (TextView) views[6],
                views[7], (SwipeRefreshLayout) views[8], (RecyclerView) views[9], EmptyStateBinding.bind(views[10]),
                views[11]);
    }
}
