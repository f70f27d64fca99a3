package app.mall.web

import android.app.Activity
import android.widget.TextView

/**
 * The page around a [MallWebView]: the activity that is closed once the page reports its SDK
 * result, and the title bar whose title follows the page's own.
 */
class WebHelper(
    val activity: Activity,
    val titleBar: TitleBar,
) {
    class TitleBar(val title: TextView)
}
