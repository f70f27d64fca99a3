/*
 * Inflates activity_mall_common_web without a parent and returns a WebViewBinding holding the
 * FrameLayout root, its loadingLayout and the WebView found under settingUser. Either child
 * missing stops inflation with an exception.
 */
package app.mall.order

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import app.binding2.WebViewBinding

public object ActivityMallCommonWebBindingInflater : (LayoutInflater) -> WebViewBinding {
  override fun invoke(inflater: LayoutInflater): WebViewBinding {
    val root = inflater.inflate(R.layout.activity_mall_common_web, null, false)
    val loadingLayout = root.findViewById<FrameLayout?>(R.id.loadingLayout)
        ?: missingId(root, R.id.loadingLayout)
    val settingUser = root.findViewById<WebView?>(R.id.settingUser) ?: missingId(root, R.id.settingUser)
    return WebViewBinding(root as FrameLayout, loadingLayout, settingUser)
  }

  /**
   * Returning Nothing lets this sit after ?: so each looked-up view stays non-null; the message
   * gives the full resource name, ending in id/settingUser for example.
   */
  private fun missingId(root: View, id: Int): Nothing = throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
}
