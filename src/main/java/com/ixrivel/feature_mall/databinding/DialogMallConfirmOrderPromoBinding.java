package com.ixrivel.feature_mall.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_mall_confirm_order_promo.xml, found and checked by DialogMallConfirmOrderPromoBindingInflater.kt.
 */
public final class DialogMallConfirmOrderPromoBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final FrameLayout closeButton;

    public final TextView confirmButton;

    public final LinearLayout bottomBar;

    public final LinearLayout contentLayout;

    public final RecyclerView couponList;

    public final TextView emptyView;

    public DialogMallConfirmOrderPromoBinding(ConstraintLayout rootView, FrameLayout closeButton, TextView confirmButton, LinearLayout bottomBar, LinearLayout contentLayout, RecyclerView couponList, TextView emptyView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.bottomBar = bottomBar;
        this.contentLayout = contentLayout;
        this.couponList = couponList;
        this.emptyView = emptyView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
