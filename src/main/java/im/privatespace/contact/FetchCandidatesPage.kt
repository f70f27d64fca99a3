package im.privatespace.contact

import com.ixrivel.core.model.Resource
import com.ixrivel.feature_im.R
import kotlinx.coroutines.flow.update

// With append set, the fetched page replaces the list; otherwise it follows the current items.
internal suspend fun ImportGroupViewModel.fetchCandidatesPage(page: Int, append: Boolean) {
        try {
            when (val result = repository.fetchGroupCandidates(current = page)) {
                is Resource.Success -> {
                    // Missing data counts as a total of zero, so hasMore ends up false.
                    total = result.data?.total ?: 0
                    val newItems = (result.data?.records ?: emptyList()).map { dto ->
                        dto.toGroupItem(isSelected = dto.groupId in _uiState.value.selectedIds)
                    }
                    _uiState.update { prev ->
                        val merged = if (append) newItems else (prev.items + newItems)
                        // An empty page leaves currentPage unchanged, so the next fetch asks for
                        // the same page again.
                        if (newItems.isNotEmpty()) {
                            currentPage = page + 1
                        }
                        // hasMore compares the loaded items with the server total: 20 loaded of 45
                        // gives true, and 45 of 45 gives false.
                        prev.copy(items = merged, hasMore = merged.size < total, isLoadingMore = false)
                    }
                }
                is Resource.Error -> {
                    // With append set, a failure empties the list and stops paging; otherwise the
                    // existing items stay.
                    if (append) {
                        _uiState.update { prev ->
                            prev.copy(isLoadingMore = false, hasMore = false, items = emptyList())
                        }
                    } else {
                        _uiState.update { prev ->
                            prev.copy(isLoadingMore = false)
                        }
                    }
                    val errMsg = result.msg?.trim()
                        ?.takeIf { it.isNotEmpty() }
                        ?: appContext.getString(R.string.lite_get_group_failed)
                    showError(errMsg)
                }
                else -> {}
            }
        } finally {
            // Runs even when an exception is thrown; hideLoading applies only with append set.
            isLoading = false
            if (append) {
                hideLoading()
            }
        }
    }
