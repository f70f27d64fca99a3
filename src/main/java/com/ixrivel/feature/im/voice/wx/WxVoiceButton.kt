/*
 * Draws a rounded panel centered in the view that shows either a centered text or a mirrored row
 * of 28 thin vertical bars built from BAR_SCALES. Once the view gets a size, a main-looper handler
 * redraws every 16 ms until its messages are removed. setCancel switches the panel color, and
 * setContent switches from bars to text for good. The detached flag, set here on window detach and
 * by WxRecordButton during teardown, makes size changes and setContent do nothing.
 */
package com.ixrivel.feature.im.voice.wx

import z9.WaveBar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.random.Random

internal class WxVoiceButton(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    val density = resources.displayMetrics.density
    /**
     * Pixel sizes with floors. At density 3: barWidth 6, barGap 7, minBarSize 30, idleHeight 84.
     */
    private val barWidth = (density * 2f).roundToInt().coerceAtLeast(2)
    private val barGap = (density * 2.4f).roundToInt().coerceAtLeast(2)
    val minBarSize = (density * 10f).roundToInt().coerceAtLeast(4)
    val idleHeight = (density * 28f).roundToInt().coerceAtLeast(minBarSize)

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.FILL
    }
    private val activePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#72E8A1")
        style = Paint.Style.FILL
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.FILL
        textSize = 14f * density
    }

    val bars = ArrayList<WaveBar>()
    /**
     * Each message redraws and queues the next what=1 message 16 ms later, so once started the
     * loop keeps running until removeMessages or removeCallbacksAndMessages clears it.
     */
    val animationHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            invalidate()
            sendEmptyMessageDelayed(1, 16L)
        }
    }
    val interpolator = AccelerateDecelerateInterpolator()
    private val cornerRadius = density * 16f

    private var viewWidth = 0
    var currentHeight = idleHeight
    var waveOffset = 0
    var released = false
    private var content: String? = null
    private var showingText = false
    private val textBounds = Rect()

    /**
     * Its JVM setter is named markDetached; nothing in this class sets it back to false.
     */
    @set:JvmName("markDetached")
    var detached = false

    init {
        buildBars(idleHeight)
    }

    override fun onDetachedFromWindow() {
        detached = true
        animationHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    /**
     * Drawing starts from the view center. The panel spans viewWidth, taken from onSizeChanged,
     * across the full height.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.translate(width / 2f, height / 2f)
        canvas.drawRoundRect(
            -viewWidth / 2f, -height / 2f, viewWidth / 2f, height / 2f,
            cornerRadius, cornerRadius, activePaint
        )
        if (showingText) {
            val text = content ?: ""
            // drawText takes a baseline, so half the text bounds height is used as the y to
            // roughly center the glyphs vertically.
            canvas.drawText(text, -textBounds.width() / 2f, textBounds.height() / 2f, textPaint)
        } else {
            // Centers the row. At density 2 the step is 4+5=9 and startOffset is 27/2*9 = 121.5.
            val startOffset = (bars.size - 1) / 2f * (barGap + barWidth)
            canvas.translate(-startOffset, 0f)
            val radius = density * 1f
            bars.forEach { bar ->
                val barRect = bar.rect
                val half = barWidth / 2f
                // Only the horizontal edges are reset, to ±half around the translated origin; each
                // bar keeps its stored top and bottom.
                barRect.left = -half
                barRect.right = half
                canvas.drawRoundRect(barRect, radius, radius, backgroundPaint)
                canvas.translate((barWidth + barGap).toFloat(), 0f)
            }
        }
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (detached) return
        viewWidth = w
        // Example: h=200 gives currentHeight 144, and the bars are rebuilt from round(144*0.62) =
        // 89. removeMessages runs first so repeated size changes never start a second redraw loop.
        currentHeight = (h * 0.72f).roundToInt().coerceAtLeast(idleHeight)
        buildBars((currentHeight * 0.62f).roundToInt())
        animationHandler.removeMessages(1)
        animationHandler.sendEmptyMessage(1)
    }

    fun setCancel(cancel: Boolean) {
        // Chooses the cancel color when cancelling and otherwise the same color activePaint starts
        // with.
        activePaint.color = Color.parseColor(if (cancel) "#F85050" else "#72E8A1")
        invalidate()
    }

    fun setContent(value: String) {
        if (detached) return
        showingText = true
        content = value
        // Text bounds are measured once here and reused in onDraw for centering.
        textPaint.getTextBounds(value, 0, value.length, textBounds)
        invalidate()
    }

    /**
     * Makes one bar per scale, with height maxHeight*scale but at least minBarSize. For example,
     * 89*0.25 rounds to 22. The period upper bound is at least minBarSize+1 so Random.nextInt
     * always gets a non-empty range. Duration is 280/scale clamped to 180..520: scale 1 gives 280,
     * and 0.25 gives 1120, clamped to 520.
     */
    private fun buildBars(maxHeight: Int) {
        bars.clear()
        BAR_SCALES.forEach { scale ->
            val height = (maxHeight * scale).roundToInt().coerceAtLeast(minBarSize)
            val rect = RectF(-barWidth / 2f, -height / 2f, barWidth / 2f, height / 2f)
            bars.add(
                WaveBar(
                    rect = rect,
                    maxSize = height,
                    period = Random.nextInt(minBarSize, max(height, minBarSize + 1)),
                    scale = scale,
                    duration = ((280f / scale).roundToInt()).coerceIn(180, 520),
                )
            )
        }
    }

    private companion object {
        /**
         * Twenty-eight scales rising from 0.25 to 1 and back in the same steps, so the row is
         * mirror-symmetric around its middle pair.
         */
        val BAR_SCALES = floatArrayOf(
            0.25f, 0.35f, 0.45f, 0.55f, 0.55f, 0.65f, 0.65f, 0.75f,
            0.75f, 0.85f, 0.85f, 0.95f, 0.95f, 1f, 1f, 0.95f,
            0.95f, 0.85f, 0.85f, 0.75f, 0.75f, 0.65f, 0.65f, 0.55f,
            0.55f, 0.45f, 0.35f, 0.25f
        )
    }
}
