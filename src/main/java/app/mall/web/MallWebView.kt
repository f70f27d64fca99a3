package app.mall.web

import android.content.Context
import android.webkit.WebView
import android.widget.ProgressBar

/**
 * A web view that reports its load progress on [progressBar] (while [progressState] is visible)
 * and its page title and SDK result to [component], through [MallWebChromeClient]'s mode 0.
 */
class MallWebView(
    context: Context,
    val component: WebHelper,
    val progressBar: ProgressBar,
) : WebView(context) {
    val progressState = ProgressState()

    class ProgressState {
        var visible: Boolean = true
    }

    init {
        webChromeClient = MallWebChromeClient(this, 0)
    }
}
