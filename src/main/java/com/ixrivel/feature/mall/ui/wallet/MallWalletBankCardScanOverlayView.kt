package com.ixrivel.feature.mall.ui.wallet

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The bank-card scan screen's overlay above the camera preview: it dims everything but a
 * card-shaped window in the middle, where the card is to be held for recognition.
 */
class MallWalletBankCardScanOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(153, 0, 0, 0) }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2f * resources.displayMetrics.density
    }
    private val window = RectF()
    private val maskPath = Path()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // An ID-1 card is 85.6 x 54 mm; the window takes 85% of the width in that ratio.
        val windowWidth = w * 0.85f
        val windowHeight = windowWidth * 54f / 85.6f
        val left = (w - windowWidth) / 2f
        val top = (h - windowHeight) / 2f
        window.set(left, top, left + windowWidth, top + windowHeight)
        val radius = 12f * resources.displayMetrics.density
        maskPath.reset()
        maskPath.fillType = Path.FillType.EVEN_ODD
        maskPath.addRect(0f, 0f, w.toFloat(), h.toFloat(), Path.Direction.CW)
        maskPath.addRoundRect(window, radius, radius, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(maskPath, maskPaint)
        val radius = 12f * resources.displayMetrics.density
        canvas.drawRoundRect(window, radius, radius, framePaint)
    }
}
