/*
 * Turns an ImageView into an invisible hotspot that calls onOpen after a double tap, by attaching
 * a fresh DoubleTapListener.
 */
package app.ui.doubletap

import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import app.mine.MineActionLambda
import kotlin.jvm.internal.Ref

/**
 * 双击透明热区：
 * - 将 ImageView 设为透明且可点击
 * - 双击两次调用 onOpen
 */
object DoubleTapUtils {
    val lock: Any = Any()

    fun setupDoubleTap(view: ImageView, onOpen: MineActionLambda) {
        view.visibility = View.VISIBLE
        view.alpha = 0.0f
        view.isClickable = true
        view.isFocusable = true

        // Each call creates its own timestamp, so reconfiguring a view starts with no pending tap.
        val lastTapAt = Ref.LongRef()
        // The window is the system double-tap timeout in milliseconds.
        val doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout().toLong()

        // 如果之前有人设过 listener，先清掉
        view.setOnClickListener(null)
        view.setOnTouchListener(null)

        view.setOnClickListener(
            DoubleTapListener(
                lastTapAt = lastTapAt,
                doubleTapTimeout = doubleTapTimeout,
                onOpen = onOpen
            )
        )
    }
}
