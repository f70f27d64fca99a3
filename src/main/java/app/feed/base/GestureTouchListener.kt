package app.feed.base

import android.animation.ObjectAnimator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View

/**
 * A touch zone of a video row. A tap goes to the holder's tap handling (single tap plays or
 * pauses, a double tap likes). In a side zone (speedZone) a press held for the long-press
 * timeout plays the video at the zone config's boost speed until the finger lifts.
 */
class GestureTouchListener(
    val adapter: DiscoverVideoAdapter,
    val holder: FeedVideoHolder,
    val speedZone: Boolean,
    val longPressTimeout: Long,
) : View.OnTouchListener {

    private var downX = 0f
    private var downY = 0f
    private var moved = false

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                moved = false
                if (speedZone) {
                    holder.cancelSpeedRunnable()
                    val start = Runnable {
                        holder.hideRunnable = null
                        startSpeedBoost()
                    }
                    holder.hideRunnable = start
                    holder.binding.root.postDelayed(start, longPressTimeout)
                }
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (!moved && (Math.abs(event.x - downX) > holder.touchSlop || Math.abs(event.y - downY) > holder.touchSlop)) {
                    moved = true
                    // A drag is not a long press.
                    if (!holder.speedBoosting) holder.cancelSpeedRunnable()
                }
                return true
            }
            MotionEvent.ACTION_UP -> {
                holder.cancelSpeedRunnable()
                if (holder.speedBoosting) {
                    holder.endSpeedBoost()
                    adapter.onVideoClick?.invoke(false)
                } else if (!moved) {
                    holder.onDoubleTap(v, event)
                }
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                holder.cancelSpeedRunnable()
                if (holder.speedBoosting) {
                    holder.endSpeedBoost()
                    adapter.onVideoClick?.invoke(false)
                }
                return true
            }
        }
        return false
    }

    private fun startSpeedBoost() {
        val player = holder.player ?: return
        // No boost while the comment panel is open or the seek bar is being dragged.
        if (adapter.isCommentOpen || holder.seekDragging || holder.speedBoosting || !player.isPlaying) return
        holder.speedBoosting = true
        adapter.onVideoClick?.invoke(true)
        player.setPlaybackSpeed(adapter.videoLayout.speedMultiplier)
        val b = holder.binding
        b.layoutSpeedBoost.visibility = View.VISIBLE
        b.layoutSideActions.visibility = View.GONE
        b.layoutBottomInfo.visibility = View.GONE
        b.ivPlayPauseCenter.visibility = View.GONE
        b.btnLandscapeFullscreen.visibility = View.GONE
        holder.updateProgressVisibility()
        // The arrows pulse one after another while the boost lasts; endSpeedBoost cancels them.
        holder.resetSpeedBoostViews()
        val arrows = listOf(b.ivSpeedArrow1, b.ivSpeedArrow2, b.ivSpeedArrow3, b.ivSpeedArrow4)
        holder.speedBoostAnimator = AnimatorSet().apply {
            playTogether(arrows.mapIndexed { index, arrow ->
                ObjectAnimator.ofFloat(arrow, View.ALPHA, 0.3f, 1f).apply {
                    duration = 400
                    startDelay = index * 100L
                    repeatMode = ValueAnimator.REVERSE
                    repeatCount = ValueAnimator.INFINITE
                }
            })
            start()
        }
    }
}
