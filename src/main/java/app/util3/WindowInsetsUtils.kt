/*
 * Keeps a bottom panel above the keyboard. An insets listener on the input bar sets the panel's
 * translation and bottom margin. A global layout listener receives the same two refs, which hold
 * the state both listeners share.
 */
package app.util3

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import app.feed.moments.ImeOffsetListener
import windowstyle.WindowStyleHelper
import kotlin.jvm.internal.Ref
import androidx.core.view.OnApplyWindowInsetsListener
import app.location2.MediaPermissionHelper

fun bindKeyboardInsets(
    activity: Activity,
    inputBarRoot: ConstraintLayout,
    bottomPanel: LinearLayout
) {
    WindowStyleHelper.setTransparentBars(activity.window, false)

    val root = activity.window.decorView
    val tempRect = Rect()
    // The margin is read once, before either listener changes it, and is the base for every later
    // margin.
    val bottomMargin = (bottomPanel.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    val imeVisibleRef = Ref.FloatRef()
    val navigationInsetRef = Ref.IntRef()
    // The IME case of the R8-merged WindowInsetsHandler (kind 1), done in place.
    val listener = OnApplyWindowInsetsListener { _, insets ->
        val imeVisible = insets.isVisible(8)
        val imeBottom = insets.getInsets(8).bottom
        val barBottom = MediaPermissionHelper.getNavigationBarInset(bottomPanel, insets, 4)
        // Holds the type 8 bottom inset while that type is visible, otherwise 0.
        navigationInsetRef.element = if (imeVisible) imeBottom else 0
        val translationY = if (imeVisible && imeBottom > 0) -imeBottom.toFloat() else 0.0f
        // imeVisibleRef keeps the last translation applied; for example, an inset of 800 sets
        // -800f once, until the value changes.
        if (translationY != imeVisibleRef.element) {
            bottomPanel.translationY = translationY
            imeVisibleRef.element = translationY
        }
        bottomPanel.setBottomMargin(imeVisible, bottomMargin, barBottom)
        insets
    }
    ViewCompat.setOnApplyWindowInsetsListener(inputBarRoot, listener)
    // Requests an insets pass right away, so the listener runs without waiting for the next
    // change.
    ViewCompat.requestApplyInsets(inputBarRoot)

    root.viewTreeObserver.addOnGlobalLayoutListener(
        ImeOffsetListener(
            navigationInsetRef,
            root,
            tempRect,
            bottomPanel,
            imeVisibleRef,
            bottomMargin))
}

fun View.setBottomMargin(
    isIme: Boolean,
    bottomMargin: Int,
    navigationInset: Int
) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    // For example, bottomMargin 16 and navigationInset 48 give 16 with the keyboard shown and 64
    // without it.
    val targetBottomMargin = if (isIme) bottomMargin else navigationInset + bottomMargin
    // The params are reassigned only on a change, which avoids a layout request on every pass.
    if (params.bottomMargin != targetBottomMargin) {
        params.bottomMargin = targetBottomMargin
        layoutParams = params
    }
}
