/*
 * A horizontal scroller that stops its parent from intercepting from the first touch. Once
 * movement passes touch slop on either axis, it keeps the parent blocked for horizontal-dominant
 * gestures and releases it for vertical ones. Up or cancel releases the parent.
 */
package com.ixrivel.feature.mall.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.HorizontalScrollView
import kotlin.math.abs

/**
 * 横滑容器
 * - 横向手势时禁止父级拦截触摸事件
 * - 竖向手势交给父级处理
 */
class MallNestedHorizontalScrollView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?
) : HorizontalScrollView(context, attrs, 0) {

  private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

  private var downX = 0f
  private var downY = 0f
  private var horizontalGesture = false

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    when (ev.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        downX = ev.x
        downY = ev.y
        horizontalGesture = false
        // Blocking at down keeps the parent from taking the gesture before its direction is known.
        parent?.requestDisallowInterceptTouchEvent(true)
      }

      MotionEvent.ACTION_MOVE -> {
        val dx = abs(ev.x - downX)
        val dy = abs(ev.y - downY)
        if (dx > touchSlop || dy > touchSlop) {
          // This is recomputed on every move past slop, so the decision can flip mid-gesture; ties
          // count as horizontal.
          horizontalGesture = dx >= dy
          parent?.requestDisallowInterceptTouchEvent(horizontalGesture)
        }
        return super.onInterceptTouchEvent(ev)
      }

      MotionEvent.ACTION_UP,
      MotionEvent.ACTION_CANCEL -> {
        horizontalGesture = false
        parent?.requestDisallowInterceptTouchEvent(false)
      }
    }
    return super.onInterceptTouchEvent(ev)
  }

  override fun onTouchEvent(ev: MotionEvent): Boolean {
    when (ev.actionMasked) {
      MotionEvent.ACTION_MOVE -> {
        val dx = abs(ev.x - downX)
        val dy = abs(ev.y - downY)
        // Once this view handles the touch, it re-blocks the parent on horizontal-leaning moves,
        // measured from the last down seen during interception.
        if (horizontalGesture || dx >= dy) {
          parent?.requestDisallowInterceptTouchEvent(true)
        }
      }

      MotionEvent.ACTION_UP,
      MotionEvent.ACTION_CANCEL -> {
        parent?.requestDisallowInterceptTouchEvent(false)
      }
    }
    return super.onTouchEvent(ev)
  }
}
