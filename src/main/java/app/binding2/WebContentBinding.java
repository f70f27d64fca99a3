package app.binding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.ui.binding.IncludeTitleBarBinding;
import u2.a_2;

/**
 * toolbarInclude is a nested binding for the included title bar; b() still returns the outer
 * LinearLayout.
 */
public final class WebContentBinding implements a_2 {
  public final LinearLayout rootView;

  public final IncludeTitleBarBinding toolbarInclude;

  public final WebView webView;

  public WebContentBinding(LinearLayout rootView,
      IncludeTitleBarBinding toolbarInclude, WebView webView) {
    this.rootView = rootView;
    this.toolbarInclude = toolbarInclude;
    this.webView = webView;
  }

  @Override
  public View b() {
    return rootView;
  }

}
