/*
 * Draws a pill-shaped horizontal progress bar: a rounded track across the whole view, a gradient
 * fill whose width is progress times the view width, and a white circular thumb at the fill's end
 * with an optional arrow drawable on top. Setting progress clamps the value and redraws.
 * onSizeChanged rebuilds the track rectangle and the gradient, which onDraw then reuses.
 */
package com.ixrivel.feature.mall.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.ixrivel.feature.mall.R
import compat.ColorHelper
import hash2.DrawableHelper
import kotlin.math.min

/**
 * 秒杀活动进度条
 */
class MallFlashSaleProgressView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?
) : View(context, attrs, 0) {

  private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    color = ColorHelper.getColor(context, R.color.mall_progress_track)
  }

  private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)

  private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    color = Color.WHITE
  }

  private val trackRectF = RectF()
  private val fillRectF = RectF()

  private var gradient: LinearGradient? = null

  private val thumbIcon: Drawable? = DrawableHelper.getDrawable(context, R.drawable.mall_progress_arrow)

  /**
   * A fraction from 0 to 1. The setter clamps it, so 1.3 becomes 1 and -0.2 becomes 0, then
   * invalidates; 0.76 stays when the XML attribute is absent.
   */
  var progress: Float = 0.76f
    set(value) {
      val clampedValue = value.coerceIn(0f, 1f)
      field = clampedValue
      invalidate()
    }

  init {
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MallFlashSaleProgressView)
    progress = typedArray.getFloat(R.styleable.MallFlashSaleProgressView_mall_progress, progress)
    typedArray.recycle()
  }

  /**
   * The gradient spans the full width rather than the fill, so a partial fill shows only the part
   * of the gradient up to the progress point. It depends on the width, so it is rebuilt on every
   * size change.
   */
  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    trackRectF.set(0f, 0f, w.toFloat(), h.toFloat())
    // 渐变
    gradient = LinearGradient(
      0f, 0f, w.toFloat(), 0f,
      intArrayOf(
        ColorHelper.getColor(context, R.color.mall_progress_end),
        ColorHelper.getColor(context, R.color.mall_progress_start)
      ),
      null,
      Shader.TileMode.CLAMP
    )
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val width = width.toFloat()
    val height = height.toFloat()
    val corner = height / 2f
    // 处理背景
    canvas.drawRoundRect(trackRectF, corner, corner, trackPaint)
    // 绘制前进条
    val progressWidth = (width * progress).coerceIn(0f, width)
    // A fill of half a pixel or less draws nothing further, and that includes the thumb.
    if (progressWidth <= 0.5f) {
      return
    }
    progressPaint.shader = gradient
    // The corner radius is capped at half the fill width. For example, height 20 gives corner 10,
    // but a 12px fill gets 6.
    val progressCorner = min(corner, progressWidth / 2f)
    fillRectF.set(0f, 0f, progressWidth, height)
    canvas.drawRoundRect(fillRectF, progressCorner, progressCorner, progressPaint)
    progressPaint.shader = null
    // 绘制小箭头
    val scaleWidth = progressWidth.coerceIn(progressCorner, width - progressCorner)
    // The thumb radius is 0.55 of the bar height, so its diameter is 1.1 times the bar's.
    val fastScale = height * 0.55f
    val centerY = height / 2f
    canvas.drawCircle(scaleWidth, centerY, fastScale, thumbPaint)
    thumbIcon?.let {
      // The icon gets a square whose side is 1.7 thumb radii, centered on the thumb.
      val circleSize = fastScale * 0.85f
      val left = (scaleWidth - circleSize).toInt()
      val top = (centerY - circleSize).toInt()
      val size = (circleSize * 2).toInt()
      it.setBounds(left, top, left + size, size + top)
      it.draw(canvas)
    }
  }
}
