package com.ixrivel.feature.user.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.ixrivel.feature.user.R

/**
 * A track with levelCount evenly spaced ticks and a round thumb that snaps to a tick. Touching or
 * dragging moves the thumb to the nearest tick and reports the new level once per change.
 */
class FontSizeTickSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    val levelCount = 7

    var level = 0
        private set

    private var listener: ((FontSizeTickSeekBar, Int) -> Unit)? = null

    private val thumbRadius = resources.getDimension(R.dimen.widget_view_slider_thumb_size) / 2f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 2f * resources.displayMetrics.density }

    fun setLevel(value: Int) {
        level = value.coerceIn(0, levelCount - 1)
        invalidate()
    }

    fun setOnLevelChangeListener(listener: (FontSizeTickSeekBar, Int) -> Unit) {
        this.listener = listener
    }

    private val trackStart get() = paddingStart + thumbRadius

    private val trackEnd get() = width - paddingEnd - thumbRadius

    private fun tickX(index: Int) = trackStart + (trackEnd - trackStart) * index / (levelCount - 1)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = (thumbRadius * 2 + paddingTop + paddingBottom).toInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val cy = height / 2f
        paint.color = Color.LTGRAY
        canvas.drawLine(trackStart, cy, trackEnd, cy, paint)
        for (i in 0 until levelCount) {
            canvas.drawLine(tickX(i), cy - thumbRadius / 2, tickX(i), cy + thumbRadius / 2, paint)
        }
        paint.color = Color.WHITE
        canvas.drawCircle(tickX(level), cy, thumbRadius, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || width == 0) return false
        if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_MOVE) {
            val step = (trackEnd - trackStart) / (levelCount - 1)
            val nearest = Math.round((event.x - trackStart) / step).coerceIn(0, levelCount - 1)
            if (nearest != level) {
                setLevel(nearest)
                listener?.invoke(this, nearest)
            }
        }
        return true
    }
}
