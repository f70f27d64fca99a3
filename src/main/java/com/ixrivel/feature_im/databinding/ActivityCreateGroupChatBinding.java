package com.ixrivel.feature_im.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivel.feature_im.R;

import app.ui.binding.EmptyStateBinding;

/**
 * View binding for activity_create_group_chat; ActivityCreateGroupChatBindingInflater builds it
 * from the views it looks up, and the title bar's status-bar spacer, back button and the bottom
 * inset spacer are looked up here.
 */
public final class ActivityCreateGroupChatBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView confirmButton;
    public final EditText searchInput;
    public final ImageView ivClearSearch;
    public final EmptyStateBinding header;
    public final RecyclerView recyclerView;
    public final View searchContainer;
    public final TextView title;
    public final View viewDivider;
    public final View statusBarView;
    public final ImageView backButton;
    public final View insetSpacer;

    public ActivityCreateGroupChatBinding(LinearLayout rootLayout, TextView confirmButton, EditText searchInput,
            ImageView ivClearSearch, EmptyStateBinding header, RecyclerView recyclerView, View searchContainer,
            TextView title, View viewDivider) {
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.searchInput = searchInput;
        this.ivClearSearch = ivClearSearch;
        this.header = header;
        this.recyclerView = recyclerView;
        this.searchContainer = searchContainer;
        this.title = title;
        this.viewDivider = viewDivider;
        this.statusBarView = require(rootLayout, R.id.statusBarView);
        this.backButton = require(rootLayout, R.id.backButton);
        this.insetSpacer = require(rootLayout, R.id.insetSpacer);
    }

    private static <T extends View> T require(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
