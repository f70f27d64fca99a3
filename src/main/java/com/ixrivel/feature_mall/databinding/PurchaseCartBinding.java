package com.ixrivel.feature_mall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.EmptyStateBinding;

/**
 * Views of dialog_mall_spirit_purchase_cart.xml (the spirit cart sheet), found and checked by
 * PurchaseCartBindingInflater.kt.
 */
public final class PurchaseCartBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView confirmButton;

    public final EmptyStateBinding includeCartEmpty;

    public final ImageView closeButton;

    public final ImageView checkAllButton;

    public final LinearLayout layoutBottomBar;

    public final LinearLayout selectAllRow;

    public final ProgressBar progressCartLoading;

    public final RecyclerView rvCartItems;

    public final TextView countText;

    public final TextView amountText;

    public final TextView deliveryButton;

    public final View layoutList;

    public PurchaseCartBinding(LinearLayout rootView, TextView confirmButton, EmptyStateBinding includeCartEmpty, ImageView closeButton, ImageView checkAllButton, LinearLayout layoutBottomBar, LinearLayout selectAllRow, ProgressBar progressCartLoading, RecyclerView rvCartItems, TextView countText, TextView amountText, TextView deliveryButton, View layoutList) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.includeCartEmpty = includeCartEmpty;
        this.closeButton = closeButton;
        this.checkAllButton = checkAllButton;
        this.layoutBottomBar = layoutBottomBar;
        this.selectAllRow = selectAllRow;
        this.progressCartLoading = progressCartLoading;
        this.rvCartItems = rvCartItems;
        this.countText = countText;
        this.amountText = amountText;
        this.deliveryButton = deliveryButton;
        this.layoutList = layoutList;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
