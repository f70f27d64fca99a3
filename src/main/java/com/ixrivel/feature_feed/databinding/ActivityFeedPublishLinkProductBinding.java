package com.ixrivel.feature_feed.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.EmptyStateBinding;

/**
 * Binding for the publish link-product picker (activity_feed_publish_link_product): the product
 * list, its empty state, and the bottom bar with the picked product and the confirm button. Built
 * by LinkProductInflater.
 */
public final class ActivityFeedPublishLinkProductBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView btnConfirm;

    public final TextView tvSelectedProductName;

    public final ImageView ivSelectedProduct;

    public final LinearLayout llActions;

    public final LinearLayout layoutEmpty;

    public final EmptyStateBinding emptyState;

    public final LinearLayout layoutSelectedProduct;

    public final RecyclerView rvProducts;

    public ActivityFeedPublishLinkProductBinding(ConstraintLayout rootView, TextView btnConfirm,
            TextView tvSelectedProductName, ImageView ivSelectedProduct, LinearLayout llActions,
            LinearLayout layoutEmpty, EmptyStateBinding emptyState, LinearLayout layoutSelectedProduct,
            RecyclerView rvProducts) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.tvSelectedProductName = tvSelectedProductName;
        this.ivSelectedProduct = ivSelectedProduct;
        this.llActions = llActions;
        this.layoutEmpty = layoutEmpty;
        this.emptyState = emptyState;
        this.layoutSelectedProduct = layoutSelectedProduct;
        this.rvProducts = rvProducts;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
