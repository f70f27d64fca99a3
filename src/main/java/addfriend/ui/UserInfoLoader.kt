/*
 * Searches users by keyword and stores the first result with a positive user id as the navigation
 * target.
 */
package addfriend.ui

import com.ixrivel.core.model.Resource
import kotlinx.coroutines.flow.update

internal suspend fun userInfoLoader(panel: FriendSearchViewModel, keyword: String) {
    when (val result = panel.friendRepository.searchUser(keyword)) {
        is Resource.Success -> {
            val targetUserId = result.data.orEmpty()
                .firstOrNull { value -> value.userId > 0 }
                ?.userId
            // With no such result, the target becomes null and the second field is set to true.
            panel.mutableState.update { previous ->
                SearchPageState(previous.keyword, targetUserId == null, targetUserId)
            }
        }
        is Resource.Error -> {
            panel.mutableState.update { previous ->
                SearchPageState(previous.keyword, false, previous.navigateUserId)
            }
            // Only a null message falls back to a fixed string; a blank message is shown as it is.
            panel.showToast(result.msg ?: panel.appContext.getString(2131952344))
        }
        Resource.Loading -> Unit
    }
}
