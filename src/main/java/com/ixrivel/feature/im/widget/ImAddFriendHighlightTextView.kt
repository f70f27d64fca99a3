/*
 * Paints a filled band behind the lower part of each text line, then lets normal text drawing run
 * on top. Each band spans only the measured width of its line's text, shifted by the view's
 * padding into view coordinates.
 */
package com.ixrivel.feature.im.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

class ImAddFriendHighlightTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs, android.R.attr.textViewStyle) {

    private val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.im_add_friend_highlight)
        style = Paint.Style.FILL
    }

    /**
     * Fraction of each line's height that the band covers, measured up from the line bottom; a
     * line from 0 to 50 px gets a band from 26 to 50.
     */
    private val highlightRatio = 0.48f

    override fun onDraw(canvas: Canvas) {
        val textLayout = layout
        if (textLayout == null) {
            super.onDraw(canvas)
            return
        }

        val lineCount = textLayout.lineCount
        for (lineIndex in 0 until lineCount) {
            val lineLeft = totalPaddingLeft + textLayout.getLineLeft(lineIndex)
            val lineRight = totalPaddingLeft + textLayout.getLineRight(lineIndex)
            val lineBottom = (totalPaddingTop + textLayout.getLineBottom(lineIndex)).toFloat()
            val lineTop = (totalPaddingTop + textLayout.getLineTop(lineIndex)).toFloat()
            val highlightTop = lineBottom - (lineBottom - lineTop) * highlightRatio
            canvas.drawRect(lineLeft, highlightTop, lineRight, lineBottom, highlightPaint)
        }

        super.onDraw(canvas)
    }
}
