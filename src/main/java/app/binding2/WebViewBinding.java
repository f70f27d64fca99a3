package app.binding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import u2.a_2;

/**
 * Root and container are separate FrameLayouts; b() returns the outer root, never container.
 */
public final class WebViewBinding implements a_2 {
  public final FrameLayout rootView;

  public final FrameLayout container;

  public final WebView webView;

  public WebViewBinding(FrameLayout rootView, FrameLayout container,
      WebView webView) {
    this.rootView = rootView;
    this.container = container;
    this.webView = webView;
  }

  @Override
  public View b() {
    return rootView;
  }

}
