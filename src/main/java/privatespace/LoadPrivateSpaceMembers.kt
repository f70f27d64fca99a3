/*
 * Loads the private-space member list into the view model's group conversation state. It writes an
 * empty list when the space is disabled, when the fetch fails, or when the fetched data is null.
 */
package privatespace

import com.ixrivel.core.model.Resource

internal class LoadPrivateSpaceMembers(
    private val viewModel: PrivateSpaceViewModel2
) {
    suspend fun run() {
        val repository = viewModel.privateSpaceRepository
        // Checked first, so a disabled space never reaches fetchMembers.
        if (!repository.isPrivateSpaceEnabled()) {
            viewModel._groupConversations.value = emptyList()
            return
        }
        when (val result = repository.fetchMembers()) {
            is Resource.Success ->
                viewModel._groupConversations.value = result.data.orEmpty()
            else -> viewModel._groupConversations.value = emptyList()
        }
    }
}
