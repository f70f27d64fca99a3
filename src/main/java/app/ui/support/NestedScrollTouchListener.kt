/*
 * Decides once per gesture whether a touch belongs to the view or to its scrolling ancestors,
 * keeping the start point and the decision in Ref holders passed in by the caller.
 */
package app.ui.support

import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import kotlin.jvm.internal.Ref

class NestedScrollTouchListener(
    private val downX: Ref.FloatRef,
    private val downY: Ref.FloatRef,
    private val decided: Ref.BooleanRef,
    private val touchSlop: Int,
) : View.OnTouchListener {
    // 按下时阻止父布局拦截；移动超过触摸阈值后，水平滑动继续阻止拦截，竖直滑动交还给父布局
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX.element = event.x
                downY.element = event.y
                decided.element = false
                disallowParent(v, true)
            }
            MotionEvent.ACTION_MOVE -> {
                if (!decided.element) {
                    val dx = kotlin.math.abs(event.x - downX.element)
                    val dy = kotlin.math.abs(event.y - downY.element)
                    // Nothing is decided until one axis moves strictly more than touchSlop. With a
                    // slop of 8, dx 12 and dy 5 keep the parent blocked, while dx 5 and dy 12 hand
                    // the gesture back; a tie counts as horizontal.
                    if (dx > touchSlop || dy > touchSlop) {
                        decided.element = true
                        disallowParent(v, dx >= dy)
                    }
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            -> {
                decided.element = false
                disallowParent(v, false)
            }
        }
        // Returning false leaves the event to the view's own handling.
        return false
    }

    /**
     * Every ancestor up to the root gets the same request, not just the direct parent.
     */
    private fun disallowParent(v: View, disallow: Boolean) {
        var p: ViewParent? = v.parent
        while (p != null) {
            p.requestDisallowInterceptTouchEvent(disallow)
            p = p.parent
        }
    }
}
