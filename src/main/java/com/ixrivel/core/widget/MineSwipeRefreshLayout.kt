package com.ixrivel.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

/**
 * Pull-to-refresh for pages that sit inside a horizontally swiping pager: once a drag turns
 * sideways and [tabPullRefreshCheck] says the pager can swipe, the gesture is left to the pager
 * instead of starting a refresh. [tabPullEnabledCheck] gives the page root whose drags are watched.
 */
class MineSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SwipeRefreshLayout(context, attrs) {

    var tabPullEnabledCheck: (() -> Any?)? = null
    var tabPullRefreshCheck: (() -> Any?)? = null

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var sideways = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                sideways = false
            }
            MotionEvent.ACTION_MOVE -> if (!sideways && tabPullEnabledCheck?.invoke() != null) {
                val dx = abs(ev.x - downX)
                if (dx > touchSlop && dx > abs(ev.y - downY) && tabPullRefreshCheck?.invoke() == true) sideways = true
            }
        }
        return !sideways && super.onInterceptTouchEvent(ev)
    }
}
