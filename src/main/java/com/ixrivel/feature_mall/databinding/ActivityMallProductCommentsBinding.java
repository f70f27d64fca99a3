package com.ixrivel.feature_mall.databinding;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.EmptyStateBinding;

/**
 * Views of mall_activity_product_comments.xml, found and checked by CommentsBindingInflater.kt.
 */
public final class ActivityMallProductCommentsBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final EmptyStateBinding layoutCommentsEmpty;

    public final RecyclerView rvComments;

    public final SwipeRefreshLayout swipeRefreshLayout;

    public ActivityMallProductCommentsBinding(LinearLayout rootView, EmptyStateBinding layoutCommentsEmpty, RecyclerView rvComments, SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.layoutCommentsEmpty = layoutCommentsEmpty;
        this.rvComments = rvComments;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
