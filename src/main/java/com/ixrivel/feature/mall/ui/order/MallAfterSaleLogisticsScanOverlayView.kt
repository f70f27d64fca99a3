package com.ixrivel.feature.mall.ui.order

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** The scan frame with its moving line: [scanOffset] is the line's place (0..1 of the frame), [bitmapAlpha] its opacity. */
class MallAfterSaleLogisticsScanOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var scanOffset = 0f
    var bitmapAlpha = 1f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 4f }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val side = width * 0.7f
        val left = (width - side) / 2f
        val top = (height - side) / 2f
        paint.style = Paint.Style.STROKE
        paint.color = Color.WHITE
        canvas.drawRect(left, top, left + side, top + side, paint)
        paint.alpha = (bitmapAlpha * 255).toInt().coerceIn(0, 255)
        val y = top + side * scanOffset
        canvas.drawLine(left, y, left + side, y, paint)
    }
}
