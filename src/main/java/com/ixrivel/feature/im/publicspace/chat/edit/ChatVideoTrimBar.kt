package com.ixrivel.feature.im.publicspace.chat.edit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.chat.edit.TrimBarFrameReplacer
import app.chat.edit.TrimChangeListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * The video editor's trim bar: a row of frames from the clip with a start and an end handle. The
 * range never exceeds maxRangeMs; the listener hears it while dragged and when let go.
 */
class ChatVideoTrimBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    @JvmField
    val frameBitmaps = ArrayList<Bitmap?>()
    var listener: TrimChangeListener? = null
    var maxRangeMs = Long.MAX_VALUE
    var startMs = 0L
        private set
    var endMs = 0L
        private set

    private var durationMs = 0L
    private var loadJob: Job? = null
    private var dragging = 0
    private val density = resources.displayMetrics.density
    private val handleWidth = 12f * density
    private val maskPaint = Paint().apply { color = 0x99000000.toInt() }
    private val handlePaint = Paint().apply { color = Color.WHITE }
    private val borderPaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2f * density
    }

    /** Shows the clip's frames and selects its start, up to maxRangeMs. */
    fun setVideo(scope: CoroutineScope, uri: Uri, durationMs: Long) {
        this.durationMs = durationMs
        setRange(0L, min(durationMs, maxRangeMs))
        loadJob?.cancel()
        frameBitmaps.forEach { it?.recycle() }
        frameBitmaps.clear()
        repeat(FRAME_COUNT) { frameBitmaps.add(null) }
        invalidate()
        val appContext = context.applicationContext
        val thumbHeight = (48 * density).toInt()
        loadJob = scope.launch(Dispatchers.IO) {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(appContext, uri)
                for (i in 0 until FRAME_COUNT) {
                    val timeUs = durationMs * 1000 * (2 * i + 1) / (2 * FRAME_COUNT)
                    val frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC) ?: continue
                    val thumb = Bitmap.createScaledBitmap(frame, max(1, frame.width * thumbHeight / max(1, frame.height)), thumbHeight, true)
                    if (thumb !== frame) frame.recycle()
                    @Suppress("UNCHECKED_CAST")
                    withContext(Dispatchers.Main, TrimBarFrameReplacer(i, this@ChatVideoTrimBar, thumb, null) as suspend CoroutineScope.() -> Any?)
                }
            } catch (e: RuntimeException) {
                // A clip the retriever can't read keeps its empty frame slots.
            } finally {
                retriever.release()
            }
        }
    }

    fun setRange(startMs: Long, endMs: Long) {
        this.startMs = startMs
        this.endMs = endMs
        invalidate()
    }

    override fun onDetachedFromWindow() {
        loadJob?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = height.toFloat()
        val left = handleWidth
        val right = width - handleWidth
        if (frameBitmaps.isNotEmpty()) {
            val cell = (right - left) / frameBitmaps.size
            frameBitmaps.forEachIndexed { i, bitmap ->
                if (bitmap != null && !bitmap.isRecycled) canvas.drawBitmap(bitmap, null, RectF(left + i * cell, 0f, left + (i + 1) * cell, h), null)
            }
        }
        if (durationMs <= 0) return
        val startX = xOf(startMs)
        val endX = xOf(endMs)
        canvas.drawRect(left, 0f, startX, h, maskPaint)
        canvas.drawRect(endX, 0f, right, h, maskPaint)
        canvas.drawRect(startX - handleWidth, 0f, startX, h, handlePaint)
        canvas.drawRect(endX, 0f, endX + handleWidth, h, handlePaint)
        canvas.drawRect(startX, 0f, endX, h, borderPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (durationMs <= 0) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val toStart = abs(event.x - (xOf(startMs) - handleWidth / 2))
                val toEnd = abs(event.x - (xOf(endMs) + handleWidth / 2))
                dragging = when {
                    min(toStart, toEnd) > 24 * density -> 0
                    toStart <= toEnd -> 1
                    else -> 2
                }
                return dragging != 0
            }

            MotionEvent.ACTION_MOVE -> {
                if (dragging == 0) return false
                val ms = msOf(event.x)
                val minRange = min(MIN_RANGE_MS, durationMs)
                if (dragging == 1) {
                    val lower = max(0L, if (maxRangeMs == Long.MAX_VALUE) 0L else endMs - maxRangeMs)
                    startMs = ms.coerceIn(lower, max(lower, endMs - minRange))
                } else {
                    val lower = min(durationMs, startMs + minRange)
                    val upper = if (maxRangeMs == Long.MAX_VALUE) durationMs else min(durationMs, startMs + maxRangeMs)
                    endMs = ms.coerceIn(lower, max(lower, upper))
                }
                listener?.onTrimChanged(startMs, endMs, false)
                invalidate()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging == 0) return false
                dragging = 0
                listener?.onTrimChanged(startMs, endMs, true)
            }
        }
        return true
    }

    private fun xOf(ms: Long): Float = handleWidth + (width - 2 * handleWidth) * ms / max(1L, durationMs)

    private fun msOf(x: Float): Long =
        ((x - handleWidth) / max(1f, width - 2 * handleWidth) * durationMs).toLong().coerceIn(0L, durationMs)

    private companion object {
        const val FRAME_COUNT = 8
        const val MIN_RANGE_MS = 1000L
    }
}
