/*
 * Writes each frame of a ValueAnimator into a target object, and kind chooses how the value is
 * written. The caller must pair each kind with a target of the type that branch casts to, and with
 * an animator that produces the matching Float or Int; a mismatch throws ClassCastException on the
 * first update. Kinds 0 to 7 have their own branches, and every other value goes to the shimmer
 * branch.
 */
package ui.animation

import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.widget.FrameLayout
import android.widget.ImageView
import app.feed.base.FeedVideoHolder
import com.ixrivel.feature.feed.ui.publish.FeedPublishFlashIconView
import com.ixrivel.feature.mall.ui.partner.PartnerRecruitFeedMarqueeView
import com.ixrivel.feature.mall.widget.MallSkeletonShimmerLayout
import ui.icon.ConversationGroupDetailUiState

class AnimatorUpdateDispatcher(
    val kind: Int,
    val target: Any
) : ValueAnimator.AnimatorUpdateListener {
    // Each kind applies the animated value to a different type of target.
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val state = target as CallInviteListener
                state.progressValue = animation.animatedValue as Float
                // Asks for a redraw of the state's dirtyRect after the progress changes.
                state.invalidate(state.dirtyRect)
            }
            1 -> {
                val controller = target as com.ixrivel.feature.im.call.CallConfig
                val alpha = animation.animatedValue as Float
                // A fraction a becomes 255·a truncated, so 0.5 gives 127.
                controller.overlay.alpha = (255f * alpha).toInt()
                controller.alphaValue = alpha
            }
            2 -> {
                val item = target as ConversationGroupDetailUiState
                item.view.alpha = animation.animatedValue as Float
            }
            3 -> {
                val view = target as ImageView
                val color = animation.animatedValue as Int
                // Only the first layer is recolored, and only when the drawable is a LayerDrawable
                // whose first layer is a GradientDrawable; otherwise the frame does nothing.
                val gradientDrawable = (view.drawable as? LayerDrawable)
                    ?.getDrawable(0) as? GradientDrawable
                gradientDrawable?.setColor(color)
            }
            4 -> {
                FeedVideoHolder.setStageHeight(target as FrameLayout, animation.animatedValue as Int)
            }
            5 -> {
                val view = target as FeedPublishFlashIconView
                view.progress = animation.animatedValue as Float
                // The inner icon view is invalidated so it redraws with the new progress.
                view.iconView.invalidate()
            }
            // Here the animated value is an Int alpha, not a Float.
            6 -> {
                (target as ColorDrawable).alpha = animation.animatedValue as Int
            }
            7 -> {
                val view = target as PartnerRecruitFeedMarqueeView
                view.feedLayout.translationY =
                    animation.animatedValue as Float
            }
            else -> {
                // This branch runs for any kind other than 0 to 7.
                val layout = target as MallSkeletonShimmerLayout
                layout.shimmerView.translationX =
                    animation.animatedValue as Float
            }
        }
    }
}
