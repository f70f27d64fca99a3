package com.ixrivel.feature_mall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_mall_wallet_add_account.xml, found and checked by AddAccountBindingInflater.kt.
 */
public final class DialogMallWalletAddAccountBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView alipayIcon;

    public final ImageView bankCardIcon;

    public final LinearLayout alipayOption;

    public final LinearLayout bankCardOption;

    public final View dragBar;

    public DialogMallWalletAddAccountBinding(LinearLayout rootView, ImageView alipayIcon, ImageView bankCardIcon, LinearLayout alipayOption, LinearLayout bankCardOption, View dragBar) {
        this.rootView = rootView;
        this.alipayIcon = alipayIcon;
        this.bankCardIcon = bankCardIcon;
        this.alipayOption = alipayOption;
        this.bankCardOption = bankCardOption;
        this.dragBar = dragBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
