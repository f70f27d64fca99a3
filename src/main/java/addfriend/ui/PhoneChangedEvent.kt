/*
 * Reloads friends on the IO dispatcher after a phone change. The refreshing flag is raised only
 * when the repository has no blacklist entries, and the finally block always clears it. An error
 * shows its trimmed message, or a fallback string if that message is blank.
 */
package addfriend.ui

import com.ixrivel.core.model.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

internal suspend fun ContactsDiscoverViewModel.phoneChangedEvent() {
    if (!friendRepository.hasBlacklistEntries()) {
        refreshingFlow.value = true
    }
    yield()
    try {
        val result = withContext(Dispatchers.IO) {
            reloadContinuation()
        }
        if (result is Resource.Error) {
            showToast(result.msg?.trim().orEmpty().ifEmpty { appContext.getString(2131952612) })
        }
    } finally {
        refreshingFlow.value = false
    }
}
