package com.ixrivel.feature.feed.ui.publish

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The publish screen's record button: a white ring around a red disc. While recording the disc
 * shrinks to a rounded square and a red arc on the ring shows the recorded share of the longest
 * clip.
 */
class FeedPublishShutterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val density = resources.displayMetrics.density
    private val ringWidth = 4f * density

    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = ringWidth
        color = Color.WHITE
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = ringWidth
        strokeCap = Paint.Cap.ROUND
        color = RECORD_COLOR
    }
    private val corePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = RECORD_COLOR
    }
    private val arcBounds = RectF()
    private val coreBounds = RectF()

    private var recording = false
    private var progress = 0f

    init {
        isClickable = true
    }

    fun setRecording(recording: Boolean) {
        if (this.recording == recording) return
        this.recording = recording
        invalidate()
    }

    /** Clamped to 0..1. */
    fun setProgress(progress: Float) {
        val clamped = progress.coerceIn(0f, 1f)
        if (this.progress == clamped) return
        this.progress = clamped
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = minOf(width, height).toFloat()
        if (size <= 0f) return
        val cx = width / 2f
        val cy = height / 2f
        val ringRadius = size / 2f - ringWidth / 2f
        canvas.drawCircle(cx, cy, ringRadius, ringPaint)
        if (recording && progress > 0f) {
            arcBounds.set(cx - ringRadius, cy - ringRadius, cx + ringRadius, cy + ringRadius)
            canvas.drawArc(arcBounds, -90f, 360f * progress, false, progressPaint)
        }
        if (recording) {
            val half = size * 0.18f
            coreBounds.set(cx - half, cy - half, cx + half, cy + half)
            val corner = 4f * density
            canvas.drawRoundRect(coreBounds, corner, corner, corePaint)
        } else {
            canvas.drawCircle(cx, cy, ringRadius - ringWidth * 1.5f, corePaint)
        }
    }

    private companion object {
        const val RECORD_COLOR = 0xFFFF3B30.toInt()
    }
}
