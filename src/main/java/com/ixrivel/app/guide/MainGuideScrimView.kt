/*
 * Draws a full-view scrim with a transparent circular window cut out of it, using holeCenterX,
 * holeCenterY and holeRadius as set by the caller. Changing those fields does not trigger a
 * redraw, so the caller must invalidate the view afterwards.
 */
package com.ixrivel.app.guide

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.ixrivel.app.R

/**
 * 首页引导遮罩：全屏背景上挖出一个圆形透明“开窗”。
 */
class MainGuideScrimView(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs) {

    // 开窗圆心与半径；半径不大于 0 时不绘制遮罩
    var holeCenterX = 0f
    var holeCenterY = 0f
    var holeRadius = 0f

    /**
     * Reused across draws to avoid allocating in onDraw. It is therefore reset before each
     * rebuild.
     */
    private val holePath = Path()
    private val scrimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.guide_scrim_background)
        style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width <= 0 || height <= 0 || holeRadius <= 0f) {
            return
        }

        holePath.reset()
        // With even-odd filling, points covered by both the rectangle and the circle are left
        // unpainted. For example, a center of (100,100) and a radius of 50 leaves that disc
        // transparent.
        holePath.fillType = Path.FillType.EVEN_ODD
        holePath.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        holePath.addCircle(holeCenterX, holeCenterY, holeRadius, Path.Direction.CW)
        canvas.drawPath(holePath, scrimPaint)
    }
}
