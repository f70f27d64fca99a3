/*
 * Holds the blacklist screen's state and runs its two server actions: loading the active blacklist
 * and removing one user from it. Both write to one MutableStateFlow that the screen reads through
 * the read-only uiState, and each update replaces the whole BlacklistUiState.
 */
package addfriend.ui

import android.content.Context
import app.im.group2.GroupRepository
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.data.dto.SocialBlacklistData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class FriendsViewModel(
    internal val context: Context,
    internal val friendRepository: GroupRepository,
) : BaseViewModel() {
    /**
     * Guards refresh against overlapping loads; it is set before the coroutine starts and cleared
     * only after the result is handled.
     */
    internal var loading: Boolean = false
    val state = MutableStateFlow(BlacklistUiState(emptyList<SocialBlacklistData>(), false, false, false))
    val uiState: StateFlow<BlacklistUiState> = state.asStateFlow()

    fun refresh(force: Boolean) {
        if (loading) {
            return
        }
        loading = true
        launch(false, false) {
            // A forced refresh keeps the current items and dataLoaded and only raises
            // isPullRefreshing; a normal one keeps the items but clears dataLoaded and the refresh
            // flag.
            if (force) {
                state.update { BlacklistUiState(it.items, it.dataLoaded, false, true) }
            } else {
                state.update {
                    BlacklistUiState(it.items, false, false, false)
                }
            }
            when (val result = friendRepository.fetchActiveBlacklist()) {
                Resource.Loading -> Unit
                is Resource.Success -> {
                    // Success replaces the list with the server data, or an empty list when that
                    // is null, and clears the failure and refresh flags.
                    state.update {
                        BlacklistUiState(
                            result.data.orEmpty(),
                            true,
                            false,
                            false,
                        )
                    }
                }
                is Resource.Error -> {
                    // Failure keeps the old items, marks the load as done and failed, and ends the
                    // refresh; the toast uses the trimmed server message unless it is null or
                    // blank.
                    state.update { BlacklistUiState(it.items, true, true, false) }
                    showToast(
                        result.msg?.trim()
                            .takeIf { !it.isNullOrEmpty() }
                            // fallback text when the server sends no message
                            ?: context.getString(2131952363),
                    )
                }
            }
            loading = false
        }
    }

    fun removeFromBlacklist(blackUserId: Long) {
        // IDs of zero or below are ignored and no request is sent.
        if (blackUserId > 0L) {
            launch(true, false) {
                when (val result = friendRepository.removeFromBlacklist(blackUserId)) {
                    is Resource.Success -> {
                        showToast(context.getString(2131952366))
                        // Drops every item whose blackUserId matches, so duplicates all go, and
                        // leaves the three flags as they were.
                        state.update { current ->
                            BlacklistUiState(current.items.filter { (it as SocialBlacklistData).blackUserId != blackUserId }, current.dataLoaded, current.loadFailed, current.isPullRefreshing)
                        }
                    }
                    is Resource.Error -> {
                        showToast(
                            result.msg?.trim()
                                .takeIf { !it.isNullOrEmpty() }
                                // fallback text when the server sends no message
                                ?: context.getString(2131952365),
                        )
                    }
                    Resource.Loading -> Unit
                }
            }
        }
    }
}
