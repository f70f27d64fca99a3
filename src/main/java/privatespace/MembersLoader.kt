/*
 * Loads the member list into the view model's filter state, publishing an empty list when the
 * private space is disabled or the fetch does not succeed.
 */
package privatespace

import com.ixrivel.core.model.Resource

internal suspend fun loadMembers(viewModel: PrivateSpaceViewModel) {
    if (!viewModel.repository.isPrivateSpaceEnabled()) {
        viewModel.filterState.value = emptyList()
        return
    }

    // A Success whose data is null also yields an empty list.
    when (val result = viewModel.repository.fetchMembers()) {
        is Resource.Success -> viewModel.filterState.value = result.data.orEmpty()
        is Resource.Error, Resource.Loading -> viewModel.filterState.value = emptyList()
    }
}
