package app.mall.spirit

import android.view.View
import com.ixrivel.feature.mall.ui.spirit.MallSpiritOnboardApplyActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class OnboardKeyboardScroller(
    private val activity: MallSpiritOnboardApplyActivity,
    private val view: View,
) : suspend (CoroutineScope) -> Unit {
    // Scrolls the input into view after each delay, stopping once the activity finishes or focus moves away.
    override suspend fun invoke(scope: CoroutineScope) {
        // The delays add up, since each attempt waits after the previous one. Finishing and focus
        // are rechecked before every scroll.
        for (delayMs in MallSpiritOnboardApplyActivity.KEYBOARD_SCROLL_DELAYS_MS) {
            delay(delayMs)
            if (activity.isFinishing) return
            if (activity.currentFocus != view) return
            activity.scrollInputIntoView(view)
        }
    }
}
