package app.ui

import android.content.Context
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.location2.MediaPermissionHelper

/** Edge-to-edge insets calls under the names the callers give them. */
object EdgeToEdgeHelper {

    @JvmStatic
    fun requestApplyInsets(view: View) = ViewCompat.requestApplyInsets(view)

    @JvmStatic
    fun requestInsets(view: View) = ViewCompat.requestApplyInsets(view)

    @JvmStatic
    fun applyEdgeToEdge(view: View) = ViewCompat.requestApplyInsets(view)

    @JvmStatic
    fun applyTo(view: View) = ViewCompat.requestApplyInsets(view)

    @JvmStatic
    fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) =
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)

    @JvmStatic
    fun loadImageWithTransform(context: Context, model: String, imageView: ImageView, radius: Int, placeholder: Int, error: Int) =
        MediaPermissionHelper.loadImageWithTransform(context, model, imageView, radius, placeholder, error)

    /** Sizes the spacer to the status bar height root currently has. */
    @JvmStatic
    fun applyStatusBarSpacer(spacer: View, root: View) {
        val insets = ViewCompat.getRootWindowInsets(root) ?: return
        setSpacerHeight(spacer, insets)
    }

    /** Keeps the spacer sized to the status bar whenever root receives insets. */
    @JvmStatic
    fun applyBottomInset(spacer: View, root: View) {
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            setSpacerHeight(spacer, insets)
            insets
        }
    }

    private fun setSpacerHeight(spacer: View, insets: WindowInsetsCompat) {
        val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        val lp = spacer.layoutParams ?: return
        if (lp.height != top) {
            lp.height = top
            spacer.layoutParams = lp
        }
    }
}
