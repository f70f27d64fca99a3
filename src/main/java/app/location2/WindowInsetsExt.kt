package app.location2

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.core.view.WindowInsetsCompat

// Kotlin call forms of MediaPermissionHelper's static helpers (receiver first), as the spirit
// guard-live screen calls them.

fun View.getStatusBarInset(insets: WindowInsetsCompat): Int =
    MediaPermissionHelper.getStatusBarInset(this, insets)

fun View.getNavigationBarInset(insets: WindowInsetsCompat): Int =
    MediaPermissionHelper.getNavigationBarInset(this, insets, 0)

fun Activity.applyImmersionBar(darkStatusBarFont: Boolean, statusBarView: View?, titleBarView: View?, whiteNavigationBar: Boolean) {
    MediaPermissionHelper.setStatusBarStyle(this, darkStatusBarFont, statusBarView, titleBarView, whiteNavigationBar, null, null, 0)
}

fun Context.loadCenterCropImage(data: Any?, target: ImageView, placeholderRes: Int, errorRes: Int) {
    MediaPermissionHelper.loadCenterCropImage(this, data, target, placeholderRes, errorRes, false)
}
