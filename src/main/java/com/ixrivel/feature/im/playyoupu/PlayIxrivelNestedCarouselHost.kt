/*
 * Wraps a nested carousel so that horizontal drags inside it are not taken by the enclosing
 * ViewPager2 or by other ancestors. On ACTION_DOWN it asks every ancestor, up to and including the
 * nearest ViewPager2, not to intercept, and turns that pager's user input off after saving the
 * previous value. During a move, interception is allowed again once the drag is clearly vertical.
 * UP, CANCEL and detaching from the window put the saved pager state back. disabledPager and
 * previousUserInputEnabled are set and cleared together, so each gesture restores the pager at
 * most once.
 */
package com.ixrivel.feature.im.playyoupu

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewParent
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class PlayIxrivelNestedCarouselHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var disabledPager: ViewPager2? = null
    private var previousUserInputEnabled: Boolean? = null

    init {
        isNestedScrollingEnabled = false
        clipChildren = false
        clipToPadding = false
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                setParentsDisallowIntercept(true)
                findParentPager()?.let { pager ->
                    if (disabledPager == null) {
                        disabledPager = pager
                        previousUserInputEnabled = pager.isUserInputEnabled
                        pager.isUserInputEnabled = false
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.x - downX)
                val dy = abs(ev.y - downY)
                // Let the parents intercept only once the drag has passed the slop and is mostly vertical
                setParentsDisallowIntercept(!((dx > touchSlop || dy > touchSlop) && dx < dy))
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                setParentsDisallowIntercept(false)
                disabledPager?.let { pager ->
                    pager.isUserInputEnabled = previousUserInputEnabled ?: true
                    disabledPager = null
                    previousUserInputEnabled = null
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        disabledPager?.let { pager ->
            pager.isUserInputEnabled = previousUserInputEnabled ?: true
            disabledPager = null
            previousUserInputEnabled = null
        }
        super.onDetachedFromWindow()
    }

    private fun findParentPager(): ViewPager2? {
        var parentView: ViewParent? = parent
        while (parentView != null) {
            if (parentView is ViewPager2) {
                return parentView
            }
            parentView = parentView.parent
        }
        return null
    }

    private fun setParentsDisallowIntercept(disallow: Boolean) {
        var parentView: ViewParent? = parent
        while (parentView != null) {
            parentView.requestDisallowInterceptTouchEvent(disallow)
            // Stops at the first pager, so ancestors above it keep their own interception rules.
            if (parentView is ViewPager2) return
            parentView = parentView.parent
        }
    }
}
