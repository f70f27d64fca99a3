/*
 * Shows the soft keyboard for a view by focusing it and then asking both the window insets
 * controller and InputMethodManager to show the IME.
 */
@file:JvmName("KeyboardUtils")

package app.util3

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

fun showSoftKeyboard(view: View) {
    // A detached view has no window to show input in, so nothing happens.
    if (!view.isAttachedToWindow) return

    view.isFocusable = true
    view.isFocusableInTouchMode = true
    if (!view.hasFocus()) {
        view.requestFocus()
    }

    (view.context as? Activity)?.let { activity ->
        val window = activity.window
        // Keeps only the adjust bits of the current soft input mode and sets the state to
        // unchanged, which drops any earlier state request.
        window.setSoftInputMode(
            (window.attributes.softInputMode and WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST) or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
        WindowInsetsControllerCompat(window, view).show(WindowInsetsCompat.Type.ime())
    } ?: ViewCompat.getWindowInsetsController(view)?.show(WindowInsetsCompat.Type.ime())

    val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // If the implicit request is refused, asks again with no flags.
    if (!inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)) {
        inputMethodManager.showSoftInput(view, 0)
    }
}
