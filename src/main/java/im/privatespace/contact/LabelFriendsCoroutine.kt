/*
 * Labels the given friends through the repository while a loading indicator is shown. On success
 * it emits a completion event, and on error it shows the trimmed message or a fallback string.
 */
package im.privatespace.contact

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceLocalDataSync

internal suspend fun labelFriendsCoroutine(viewModel: GroupNameEditViewModel, friendIds: List<Long>) {
    viewModel.showLoading()
    when (val result = viewModel.repository.batchLabelFriends(friendIds)) {
        is Resource.Success -> {
            // A failed local sync is ignored; the completion event is emitted regardless.
            runCatching {
                PrivateSpaceLocalDataSync.syncAfterPrivateLabelAdded(viewModel.imService, friendIds)
            }
            viewModel.events.emit(Unit)
        }
        is Resource.Error -> viewModel.showError(result.msg?.trim().orEmpty().ifEmpty { viewModel.context.getString(2131953020) })
        Resource.Loading -> Unit
    }
    // This runs after either branch, but there is no finally, so an exception from the repository
    // call or from emit skips it.
    viewModel.hideLoading()
}
