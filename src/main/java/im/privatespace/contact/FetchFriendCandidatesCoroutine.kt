/*
 * Fetches one page of friend candidates for the trimmed keyword and merges it into the view
 * model's state. A refresh replaces the list, and any other load appends to it. Whatever the
 * outcome, the finally block clears loadingMore, and only a refresh hides the loading indicator.
 */
package im.privatespace.contact

import com.ixrivel.core.model.Resource
import kotlinx.coroutines.flow.update

internal suspend fun fetchFriendCandidatesCoroutine(
    viewModel: GroupNameEditViewModel,
    keyword: String,
    page: Int,
    refresh: Boolean
) {
    try {
        when (val result = viewModel.repository.fetchFriendCandidates(keyword.trim(), page)) {
            is Resource.Success -> {
                val data = result.data
                // A null payload leaves total at 0, which makes hasMore false below.
                viewModel.total = data?.total ?: 0
                val items = (data?.records ?: emptyList()).map { item ->
                    viewModel.buildCandidateItem(
                        user = item,
                        checked = item.userId in viewModel.state.value.selectedIds,
                        roleLabel = viewModel.context.getString(2131953019),
                    )
                }
                viewModel.state.update { current ->
                    val newItems = if (refresh) items else current.items + items
                    // hasMore stays true while fewer items are loaded than total, so 20 loaded of
                    // 45 gives true. The final false clears the loading flag.
                    AddFriendUiState(current.keyword, newItems, current.selectedIds, current.canConfirm, newItems.size < viewModel.total, false)
                }
                // The page advances only when results arrived, so an empty page is requested again
                // on the next load.
                if (items.isNotEmpty()) {
                    viewModel.page = page + 1
                }
            }
            is Resource.Error -> {
                // A failed refresh empties the list, while a failed page load keeps the items
                // already loaded.
                if (refresh) {
                    viewModel.state.update {
                        AddFriendUiState(it.keyword, emptyList<Any>(), it.selectedIds, it.canConfirm, false, false)
                    }
                } else {
                    viewModel.state.update { AddFriendUiState(it.keyword, it.items, it.selectedIds, it.canConfirm, it.hasMore, false) }
                }
                // A null or blank error message falls back to a string resource.
                viewModel.showError(result.msg?.trim().orEmpty().ifEmpty { viewModel.context.getString(2131953022) })
            }
            Resource.Loading -> Unit
        }
    } finally {
        viewModel.loadingMore = false
        if (refresh) {
            viewModel.hideLoading()
        }
    }
}
