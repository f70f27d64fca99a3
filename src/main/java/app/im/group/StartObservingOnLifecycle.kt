/*
 * Collects view-model events only while the activity is at least STARTED, turning each into a
 * toast or a navigation. repeatOnLifecycle cancels collection when the activity stops and restarts
 * it on start.
 */
package app.im.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.group.GroupChatInfoActivity

private suspend fun GroupChatInfoActivity.startObservingOnLifecycle() {
    this.repeatOnLifecycle(Lifecycle.State.STARTED) {
        this@startObservingOnLifecycle.viewModel.events.collect { event ->
            when (event) {
                is GroupChatInfoEvent.ShowToast -> toastProvider.show(event.message)
                GroupChatInfoEvent.NavigateToLabelList -> openLabelScreen()
                GroupChatInfoEvent.NavigateToHome -> openConversationScreen()
            }
        }
    }
}
