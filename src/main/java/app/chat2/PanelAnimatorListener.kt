/*
 * On each frame of an Int-valued panel animation, sets the panel height, then checks whether to
 * scroll to the latest message.
 */
package app.chat2

import android.animation.ValueAnimator
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

class PanelAnimatorListener(
    private val owner: ChatFragment,
    private val panel: LinearLayout,
    private val recyclerView: RecyclerView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(anim: ValueAnimator) {
        val value = anim.animatedValue as Int
        ChatFragment.setHeight(value, panel, false)
        // Posting moves the scroll check out of the animation callback and onto the list's message
        // queue.
        recyclerView.post {
            owner.scrollToLatestIfNeeded()
        }
    }
}
