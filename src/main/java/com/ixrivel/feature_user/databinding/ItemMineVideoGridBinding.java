package com.ixrivel.feature_user.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/** Binding for item_mine_video_grid: one cell of the mine tab's three-column video grid. */
public final class ItemMineVideoGridBinding implements ViewBinding {
    public final MaterialCardView root;

    public final ImageView ivGridCover;

    public final ImageView ivGridLike;

    public final LinearLayout layoutLikeCount;

    public final LinearLayout layoutPlayCount;

    public final LinearLayout llLabelOverlay;

    public final TextView tvGridDate;

    public final TextView tvGridLikeCount;

    public final TextView tvGridTitle;

    public final TextView tvPlayCount;

    public ItemMineVideoGridBinding(MaterialCardView root, ImageView ivGridCover, ImageView ivGridLike,
            LinearLayout layoutLikeCount, LinearLayout layoutPlayCount, LinearLayout llLabelOverlay,
            TextView tvGridDate, TextView tvGridLikeCount, TextView tvGridTitle, TextView tvPlayCount) {
        this.root = root;
        this.ivGridCover = ivGridCover;
        this.ivGridLike = ivGridLike;
        this.layoutLikeCount = layoutLikeCount;
        this.layoutPlayCount = layoutPlayCount;
        this.llLabelOverlay = llLabelOverlay;
        this.tvGridDate = tvGridDate;
        this.tvGridLikeCount = tvGridLikeCount;
        this.tvGridTitle = tvGridTitle;
        this.tvPlayCount = tvPlayCount;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
