/*
 * Draws a filled band behind the lower part of each text line, like a marker highlight, and then
 * draws the text on top of it.
 */
package com.ixrivel.feature.im.privatespace.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

class PrivateSpaceHighlightTextView(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatTextView(context, attrs, android.R.attr.textViewStyle) {

    private val highlightPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.purple_50_debug_2)
            style = Paint.Style.FILL
        }

    /**
     * This is the fraction of each line's height that the band covers, measured up from the line's
     * bottom.
     */
    private val lineHeightRatio = 0.48f

    override fun onDraw(canvas: Canvas) {
        // Before a layout exists there are no line positions, so only the text is drawn.
        val layout = layout ?: run {
            super.onDraw(canvas)
            return
        }
        for (index in 0 until layout.lineCount) {
            val left = totalPaddingLeft + layout.getLineLeft(index)
            val right = totalPaddingLeft + layout.getLineRight(index)
            val baseline = totalPaddingTop + layout.getLineBottom(index).toFloat()
            val ascent = totalPaddingTop + layout.getLineTop(index).toFloat()
            // For a line with top 10 and bottom 60, height is 50 and the band spans 36 to 60.
            val height = baseline - ascent
            canvas.drawRect(
                left,
                baseline - height * lineHeightRatio,
                right,
                baseline,
                highlightPaint,
            )
        }
        // The text is drawn after the rectangles so that it sits above the highlight.
        super.onDraw(canvas)
    }
}
