/*
 * Forwards WebView chrome callbacks by mode, and any callback the selected mode does not handle
 * falls through to the base WebChromeClient. Mode 0 drives the progress bar, the title bar and
 * prompt handling, and locks on the component while handling titles and prompts. Mode 1 swaps a
 * page's custom view into the fullscreen container and leaves hiding to the activity.
 */
package app.mall.web

import android.view.ViewGroup
import android.view.KeyEvent
import android.webkit.JsPromptResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.view.ViewCompat
import com.ixrivel.feature.mall.ui.order.MallCommonWebActivity

/**
 * [WebChromeClient] shared by two hosts. [mode] picks the owning host:
 *  - 0: host is [MallWebView]: progress bar, page title and the
 *    `sdk_result_code` JS prompt.
 *  - 1: host is [MallCommonWebActivity]: fullscreen video custom-view show/hide,
 *    driving `customVideoView` and `binding.fullscreenVideo`.
 */
class MallWebChromeClient(
    val host: KeyEvent.Callback,
    val mode: Int,
) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        when (mode) {
            0 -> {
                val webView = host as MallWebView
                // When progressState.visible is false the bar is removed from layout with GONE,
                // whatever the progress.
                if (webView.progressState.visible) {
                    val progressBar = webView.progressBar
                    // Above 90 the bar turns INVISIBLE. For example, 95 hides it, while 40 shows
                    // it and sets progress 40.
                    if (newProgress > 90) {
                        progressBar.visibility = android.view.View.INVISIBLE
                    } else {
                        // Only an INVISIBLE bar is shown again here, so a GONE bar stays GONE.
                        if (progressBar.visibility == android.view.View.INVISIBLE) {
                            progressBar.visibility = android.view.View.VISIBLE
                        }
                        progressBar.progress = newProgress
                    }
                } else {
                    webView.progressBar.visibility = android.view.View.GONE
                }
            }
            else -> super.onProgressChanged(view, newProgress)
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        when (mode) {
            0 -> {
                val webView = host as MallWebView
                val activity = webView.component
                synchronized(activity) {
                    // A title starting with http, or one the URL ends with, leaves the title bar
                    // as is. For example, a.html with a URL ending in a.html is skipped.
                    if (!title!!.startsWith("http") &&
                        !webView.url!!.endsWith(title)
                    ) {
                        activity.titleBar.title.text = title
                    }
                }
            }
            else -> super.onReceivedTitle(view, title)
        }
    }

    override fun onShowCustomView(view: android.view.View?, callback: WebChromeClient.CustomViewCallback?) {
        when (mode) {
            1 -> {
                // With no view there is nothing to show, so any callback is told at once that the
                // view is hidden.
                if (view == null) {
                    if (callback != null) {
                        callback.onCustomViewHidden()
                        return
                    }
                    return
                }
                val activity = host as MallCommonWebActivity
                // An earlier custom view is hidden first, so the activity holds one view and
                // callback at a time.
                if (activity.customVideoView != null) {
                    activity.hideCustomVideo()
                }
                activity.customVideoView = view
                activity.customVideoCallback = callback
                // The container is cleared so it holds only the new view, which then fills it.
                activity.binding.fullscreenVideo.removeAllViews()
                activity.binding.fullscreenVideo.addView(view, android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                activity.binding.fullscreenVideo.visibility = android.view.View.VISIBLE
                activity.applyFullscreenSafePadding()
                ViewCompat.requestApplyInsets(activity.binding.fullscreenVideo)
            }
            else -> super.onShowCustomView(view, callback)
        }
    }

    override fun onHideCustomView() {
        when (mode) {
            1 -> (host as MallCommonWebActivity).hideCustomVideo()
            else -> super.onHideCustomView()
        }
    }

    override fun onJsPrompt(
        view: WebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult?,
    ): Boolean {
        when (mode) {
            0 -> {
                val webView = host as MallWebView
                val activity = webView.component
                synchronized(activity) {
                    // Only a message that starts with <head> and contains sdk_result_code:
                    // finishes the activity, and the finish is posted to its UI thread.
                    if (message!!.startsWith("<head>") &&
                        message.contains("sdk_result_code:")
                    ) {
                        activity.activity.runOnUiThread { activity.activity.finish() }
                    }
                    // Every prompt in this mode is cancelled and reported as handled, so the page
                    // gets no value and no dialog appears.
                    result!!.cancel()
                }
                return true
            }
            else -> return super.onJsPrompt(view, url, message, defaultValue, result)
        }
    }
}
