/*
 * Loads one page of 20 member change records for the bound group and folds the outcome into
 * _state. On success the list is replaced or appended and pageIndex moves forward. On error the
 * message is sorted into a fatal message or a toast. loadInProgress is cleared after any returned
 * result.
 */
package app.im.group

import com.ixrivel.core.model.Resource
import kotlinx.coroutines.flow.update

internal suspend fun GroupMemberViewModel.loadMemberChangeRecordsPage(
    type: Int?,
    page: Int,
    append: Boolean,
) {
    // The type filter is passed through unchanged, including null.
    when (val result = repository.fetchMemberChangeRecords(boundGroupId, type, page, 20)) {
        is Resource.Success -> {
            val payload = result.data
            val pageItems = payload.records.orEmpty()
            // pageIndex points at the next page to request, so loading page 2 leaves it at 3.
            noMoreData = !payload.hasMore
            pageIndex = page + 1
            // With append the new page goes after the existing list; otherwise it replaces the
            // list. Null records count as an empty page.
            _state.update { old ->
                GroupMemberChangeRecordsUiState.copy(old, if (append) old.list + pageItems else pageItems, null, true, payload.hasMore, false, false, null, null, 130)
            }
        }
        is Resource.Error -> {
            val code = result.code
            val raw = result.msg?.trim().orEmpty()
            val mapped = when {
                // This check comes first: a 403 uses the server text when it is non-blank and the
                // permission string otherwise, even if the text mentions dissolution.
                code == 403 -> MappedError(
                    null, raw.ifBlank { appContext.getString(R.string.change_record_error_permission) },
                )

                // A message containing either keyword maps to the fixed dissolved string, and the
                // server text is ignored.
                raw.contains("解散") || raw.contains("dissolved", ignoreCase = true) -> MappedError(
                    null, appContext.getString(R.string.change_record_error_dissolved),
                )

                // Because && binds tighter than ||, any positive code counts as a server error on
                // its own. Code 500 with an empty message shows the load-failed string. A null
                // code with "timeout" falls to the network string.
                code != null && code > 0 ||
                    raw.isNotEmpty() &&
                    !raw.contains("网络") &&
                    !raw.contains("network", ignoreCase = true) &&
                    !raw.contains("Unable to resolve", ignoreCase = true) &&
                    !raw.contains("timeout", ignoreCase = true) &&
                    !raw.contains("Failed to connect", ignoreCase = true) -> MappedError(
                    raw.ifBlank { appContext.getString(R.string.change_record_error_load_failed) }, null,
                )

                else -> MappedError(
                    appContext.getString(R.string.change_record_error_network), null,
                )
            }
            // A non-null fatal message is written into the state; otherwise the toast is stored.
            // The settled flag keeps its old value on a failed append and becomes true on a failed
            // first load.
            _state.update { old ->
                if (mapped.fatal != null) {
                    GroupMemberChangeRecordsUiState.copy(old, null, null, true, false, false, false, null, mapped.fatal, 11)
                } else {
                    GroupMemberChangeRecordsUiState.copy(old, null, null, if (append) old.firstScreenSettled else true, false, false, append, mapped.toast, null, 139)
                }
            }
        }
        else -> Unit
    }
    // Also reached for Resource kinds other than Success and Error.
    loadInProgress = false
}
