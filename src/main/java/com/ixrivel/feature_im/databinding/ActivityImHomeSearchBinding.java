package com.ixrivel.feature_im.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.EmptyStateBinding;

/**
 * Binding for the IM home search: the search field, back, the empty state, the result list, the
 * status bar spacer and the close (cancel) text.
 */
public final class ActivityImHomeSearchBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText etSearch;
    public final ImageView btnBack;
    public final EmptyStateBinding layoutEmpty;
    public final RecyclerView rvSearchResult;
    public final View statusBarView;
    public final TextView btnClose;

    public ActivityImHomeSearchBinding(LinearLayout rootView, EditText etSearch, ImageView btnBack,
            EmptyStateBinding layoutEmpty, RecyclerView rvSearchResult, View statusBarView, TextView btnClose) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.btnBack = btnBack;
        this.layoutEmpty = layoutEmpty;
        this.rvSearchResult = rvSearchResult;
        this.statusBarView = statusBarView;
        this.btnClose = btnClose;
    }

    @Override
    public final LinearLayout getRoot() {
        return rootView;
    }
}
