package app.mall.web

import android.webkit.WebViewClient

/**
 * The mall web screens' [WebViewClient]; [mode] names the host. Mode 4, the wallet's withdraw
 * rules page, keeps the client's own handling: pages load inside the view, not in a browser.
 */
class WebViewClientImpl(
    val host: Any,
    val mode: Int,
) : WebViewClient() {
    companion object {
        const val initMarker = 0
    }
}
