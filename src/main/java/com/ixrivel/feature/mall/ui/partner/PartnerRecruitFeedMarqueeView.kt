package com.ixrivel.feature.mall.ui.partner

import android.view.ViewGroup
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.ixrivel.feature.mall.data.PartnerRecruitFeedItem

/** Scrolls the rows of recent applications upwards in a loop; the rows are added twice, so half the height is one lap. */
class PartnerRecruitFeedMarqueeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var items: List<PartnerRecruitFeedItem> = emptyList()
    var animator: ValueAnimator? = null
    val inflater: LayoutInflater = LayoutInflater.from(context)
    val container = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    init {
        addView(container, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun restartMarquee() {
        animator?.cancel()
        val lap = container.height / 2f
        if (lap <= 0f || items.isEmpty()) return
        animator = ValueAnimator.ofFloat(0f, -lap).apply {
            duration = items.size * 2000L
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { container.translationY = it.animatedValue as Float }
            start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (animator != null) restartMarquee()
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
