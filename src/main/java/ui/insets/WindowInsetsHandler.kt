/*
 * Stores untyped fields whose meaning depends on which constructor filled them, and each entry
 * point casts them back. invoke reads mode into a layout scope. onApplyWindowInsets reads state as
 * the view, and offset and anchor either as change-tracking refs or as a toolbar binding and a
 * bottom view. The casts only hold for the matching constructor and kind.
 */
package ui.insets

import android.view.View
import callback.Receiver
import common.BottomBarInsets
import databinding.ToolbarBinding
import insetsutil.InsetsUtils
import kotlin.jvm.internal.Ref
import values.LayoutValue
import app.ui.WindowInsetsCompat2
import app.ui.WindowInsetsListener

/**
 * Shared handler: [kind] selects the behaviour of [onApplyWindowInsets] (1 moves a bottom bar with the IME,
 * any other value pads a toolbar and a bottom view), while [invoke] applies [mode] to a [LayoutScope].
 */
class WindowInsetsHandler : WindowInsetsListener, Receiver {

    @JvmField val kind: Int
    @JvmField val state: Any?
    @JvmField val mode: Int
    @JvmField val offset: Any?
    @JvmField val anchor: Any?

    constructor(mode: Int, offset: LayoutValue?, anchor: LayoutValue?, state: LayoutOwner?) {
        // This constructor always sets kind to 0, so when used as an insets listener it takes the
        // padding branch.
        kind = 0
        this.state = state
        this.mode = mode
        this.offset = offset
        this.anchor = anchor
    }

    constructor(state: View?, offset: Any?, anchor: Any?, mode: Int, kind: Int) {
        this.kind = kind
        this.state = state
        this.offset = offset
        this.anchor = anchor
        this.mode = mode
    }

    override fun invoke(p1: Any?) {
        val scope = p1 as LayoutScope
        val impl = scope as LayoutScopeImpl
        val mode = this.mode
        // Mode 1 also disables layout transitions before the mode is set.
        if (mode == 1) {
            impl.layoutTransitionDisabled = true
        }
        impl.layoutModeGlobal = mode
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat2): WindowInsetsCompat2 {
        val target = state as View
        return when (kind) {
            1 -> {
                // The refs keep the last IME bottom and translation across inset passes, so they
                // must be the same objects on each call.
                val lastImeBottom = offset as Ref.IntRef
                val lastTranslationY = anchor as Ref.FloatRef
                val impl = insets.impl
                val imeVisible = impl.isVisible(8)
                val imeBottom = impl.getInsets(8).bottom
                val barBottom = InsetsUtils.bottomInset(target, insets, 4)
                lastImeBottom.element = if (imeVisible) imeBottom else 0
                // Example: IME visible with bottom 300 gives translationY -300f; hidden, or
                // visible with a bottom of 0, gives 0f.
                val translationY = if (imeVisible && imeBottom > 0) -imeBottom.toFloat() else 0.0f
                // Only touch the view when the translation actually changes.
                if (translationY != lastTranslationY.element) {
                    target.translationY = translationY
                    lastTranslationY.element = translationY
                }
                // mode is passed on to BottomBarInsets together with the IME visibility and the
                // bar inset.
                BottomBarInsets.apply(target, imeVisible, mode, barBottom)
                insets
            }
            else -> {
                val toolbar = offset as ToolbarBinding
                val bottomTarget = anchor as View
                val top = InsetsUtils.topInset(target, insets)
                val root = toolbar.layoutToolbarRoot
                // Only the top padding changes; left, right and bottom keep their current values.
                root.setPadding(root.paddingLeft, top, root.paddingRight, root.paddingBottom)
                // mode acts as extra bottom padding here, e.g. inset 48 plus mode 16 gives 64.
                val bottom = InsetsUtils.bottomInset(bottomTarget, insets, 4) + mode
                bottomTarget.setPadding(
                    bottomTarget.paddingLeft,
                    bottomTarget.paddingTop,
                    bottomTarget.paddingRight,
                    bottom
                )
                // Insets are returned unconsumed in both branches, so child views still receive
                // them.
                insets
            }
        }
    }
}
