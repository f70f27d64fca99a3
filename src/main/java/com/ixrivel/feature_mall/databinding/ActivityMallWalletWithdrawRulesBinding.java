package com.ixrivel.feature_mall.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.IncludeTitleBarBinding;

/**
 * Views of activity_mall_wallet_withdraw_rules.xml, found and checked by WithdrawRulesBindingInflater.kt.
 */
public final class ActivityMallWalletWithdrawRulesBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final IncludeTitleBarBinding includeTitleBar;

    public final WebView notice;

    public ActivityMallWalletWithdrawRulesBinding(LinearLayout rootView, IncludeTitleBarBinding includeTitleBar, WebView notice) {
        this.rootView = rootView;
        this.includeTitleBar = includeTitleBar;
        this.notice = notice;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
