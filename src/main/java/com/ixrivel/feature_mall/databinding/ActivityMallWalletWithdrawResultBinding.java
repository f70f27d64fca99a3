package com.ixrivel.feature_mall.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.IncludeTitleBarBinding;

/**
 * Views of activity_mall_wallet_withdraw_result.xml, found and checked by WithdrawResultBindingInflater.kt.
 */
public final class ActivityMallWalletWithdrawResultBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final IncludeTitleBarBinding includeTitleBar;

    public final TextView statusTitle;

    public final TextView statusDesc;

    public ActivityMallWalletWithdrawResultBinding(LinearLayout rootView, IncludeTitleBarBinding includeTitleBar, TextView statusTitle, TextView statusDesc) {
        this.rootView = rootView;
        this.includeTitleBar = includeTitleBar;
        this.statusTitle = statusTitle;
        this.statusDesc = statusDesc;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
