package uikit

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams

/**
 * Keeps [target] above the navigation bar: on each inset pass on this root, its bottom margin
 * becomes its original margin plus the bar's height (captured once, so passes do not add up).
 */
infix fun View.applyBottomInset(target: View) {
    val baseMarginBottom = (target.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        val nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        target.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = baseMarginBottom + nav }
        insets
    }
    ViewCompat.requestApplyInsets(this)
}
