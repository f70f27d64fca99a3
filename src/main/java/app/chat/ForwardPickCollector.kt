/*
 * While the pick activity is at least started, collects the view model's UI events and passes each
 * to bindEvent, stopping on stop and restarting on start.
 */
package app.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.chat.forward.ChatForwardPickActivity

suspend fun collectForwardPicks(activity: ChatForwardPickActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        activity.viewModel.uiEventFlow.collect { event -> activity.bindEvent(event) }
    }
}
