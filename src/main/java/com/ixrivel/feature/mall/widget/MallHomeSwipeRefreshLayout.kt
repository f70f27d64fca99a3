/*
 * Lets pull-to-refresh ignore gestures that begin in two regions supplied by providers. Each event
 * first updates the gesture state in trackTouch, then isRefreshBlocked decides whether the
 * superclass sees it. A gesture starting in the blocker region is withheld entirely and cancels a
 * running refresh. A gesture starting in the ignored region is withheld until it passes touch slop
 * and then only if horizontal, and only while refreshEnabledProvider returns true.
 */
package com.ixrivel.feature.mall.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

/**
 * 商品首页 下拉刷新布局
 * - 屏蔽区内整个手势不触发下拉刷新
 * - 方向判定区内按首次滑动方向判定：水平手势不触发下拉刷新
 */
class MallHomeSwipeRefreshLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?
) : SwipeRefreshLayout(context, attrs) {

  private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

  /** 非空且返回 true 时启用方向判定 */
  var refreshEnabledProvider: (() -> Boolean)? = null

  /** 完全屏蔽下拉刷新的区域 */
  var touchBlockerProvider: (() -> View?)? = null

  /** 按方向判定的区域 */
  var ignoredViewProvider: (() -> View?)? = null

  private var downX = 0f
  private var downY = 0f
  private var pendingIntercept = false
  private var touchInBlocker = false
  private var directionDecided = false
  private var horizontalSwipe = false

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    trackTouch(ev)
    if (isRefreshBlocked()) {
      return false
    }
    return super.onInterceptTouchEvent(ev)
  }

  override fun onTouchEvent(ev: MotionEvent): Boolean {
    trackTouch(ev)
    if (isRefreshBlocked()) {
      return false
    }
    return super.onTouchEvent(ev)
  }

  /**
   * Checks run in priority order: the blocker first, then the ignored region, which matters only
   * while its gesture is pending and the provider returns true. Until the direction is known, the
   * gesture is held back.
   */
  private fun isRefreshBlocked(): Boolean {
    if (touchInBlocker) {
      return true
    }
    if (!pendingIntercept) {
      return false
    }
    if (refreshEnabledProvider?.invoke() != true) {
      return false
    }
    if (!directionDecided) {
      return true
    }
    return horizontalSwipe
  }

  private fun trackTouch(ev: MotionEvent) {
    when (ev.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        downX = ev.rawX
        downY = ev.rawY
        directionDecided = false
        horizontalSwipe = false
        touchInBlocker = isTouchInView(ev, touchBlockerProvider)
        pendingIntercept = !touchInBlocker && isTouchInView(ev, ignoredViewProvider)
        // Touching the blocker while refreshing ends the refresh at once.
        if (touchInBlocker && isRefreshing) {
          isRefreshing = false
        }
      }

      MotionEvent.ACTION_MOVE -> {
        if (touchInBlocker) {
          if (isRefreshing) {
            isRefreshing = false
          }
          return
        }
        if (!pendingIntercept || refreshEnabledProvider?.invoke() != true) {
          return
        }
        val dx = abs(ev.rawX - downX)
        val dy = abs(ev.rawY - downY)
        if (!directionDecided) {
          // Movement within touch slop on both axes leaves the direction open.
          if (dx <= touchSlop && dy <= touchSlop) {
            return
          }
          directionDecided = true
          // Ties count as horizontal. For example, dx 20 and dy 12 is horizontal, which blocks
          // refresh for the rest of the gesture and ends a running refresh.
          horizontalSwipe = dx >= dy
          if (horizontalSwipe && isRefreshing) {
            isRefreshing = false
          }
        }
      }

      // Up or cancel clears all gesture state, so the next down starts fresh.
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        touchInBlocker = false
        pendingIntercept = false
        directionDecided = false
        horizontalSwipe = false
      }
    }
  }

  private companion object {

    /**
     * Compares the touch's screen coordinates with the view's screen rectangle, edges inclusive. A
     * missing, non-visible or zero-sized view never matches.
     */
    fun isTouchInView(ev: MotionEvent, provider: (() -> View?)?): Boolean {
      val view = provider?.invoke() ?: return false
      if (view.visibility != View.VISIBLE || view.width <= 0 || view.height <= 0) {
        return false
      }
      val location = IntArray(2)
      view.getLocationOnScreen(location)
      val rawX = ev.rawX
      val rawY = ev.rawY
      return rawX >= location[0] && rawX <= location[0] + view.width &&
          rawY >= location[1] && rawY <= location[1] + view.height
    }
  }
}
