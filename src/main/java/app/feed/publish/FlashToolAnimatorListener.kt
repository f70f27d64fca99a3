/*
 * Resets the flash tool view when its show or hide animation ends and records the result on the
 * activity. Mode 0 ends a hide and sets the view to GONE. Any other mode ends a show and leaves
 * visibility unchanged. Both paths restore scaleY, alpha and a WRAP_CONTENT height, then clear
 * flashToolAnimator.
 */
package app.feed.publish

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ixrivel.feature.feed.ui.publish.FeedPublishActivity

class FlashToolAnimatorListener(
    private val toolView: LinearLayout,
    private val activity: FeedPublishActivity,
    private val mode: Int,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    /**
     * Cancelling does nothing here, because Animator still calls onAnimationEnd after a cancel, so
     * the reset runs anyway.
     */
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                toolView.visibility = View.GONE
                toolView.scaleY = 1f
                toolView.alpha = 1f
                val params = toolView.layoutParams
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // Setting layoutParams again makes the view request layout with the new height.
                // Mutating params alone does not.
                toolView.layoutParams = params
                activity.flashToolVisible = false
                activity.flashToolAnimator = null
            }

            else -> {
                toolView.scaleY = 1f
                toolView.alpha = 1f
                val params = toolView.layoutParams
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                toolView.layoutParams = params
                activity.flashToolVisible = true
                activity.flashToolAnimator = null
            }
        }
    }
}
