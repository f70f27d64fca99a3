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
    public final EditText dndSwitch;
    public final ImageView ivBack;
    public final RecyclerView recyclerViewGroupAdmin;
    public final RecyclerView recyclerViewGroupMember;
    public final NestedScrollView scrollMembers;
    public final View statusBarView;
    public final TextView tvMembersTitle;
    public final TextView tvTitle;

    public ActivityGroupMembersBinding(LinearLayout rootView, EditText dndSwitch, ImageView ivBack, RecyclerView recyclerViewGroupAdmin, RecyclerView recyclerViewGroupMember, NestedScrollView scrollMembers, View statusBarView, TextView tvMembersTitle, TextView tvTitle) {
        this.rootView = rootView;
        this.dndSwitch = dndSwitch;
        this.ivBack = ivBack;
        this.recyclerViewGroupAdmin = recyclerViewGroupAdmin;
        this.recyclerViewGroupMember = recyclerViewGroupMember;
        this.scrollMembers = scrollMembers;
        this.statusBarView = statusBarView;
        this.tvMembersTitle = tvMembersTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
