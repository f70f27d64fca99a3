package privatespace

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * Hides a private-space entrance: the view stays in place but transparent and not clickable; a
 * long press on it still opens the space.
 */
object HiddenEntranceHelper {
    const val HIDDEN_TAG = "private_space_hidden_entrance"

    @SuppressLint("ClickableViewAccessibility")
    fun hide(view: View, open: () -> Unit) {
        view.alpha = 0f
        view.isClickable = false
        view.isFocusable = false
        var downAt = 0L
        view.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> downAt = event.eventTime
                MotionEvent.ACTION_UP ->
                    if (event.eventTime - downAt >= ViewConfiguration.getLongPressTimeout()) open()
            }
            true
        }
    }
}
