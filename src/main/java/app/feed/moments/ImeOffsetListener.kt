/*
 * Listens for global layout changes and shifts a bottom bar up by the soft keyboard height,
 * measured as the part of the window below the visible display frame. A positive value in the
 * shared lastImeBottom ref turns this listener off. lastTranslationY keeps the last applied offset
 * so that an unchanged value is not set again. When no keyboard shows, the bar's bottom margin is
 * also reapplied with the navigation-bar inset.
 */
package app.feed.moments

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import app.location2.MediaPermissionHelper
import app.util3.setBottomMargin
import kotlin.jvm.internal.Ref

class ImeOffsetListener(
    private val lastImeBottom: Ref.IntRef,
    private val decorView: View,
    private val visibleFrame: Rect,
    private val bottomBar: LinearLayout,
    private val lastTranslationY: Ref.FloatRef,
    private val bottomPadding: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (lastImeBottom.element > 0) return
        decorView.getWindowVisibleDisplayFrame(visibleFrame)
        val screenHeight = decorView.height
        if (screenHeight <= 0) return
        val keyboardHeight = screenHeight - visibleFrame.bottom
        // An obscured area taller than 15% of the window is taken to be the soft keyboard.
        val imeVisible = keyboardHeight > screenHeight * 0.15f
        // For example, with a 2000 px window and a visible bottom of 1400, keyboardHeight is 600,
        // which exceeds 300, so the bar moves to -600.
        val targetTranslationY = if (imeVisible) -keyboardHeight.toFloat() else 0f
        if (targetTranslationY != lastTranslationY.element) {
            bottomBar.translationY = targetTranslationY
            lastTranslationY.element = targetTranslationY
        }
        if (!imeVisible) {
            val navBottom = MediaPermissionHelper.getNavigationBarInset(bottomBar, null, 6)
            bottomBar.setBottomMargin(false, bottomPadding, navBottom)
        }
    }
}
