package stubserver

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import uni.UNI8C317FA.ixrivel.R

/** Measures and lays [this] out on a 1080x1920 screen, so a list binds the rows that fit; gives it back. */
fun <T : View> T.layOut(): T {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
    return this
}

/** Whether this view, once [layOut] laid its screen out, shows whole inside the 1080x1920 window. */
fun View.liesInWindow(): Boolean {
    val at = IntArray(2).also { getLocationInWindow(it) }
    return isShown && width > 0 && height > 0 && at[0] >= 0 && at[1] >= 0 && at[0] + width <= 1080 && at[1] + height <= 1920
}

/** Navigates to [path] through the app's ARouter with string [extras], as the app's callers do, and gives the Intent it started. */
fun openRoute(path: String, vararg extras: Pair<String, String>): Intent {
    val app = RuntimeEnvironment.getApplication()
    pointRouterAt(app)
    ARouter.getInstance().build(path).apply { extras.forEach { withString(it.first, it.second) } }.navigation()
    return nextStarted()
}

/** Points ARouter at [app]: it keeps the Application of its first init in a static; under Robolectric each test has its own. */
fun pointRouterAt(app: android.content.Context) {
    Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
        .apply { isAccessible = true }.set(null, app)
}

/** The next screen the app starts (ARouter may start it from its interceptor thread). */
fun nextStarted(): Intent {
    val app = RuntimeEnvironment.getApplication()
    waitFor("a screen to start") { shadowOf(app).peekNextStartedActivity() != null }
    return shadowOf(app).nextStartedActivity
}

/** Every text shown under this view. */
fun View.texts(): List<String> =
    if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() } else listOfNotNull((this as? TextView)?.text?.toString())

/** The innermost text view under this one that shows exactly [text]. */
fun View.withText(text: String): TextView? =
    if (this is TextView) takeIf { it.text.toString() == text } else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).withText(text) } }

/** Whether this icon shows: it has a drawable and a size once measured. */
fun ImageView.shows(): Boolean = drawable != null && measuredWidth > 0 && measuredHeight > 0

/** The text of the latest toast, shown in the app's own toast view. */
@Suppress("DEPRECATION")
fun toastText(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toastText)?.text?.toString()

/** Clicks the innermost clickable view under this one that shows [label]. */
fun View.clickRow(label: String) {
    if (!findClickable(label)) throw AssertionError("no clickable row shows $label")
}

private fun View.findClickable(label: String): Boolean {
    val inner = (this as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt).firstOrNull { label in it.texts() } }
    if (inner != null && inner.findClickable(label)) return true
    return hasOnClickListeners() && performClick().let { true }
}
