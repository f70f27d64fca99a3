package com.ixrivel.feature_mall.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.IncludeTitleBarBinding;

/**
 * Views of activity_mall_wallet_add_alipay.xml, found and checked by AddAlipayBindingInflater.kt.
 */
public final class ActivityMallWalletAddAlipayBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final EditText accountInput;

    public final IncludeTitleBarBinding includeTitleBar;

    public final TextView nameInput;

    public final TextView submitButton;

    public ActivityMallWalletAddAlipayBinding(LinearLayout rootView, EditText accountInput, IncludeTitleBarBinding includeTitleBar, TextView nameInput, TextView submitButton) {
        this.rootView = rootView;
        this.accountInput = accountInput;
        this.includeTitleBar = includeTitleBar;
        this.nameInput = nameInput;
        this.submitButton = submitButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
