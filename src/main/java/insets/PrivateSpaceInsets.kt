package insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import androidx.core.view.WindowInsetsCompat
import com.ixrivel.core.base.BaseActivity
import androidx.viewbinding.ViewBinding
import app.privatespace.InsetsPaddingListener
import app.location2.MediaPermissionHelper

/**
 * Pads a private-space screen for the system bars: the toolbar below the status bar, the bottom
 * view above the navigation bar.
 */
fun applyPrivateSpaceToolbarAndBottomInsets(toolbar: ViewBinding, bottom: View) {
    ViewCompat.setOnApplyWindowInsetsListener(toolbar.root, InsetsPaddingListener(true, false))
    ViewCompat.setOnApplyWindowInsetsListener(bottom, InsetsPaddingListener(false, true))
}

/** As above, the bottom view padded by its own basePaddingBottom plus the navigation-bar inset. */
fun applyPrivateSpaceToolbarAndBottomInsets(toolbar: ViewBinding, bottom: View, basePaddingBottom: Int) {
    ViewCompat.setOnApplyWindowInsetsListener(toolbar.root, InsetsPaddingListener(true, false))
    ViewCompat.setOnApplyWindowInsetsListener(bottom) { v, insets ->
        v.updatePadding(bottom = basePaddingBottom + MediaPermissionHelper.getNavigationBarInset(v, insets, 4))
        insets
    }
}

/**
 * Hands the screen's root and the system-bar top and bottom insets to apply (by default the root
 * is padded above the navigation bar) on every insets pass; the overlaid top views are moved below
 * the status bar.
 */
fun BaseActivity<*>.installPrivateSpaceInsets(
    overlayTopInsetTargets: () -> List<View> = { emptyList() },
    apply: (View, Int, Int) -> Unit = { v, _, bottom -> v.updatePadding(bottom = bottom) },
) {
    ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        overlayTopInsetTargets().forEach { it.translationY = bars.top.toFloat() }
        apply(v, bars.top, bars.bottom)
        insets
    }
}

/** Pads the screen's root below the status bar and above the navigation bar. */
fun BaseActivity<*>.applyPrivateSpaceRootInsets() =
    installPrivateSpaceInsets { v, top, bottom -> v.updatePadding(top = top, bottom = bottom) }

/** Hands every insets pass of the screen's root to onInsetsApplied. */
fun BaseActivity<*>.installPrivateSpaceInsets(onInsetsApplied: (WindowInsetsCompat) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
        onInsetsApplied(insets)
        insets
    }
}
