package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.ui.binding.IncludeTitleBarBinding;
import com.ixrivel.feature_mall.databinding.ActivityMallWalletWithdrawRulesBinding;
import mall.wallet.ui.WithdrawRulesBindingInflater;
import androidx.viewbinding.ViewBinding;

/**
 * toolbarInclude is a nested binding for the included title bar; getRoot() still returns the outer
 * LinearLayout.
 */
public final class WebContentBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final IncludeTitleBarBinding toolbarInclude;

  public final WebView webView;

  public WebContentBinding(LinearLayout rootView,
      IncludeTitleBarBinding toolbarInclude, WebView webView) {
    this.rootView = rootView;
    this.toolbarInclude = toolbarInclude;
    this.webView = webView;
  }

  /** The same views of activity_mall_wallet_withdraw_rules: the title bar include and the web view. */
  public static WebContentBinding inflate(LayoutInflater inflater) {
    ActivityMallWalletWithdrawRulesBinding views = WithdrawRulesBindingInflater.INSTANCE.inflate(inflater);
    return new WebContentBinding(views.rootView, views.includeTitleBar, views.notice);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
