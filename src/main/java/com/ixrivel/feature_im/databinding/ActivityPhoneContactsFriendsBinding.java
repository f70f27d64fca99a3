package com.ixrivel.feature_im.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.ixrivel.core.widget.IxrivelLoadingView;

/** View binding for activity_phone_contacts_friends; ContactsFriendsBindingInflater builds it. */
public final class ActivityPhoneContactsFriendsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView btnAddFriend;
    public final ImageView ivBack;
    public final FrameLayout layoutContentContainer;
    public final LinearLayout layoutEmpty;
    public final LinearLayout layoutFriendsTab;
    public final LinearLayout layoutGroupsTab;
    public final IxrivelLoadingView loadingViewContacts;
    public final RecyclerView rvContacts;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView tabFriends;
    public final TextView tabGroups;
    public final TextView tvGroupRequestBadge;
    public final TextView tvRequestCount;

    public ActivityPhoneContactsFriendsBinding(LinearLayout rootView, TextView btnAddFriend, ImageView ivBack,
            FrameLayout layoutContentContainer, LinearLayout layoutEmpty, LinearLayout layoutFriendsTab,
            LinearLayout layoutGroupsTab, IxrivelLoadingView loadingViewContacts, RecyclerView rvContacts,
            SwipeRefreshLayout swipeRefreshLayout, TextView tabFriends, TextView tabGroups, TextView tvGroupRequestBadge,
            TextView tvRequestCount) {
        this.rootView = rootView;
        this.btnAddFriend = btnAddFriend;
        this.ivBack = ivBack;
        this.layoutContentContainer = layoutContentContainer;
        this.layoutEmpty = layoutEmpty;
        this.layoutFriendsTab = layoutFriendsTab;
        this.layoutGroupsTab = layoutGroupsTab;
        this.loadingViewContacts = loadingViewContacts;
        this.rvContacts = rvContacts;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tabFriends = tabFriends;
        this.tabGroups = tabGroups;
        this.tvGroupRequestBadge = tvGroupRequestBadge;
        this.tvRequestCount = tvRequestCount;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
