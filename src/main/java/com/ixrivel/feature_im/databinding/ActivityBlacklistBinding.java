package com.ixrivel.feature_im.databinding;

import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.ixrivel.core.widget.IxrivelLoadingView;

import app.ui.binding.EmptyStateBinding;

/**
 * View binding for activity_blacklist; BlacklistBindingInflater builds it.
 */
public final class ActivityBlacklistBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final EmptyStateBinding layoutEmpty;
    public final IxrivelLoadingView loadingView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public ActivityBlacklistBinding(FrameLayout rootView, EmptyStateBinding layoutEmpty, IxrivelLoadingView loadingView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.layoutEmpty = layoutEmpty;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
