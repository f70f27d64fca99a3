/*
 * While the host is at least STARTED, hands each list emission to the adapter, then refreshes the
 * loading, unseen-count, empty-state and position UI.
 */
package app.chat2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collect

class ListRepeatCollectJob(private val owner: ChatFragment) {
    suspend fun run() {
        owner.host.repeatOnLifecycle(Lifecycle.State.STARTED) {
            owner.viewModel.list.collect { list ->
                ListUtils.submitListPreserveScroll(list, owner.binding.messageList, owner.adapter)
                owner.pagerController.isLoadingOlder = false
                ChatFragment.updateFabUnseen(owner)
                owner.refreshEmptyState()
                owner.reposition()
                // Follows new items only when the list is non-empty and already at the bottom, so
                // a user who has scrolled up stays in place.
                if (owner.adapter.itemCount > 0 && owner.isAtBottom) {
                    owner.scheduleScroll(true)
                }
            }
        }
    }
}
