package com.ixrivel.feature_im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.EmptyStateBinding;

import com.ixrivel.feature_im.R;

/**
 * View binding for activity_group_chat_list (the joined groups list): the list and its empty view.
 */
public final class ActivityGroupChatListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EmptyStateBinding layoutEmpty;
    public final RecyclerView rvGroups;

    public ActivityGroupChatListBinding(LinearLayout rootView, EmptyStateBinding layoutEmpty, RecyclerView rvGroups) {
        this.rootView = rootView;
        this.layoutEmpty = layoutEmpty;
        this.rvGroups = rvGroups;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityGroupChatListBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_group_chat_list, null, false);
        int id = R.id.layout_empty;
        View empty = root.findViewById(id);
        if (empty != null) {
            id = R.id.rv_groups;
            RecyclerView rvGroups = root.findViewById(id);
            if (rvGroups != null) {
                return new ActivityGroupChatListBinding((LinearLayout) root, EmptyStateBinding.bind(empty), rvGroups);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
