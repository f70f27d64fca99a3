package app.util3

import android.view.View
import app.ui.media.FeedbackKind

/** Tap feedback on an action icon: a short scale-up and back. */
object ViewFeedback {
    @JvmStatic
    fun playFeedback(view: View, kind: FeedbackKind) {
        // A liked heart bounces a little further than a favourite star.
        val peak = if (kind == FeedbackKind.LIKE) 1.25f else 1.15f
        view.animate().cancel()
        view.animate().scaleX(peak).scaleY(peak).setDuration(120L)
            .withEndAction { view.animate().scaleX(1f).scaleY(1f).setDuration(120L).start() }
            .start()
    }
}
