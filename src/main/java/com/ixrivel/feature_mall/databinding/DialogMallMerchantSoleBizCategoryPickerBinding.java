package com.ixrivel.feature_mall.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_mall_merchant_sole_biz_category_picker.xml, found and checked by BizCategoryPickerBindingInflater.kt
 * (bottomBar comes before the root here).
 */
public final class DialogMallMerchantSoleBizCategoryPickerBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final View bottomBar;

    public final TextView clearButton;

    public final TextView confirmButton;

    public final TextView emptyText;

    public final RecyclerView recyclerView;

    public DialogMallMerchantSoleBizCategoryPickerBinding(View bottomBar, LinearLayout rootView, TextView clearButton, TextView confirmButton, TextView emptyText, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.clearButton = clearButton;
        this.confirmButton = confirmButton;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
