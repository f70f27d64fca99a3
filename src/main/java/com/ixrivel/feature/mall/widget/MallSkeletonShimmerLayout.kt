/*
 * Draws a shimmer strip over skeleton children and slides it across the width in an endless loop.
 * start shows the strip and runs the animator, waiting one post when the layout has no width yet.
 * onSizeChanged restarts the animation at the new width, and stop (also called on detach) cancels
 * it and hides the strip. shimmerEnabled makes repeated start calls do nothing until stop.
 */
package com.ixrivel.feature.mall.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.ixrivel.feature.mall.R
import interpolation.ScrollTimingConfig
import kotlin.math.max

class MallSkeletonShimmerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Public, but only start and stop should change it, since start returns early while it is
     * true.
     */
    @JvmField var shimmerEnabled = false
    private var shimmerAnimator: ValueAnimator? = null

    /**
     * Not clickable and hidden from accessibility, so it never takes input meant for the skeleton.
     */
    private val shimmerView: View = View(context).apply {
        setBackgroundResource(R.drawable.bg_mall_skeleton_shimmer)
        visibility = View.GONE
        isClickable = false
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    init {
        // Clipping hides the strip's off-edge parts as it enters and leaves.
        clipChildren = true
        clipToPadding = true
    }

    override fun onDetachedFromWindow() {
        // Stops the endless animator so it does not keep updating a detached view.
        stop()
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Added after the inflated children, so it is the last child and draws over them.
        attachShimmerViewIfNeeded()
    }

    fun start() {
        if (shimmerEnabled) return
        shimmerEnabled = true
        attachShimmerViewIfNeeded()
        shimmerView.visibility = View.VISIBLE
        // Before layout the width is 0. If it is still 0 after the post, startShimmer returns and
        // onSizeChanged starts the animation once a size arrives.
        if (width <= 0) {
            post { startShimmer() }
        } else {
            startShimmer()
        }
    }

    fun stop() {
        shimmerEnabled = false
        shimmerAnimator?.cancel()
        shimmerAnimator = null
        shimmerView.translationX = 0f
        shimmerView.visibility = View.GONE
        if (childCount > 0) {
            // Keeps the shimmer view at the end of the drawing order, above the skeleton.
            if (shimmerView.parent === this) shimmerView.bringToFront()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Restarts so the strip width and travel range match the new size.
        if (shimmerEnabled && w > 0) {
            startShimmer()
        }
    }

    fun startShimmer() {
        // Cancelling first keeps a single animator writing translationX.
        shimmerAnimator?.cancel()
        val parentW = width
        if (parentW <= 0) return

        attachShimmerViewIfNeeded()

        // Highlight width is a third of the parent, at least 120dp.
        val shimmerW = max((resources.displayMetrics.density * 120f).toInt(), parentW / 3)
        val lp = shimmerView.layoutParams as? LayoutParams
            ?: LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        lp.width = shimmerW
        lp.height = LayoutParams.MATCH_PARENT
        shimmerView.layoutParams = lp

        // The strip moves from fully off the left edge to fully off the right; for 360/900 that is
        // -360 to 900 every 1200ms.
        val anim = ValueAnimator.ofFloat(-shimmerW.toFloat(), parentW.toFloat()).apply {
            duration = 1200L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = ScrollTimingConfig()
            addUpdateListener { shimmerView.translationX = it.animatedValue as Float }
        }
        anim.start()
        shimmerAnimator = anim
    }

    fun attachShimmerViewIfNeeded() {
        // Does nothing once the strip has a parent, so repeated calls never add it twice.
        if (shimmerView.parent != null) return
        // Ensure shimmer draws above the original skeleton, without stealing it from the hierarchy.
        addView(
            shimmerView,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        )
    }
}
