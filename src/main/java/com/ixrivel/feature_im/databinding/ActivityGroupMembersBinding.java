package com.ixrivel.feature_im.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for activity_group_members; ActivityGroupMembersBindingInflater builds it.
 */
public final class ActivityGroupMembersBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText etSearch;
    public final ImageView ivClearSearch;
    public final RecyclerView rvMembers;
    public final RecyclerView rvSearchResult;
    public final NestedScrollView scrollMain;
    public final View searchContainer;
    public final TextView tvMembersTitle;
    public final TextView tvTitle;

    public ActivityGroupMembersBinding(LinearLayout rootView, EditText etSearch, ImageView ivClearSearch, RecyclerView rvMembers, RecyclerView rvSearchResult, NestedScrollView scrollMain, View searchContainer, TextView tvMembersTitle, TextView tvTitle) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivClearSearch = ivClearSearch;
        this.rvMembers = rvMembers;
        this.rvSearchResult = rvSearchResult;
        this.scrollMain = scrollMain;
        this.searchContainer = searchContainer;
        this.tvMembersTitle = tvMembersTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
