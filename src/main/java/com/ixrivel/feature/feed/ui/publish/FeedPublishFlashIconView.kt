package com.ixrivel.feature.feed.ui.publish

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * The torch switch of the publish screen's tools column: a lightning bolt drawn as an outline
 * when off and filled when on; [progress] (0 off, 1 on) runs between the two, animated when asked.
 */
class FeedPublishFlashIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** 0 is off, 1 is on; in between while animating. */
    var progress: Float = 0f

    private var on = false
    private var animator: ValueAnimator? = null

    /** Draws the bolt; invalidated on every progress change. */
    val iconView: View = BoltView(context)

    init {
        addView(iconView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setOn(on: Boolean, animate: Boolean) {
        this.on = on
        animator?.cancel()
        animator = null
        val target = if (on) 1f else 0f
        if (!animate || progress == target) {
            progress = target
            iconView.invalidate()
            return
        }
        animator = ValueAnimator.ofFloat(progress, target).apply {
            duration = ANIM_DURATION_MS
            addUpdateListener { animation ->
                progress = animation.animatedValue as Float
                iconView.invalidate()
            }
            start()
        }
    }

    fun isOn(): Boolean = on

    override fun onDetachedFromWindow() {
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }

    private inner class BoltView(context: Context) : View(context) {
        private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            color = Color.WHITE
        }
        private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = Color.WHITE
        }
        private val bolt = Path()

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            val w = width.toFloat()
            val h = height.toFloat()
            if (w <= 0f || h <= 0f) return
            bolt.reset()
            bolt.moveTo(w * 0.58f, h * 0.08f)
            bolt.lineTo(w * 0.22f, h * 0.56f)
            bolt.lineTo(w * 0.48f, h * 0.56f)
            bolt.lineTo(w * 0.40f, h * 0.92f)
            bolt.lineTo(w * 0.78f, h * 0.42f)
            bolt.lineTo(w * 0.52f, h * 0.42f)
            bolt.close()
            fillPaint.alpha = (255 * progress.coerceIn(0f, 1f)).toInt()
            canvas.drawPath(bolt, fillPaint)
            outlinePaint.strokeWidth = minOf(w, h) * 0.07f
            canvas.drawPath(bolt, outlinePaint)
        }
    }

    private companion object {
        const val ANIM_DURATION_MS = 200L
    }
}
