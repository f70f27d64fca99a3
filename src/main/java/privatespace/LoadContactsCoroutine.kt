/*
 * Loads contacts once and publishes the outcome on the view model. On success it sets isLocked,
 * turns filterFlow on and stores the list, with null stored as an empty list. On error it clears
 * both flows and shows the trimmed message, or can_not_get_msg when that is blank.
 */
package privatespace

import com.ixrivel.core.model.Resource
import com.ixrivel.feature_im.R

internal suspend fun loadContacts(receiver: PrivateSpaceViewModel3) {
    try {
        when (val r = receiver.contactsRepository.loadContacts()) {
            is Resource.Success -> {
                receiver.isLocked = true
                receiver.filterFlow.value = true
                receiver.contactsFlow.value = r.data ?: emptyList()
            }
            is Resource.Error -> {
                 receiver.filterFlow.value = false
                 receiver.contactsFlow.value = emptyList()
                receiver.showError(
                    r.msg?.trim().orEmpty()
                        .ifEmpty { receiver.context.getString(R.string.can_not_get_msg) }
                )
            }
            Resource.Loading -> {  }
        }
    } finally {
        // Placed in finally so isRequested is cleared even when loading throws or the coroutine is
        // cancelled.
        receiver.isRequested = false
    }
}
