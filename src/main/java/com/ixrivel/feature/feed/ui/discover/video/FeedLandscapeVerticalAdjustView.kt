/*
 * Vertical pill control for adjusting a value from 0 to 100 by dragging. A fill view anchored to
 * the bottom of a fixed-size container grows to match the stored fraction, and an icon sits
 * centered on top. A touch turns the finger's y position into a fraction, resizes the fill and
 * notifies onProgressChanged. The programmatic setters only resize the fill.
 */
package com.ixrivel.feature.feed.ui.discover.video

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import kotlin.math.roundToInt

class FeedLandscapeVerticalAdjustView(
  context: Context,
  attrs: AttributeSet?
) : FrameLayout(context, attrs) {

  private val container: FrameLayout
  private val handle: View
  private val icon: ImageView
  private val maxHeight: Int

  /**
   * Fraction of the container that is filled, kept within 0..1, so 0.5 means half full.
   */
  private var progressFraction = 0.5f
  private var dragging = false

  /** Whether a drag is in progress; the screen clears it when it hides the pill. */
  var isDragging: Boolean
    get() = dragging
    set(value) { dragging = value }

  var onProgressChanged: ((progress: Int, fromUser: Boolean) -> Unit)? = null

  init {
    visibility = View.GONE

    // Container width, container height (maximum handle height) and icon size
    val density = resources
    val w = density.getDimensionPixelSize(2131165573)
    maxHeight = density.getDimensionPixelSize(2131165572)
    val iconSize = density.getDimensionPixelSize(2131165571)

    container = FrameLayout(context).apply {
      layoutParams = LayoutParams(w, maxHeight, Gravity.CENTER)
      background = context.getDrawable(2131231111)
      clipChildren = true
      clipToPadding = true
    }

    handle = View(context).apply {
      // Starts at zero height; updateHandleHeight then sets the real height from progressFraction.
      layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM)
      background = context.getDrawable(2131231110)
    }

    icon = ImageView(context).apply {
      layoutParams = LayoutParams(iconSize, iconSize, Gravity.CENTER)
      scaleType = ImageView.ScaleType.FIT_CENTER
    }

    container.addView(handle)
    container.addView(icon)
    addView(container)
    updateHandleHeight()
  }

  fun setIcon(iconRes: Int) {
    icon.setImageResource(iconRes)
  }

  fun setProgress(value: Int) {
    // Divides by 100, so 40 becomes 0.4; values outside 0..100 are clamped, and no callback fires.
    setProgressFloat(value / 100f)
  }

  fun getProgress(): Int = (progressFraction * 100f).roundToInt()

  fun setProgressFloat(value: Float) {
    val coerced = value.coerceIn(0f, 1f)
    // Changes smaller than 0.001 are skipped, so setting the same value again causes no relayout.
    if (kotlin.math.abs(coerced - progressFraction) < 0.001f) return
    progressFraction = coerced
    updateHandleHeight()
  }

  private fun updateHandleHeight() {
    // If the resource height is zero, the fill is left untouched.
    if (maxHeight <= 0) return
    val h = (maxHeight * progressFraction).roundToInt()
    (handle.layoutParams as LayoutParams).height = h
    // Reassigning the same params object makes the view apply the new height.
    handle.layoutParams = handle.layoutParams
  }

  override fun onTouchEvent(event: MotionEvent): Boolean = when (event.actionMasked) {
    MotionEvent.ACTION_DOWN -> {
      dragging = true
      // Stops the parent from taking over the gesture while the user drags.
      parent?.requestDisallowInterceptTouchEvent(true)
      updateProgressAt(event.y)
      true
    }
    MotionEvent.ACTION_MOVE -> {
      if (dragging) updateProgressAt(event.y)
      true
    }
    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
      dragging = false
      parent?.requestDisallowInterceptTouchEvent(false)
      true
    }
    else -> super.onTouchEvent(event)
  }

  private fun updateProgressAt(y: Float) {
    val top = container.top.toFloat()
    val height = container.height.toFloat().coerceAtLeast(1f)
    // The container top maps to 1 and the bottom to 0. With top 100, height 200 and y 150,
    // relative is (200-50)/200 = 0.75, which gives progress 75.
    val relative = (height - (y - top).coerceIn(0f, height)) / height
    val coerced = relative.coerceIn(0f, 1f)
    if (kotlin.math.abs(coerced - progressFraction) < 0.001f) return
    progressFraction = coerced
    updateHandleHeight()
    // Only touch-driven changes reach the callback, and always with fromUser true.
    onProgressChanged?.invoke(getProgress(), true)
  }
}
