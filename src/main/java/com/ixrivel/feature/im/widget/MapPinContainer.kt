/*
 * Hands every touch event straight to the first child and never intercepts; with no child, normal
 * FrameLayout dispatch handles the event.
 */
package com.ixrivel.feature.im.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class MapPinContainer(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = false

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return getChildAt(0)?.dispatchTouchEvent(ev) ?: super.dispatchTouchEvent(ev)
    }
}
