package app.im.conversationgroup

import com.ixrivel.core.model.Resource
import com.ixrivel.feature_im.R
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update

/**
 * Loads the friends and groups the home search filters (both at once) and rebuilds the rows for
 * the current keyword. A failed load keeps dataLoaded false, so the screen loads again when it is
 * created anew.
 */
suspend fun ImHomeSearchViewModel.loadSearchData() {
    mutableUiState.update {
        ImHomeSearchUiState(it.mode, it.keyword, true, false, it.dataLoaded, it.allFriends, it.allGroups, it.listItems)
    }
    val (friendsResult, groupsResult) = coroutineScope {
        val friendsJob = async { friendRepository.getSocialFriends(false) }
        val groupsJob = async { friendRepository.getGroupList(false) }
        friendsJob.await() to groupsJob.await()
    }
    val failed = friendsResult is Resource.Error || groupsResult is Resource.Error
    mutableUiState.update {
        val friends = (friendsResult as? Resource.Success)?.data ?: it.allFriends
        val groups = (groupsResult as? Resource.Success)?.data ?: it.allGroups
        val next = ImHomeSearchUiState(it.mode, it.keyword, false, failed, !failed, friends, groups, it.listItems)
        ImHomeSearchUiState(next.mode, next.keyword, false, failed, !failed, friends, groups, buildItems(next))
    }
    if (failed) {
        showToast(appContext.getString(R.string.common_sync_failed))
    }
}

/** Takes the typed keyword and rebuilds the rows for it in the current mode. */
fun ImHomeSearchViewModel.updateKeyword(keyword: String) {
    mutableUiState.update {
        val next = ImHomeSearchUiState(it.mode, keyword, it.loading, it.loadFailed, it.dataLoaded, it.allFriends, it.allGroups, it.listItems)
        ImHomeSearchUiState(next.mode, keyword, next.loading, next.loadFailed, next.dataLoaded, next.allFriends, next.allGroups, buildItems(next))
    }
}
