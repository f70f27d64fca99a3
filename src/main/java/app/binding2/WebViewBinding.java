package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.mall.order.ActivityMallCommonWebBindingInflater;
import androidx.viewbinding.ViewBinding;

/**
 * Root and fullscreenVideo are separate FrameLayouts; getRoot() returns the outer root, never fullscreenVideo.
 */
public final class WebViewBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout fullscreenVideo;

  public final WebView webView;

  public WebViewBinding(FrameLayout rootView, FrameLayout fullscreenVideo,
      WebView webView) {
    this.rootView = rootView;
    this.fullscreenVideo = fullscreenVideo;
    this.webView = webView;
  }

  /** The views of activity_mall_common_web: the web view and the fullscreen video holder over it. */
  public static WebViewBinding inflate(LayoutInflater inflater) {
    return ActivityMallCommonWebBindingInflater.INSTANCE.invoke(inflater);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
