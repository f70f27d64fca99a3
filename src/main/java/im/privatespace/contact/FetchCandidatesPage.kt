/*
 * Loads one page of group candidates with an empty query and merges it into ImportGroupUiState.
 * Each fetched group is marked selected if its id is already in selectedIds. currentPage advances
 * only past non-empty pages. On error, the item list is cleared or nulled and the server message
 * (or a fallback) is shown. The finally block resets loadingStarted on every outcome, including
 * exceptions.
 */
package im.privatespace.contact

import com.ixrivel.core.model.Resource
import com.ixrivel.feature_im.R
import kotlinx.coroutines.flow.update

// With append set, the fetched page replaces the list; otherwise it follows the current items.
internal suspend fun ImportGroupViewModel.fetchCandidatesPage(page: Int, append: Boolean) {
        try {
            when (val result = repository.fetchGroupCandidates("", page)) {
                is Resource.Success -> {
                    // If the response has no data, total is 0, so the merged.size < total
                    // comparison below is always false.
                    val total = result.data?.total ?: 0
                    // Selection is read from the current state before the update, so groups chosen
                    // earlier stay selected when the list is rebuilt.
                    val newItems = (result.data?.records ?: emptyList()).map { dto ->
                        ImportGroupViewModel.toGroupItem(this, dto, dto.groupId in (uiState.value as ImportGroupUiState).selectedIds)
                    }
                    uiState.update { prev ->
                        prev as ImportGroupUiState
                        val merged = if (append) newItems else (prev.items + newItems)
                        if (newItems.isNotEmpty()) {
                            // Fetching page 2 with results sets currentPage to 3, while an empty
                            // page leaves currentPage unchanged.
                            currentPage = page + 1
                        }
                        // Example without append: 20 previous items plus 20 new ones with total 45
                        // give 40 merged items, and 40 < 45 passes true. With append, 20 new items
                        // replace the list and the check becomes 20 < 45.
                        ImportGroupUiState.copy(prev, merged, null, 0, false, merged.size < total, false, 14)
                    }
                }
                is Resource.Error -> {
                    // With append, a failure passes an empty list. Otherwise the list argument is
                    // null and copy gets a different mask, 31 instead of 14.
                    if (append) {
                        uiState.update { prev ->
                            ImportGroupUiState.copy(prev as ImportGroupUiState, emptyList<Any>(), null, 0, false, false, false, 14)
                        }
                    } else {
                        uiState.update { prev ->
                            ImportGroupUiState.copy(prev as ImportGroupUiState, null, null, 0, false, false, false, 31)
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
            loadingStarted = false
            // hideLoading runs only for append calls, so other callers handle their own loading
            // indicator.
            if (append) {
                hideLoading()
            }
        }
    }
