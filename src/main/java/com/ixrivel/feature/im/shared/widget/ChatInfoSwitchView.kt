/*
 * Draws an on/off switch as a pill-shaped track with a round white thumb that sits at the left end
 * when off and the right end when on. A tap flips the state through setCheckedInternal, which
 * calls the listener only for that user-driven change. Setting checked or isChecked from code only
 * redraws and never calls the listener. Both listener setters write the same single slot, so each
 * call replaces the previous listener.
 */
package com.ixrivel.feature.im.shared.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import kotlin.math.min
import kotlin.math.roundToInt

class ChatInfoSwitchView(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs, 0) {
    var checked = false
        set(value) {
            if (field == value) return
            field = value
            invalidate()
        }

    var onCheckedChangeListener: ((Boolean) -> Unit)? = null

    /**
     * Kotlin would name this setter setChecked, which clashes with the setter generated for
     * checked, so the JVM name is changed.
     */
    @set:JvmName("setIsChecked")
    var isChecked: Boolean
        get() = checked
        set(value) { checked = value }

    /**
     * Wraps the two-argument listener so it receives this view along with the new state.
     */
    fun setOnCheckedChangeListener(listener: (View, Boolean) -> Unit) {
        onCheckedChangeListener = { listener(this, it) }
    }

    private val trackRect = RectF()
    private val thumbRect = RectF()
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val mainColor = 0xFF22DB5B.toInt()
    private val offTrackColor = 0xFFEDEDED.toInt()
    private val trackWidth = 44f * resources.displayMetrics.density
    private val trackHeight = 24f * resources.displayMetrics.density
    /**
     * The radius is far larger than half the track height, so the corners become fully round and
     * the track is a pill.
     */
    private val trackRadius = 9999f * resources.displayMetrics.density
    private val thumbDiameter = 20f * resources.displayMetrics.density
    private val thumbMargin = 2f * resources.displayMetrics.density

    init {
        trackPaint.style = Paint.Style.FILL
        thumbPaint.style = Paint.Style.FILL
        thumbPaint.color = 0xFFFFFFFF.toInt()
        strokePaint.style = Paint.Style.STROKE
        // Stroke is one dp wide but never thinner than one pixel.
        strokePaint.strokeWidth = (resources.displayMetrics.density * 1f).coerceAtLeast(1f)
        strokePaint.color = offTrackColor
        isClickable = true
        isFocusable = true
        setOnClickListener {
            setCheckedInternal(!checked, fromUser = true)
        }
    }

    /**
     * Asks for the track size, 44x24 dp. AT_MOST lets the parent shrink it, EXACTLY takes the
     * parent's size, and UNSPECIFIED keeps the default. At density 2 the default is 88x48 px;
     * AT_MOST 60 for width gives 60.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var desiredWidth = trackWidth.roundToInt()
        var desiredHeight = trackHeight.roundToInt()
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        if (widthMode == MeasureSpec.AT_MOST) {
            desiredWidth = min(desiredWidth, widthSize)
        } else if (widthMode == MeasureSpec.EXACTLY) {
            desiredWidth = widthSize
        }
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        if (heightMode == MeasureSpec.AT_MOST) {
            desiredHeight = min(desiredHeight, heightSize)
        } else if (heightMode == MeasureSpec.EXACTLY) {
            desiredHeight = heightSize
        }
        setMeasuredDimension(desiredWidth, desiredHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The track keeps its fixed size and is centered whatever the measured size is. For
        // example, a width of 100 px with an 88 px track gives trackLeft 6.
        val trackLeft = (width - trackWidth) / 2f
        val trackTop = (height - trackHeight) / 2f
        trackRect.set(trackLeft, trackTop, trackLeft + trackWidth, trackTop + trackHeight)
        trackPaint.shader = null
        trackPaint.color = if (checked) mainColor else offTrackColor
        canvas.drawRoundRect(trackRect, trackRadius, trackRadius, trackPaint)

        // At density 1 the track is 44 wide and the thumb is 20 with a margin of 2. Off puts the
        // thumb at trackLeft+2, on puts it at trackLeft+22, and both sit at trackTop+2.
        val thumbLeft = if (checked) {
            trackLeft + trackWidth - thumbMargin - thumbDiameter
        } else {
            trackLeft + thumbMargin
        }
        val thumbTop = trackTop + (trackHeight - thumbDiameter) / 2f
        thumbRect.set(thumbLeft, thumbTop, thumbLeft + thumbDiameter, thumbTop + thumbDiameter)
        canvas.drawOval(thumbRect, thumbPaint)
        // The outline is drawn over the white fill so the thumb stays visible on the light
        // off-state track.
        canvas.drawOval(thumbRect, strokePaint)
    }

    private fun setCheckedInternal(newChecked: Boolean, fromUser: Boolean) {
        // The change is captured before assigning, because the checked setter returns early on
        // equal values and gives no way to tell afterwards.
        val changed = checked != newChecked
        checked = newChecked
        if (fromUser && changed) {
            onCheckedChangeListener?.invoke(newChecked)
        }
    }
}
