/*
 * A ViewPager that ignores all touch input, so pages change only through code.
 */
package com.ixrivel.feature.mall.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NonSwipeableViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    init {
        // Posted, so it runs after construction.
        post { isNestedScrollingEnabled = false }
    }

    /**
     * Returning false from both methods leaves every gesture unhandled, so swiping never turns the
     * page.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean = false
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean = false
}
