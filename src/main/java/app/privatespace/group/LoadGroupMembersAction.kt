/*
 * Fetches the group's members, stores the set of active member user ids in state, then starts a
 * friend list refresh; an error shows a toast instead.
 */
package app.privatespace.group

import androidx.lifecycle.viewModelScope
import com.ixrivel.core.model.Resource
import app.im.group.copy
import kotlinx.coroutines.launch

internal suspend fun PrivateSpaceGroupViewModel.loadGroupMembersAction(groupId: Long) {
    when (val r = privateSpaceRepository.fetchGroupMembers(groupId)) {
        is Resource.Success -> {
            // Inactive members and ids of 0 or below are dropped, and duplicates collapse, so ids
            // 5, 5 and 0 give {5}.
            val ids = r.data.orEmpty()
                .filter { it.isActiveMember() }
                .map { it.resolvedUserIdLong() }
                .filter { it > 0L }
                .toSet()
            // 原子地更新群内成员 ID 集合
            while (true) {
                val c = state.value
                // A failed compareAndSet means another writer changed state after the read; the
                // loop rereads so that change is kept.
                if (state.compareAndSet(c, c.copy(inGroupUserIds = ids))) {
                    break
                }
            }
            refreshJob = viewModelScope.launch { initPrivateSpaceFriendsFromAccountsInternal() }
        }
        is Resource.Error -> {
            val msg = r.msg?.trim().orEmpty().ifEmpty { appContext.getString(R.string.changjian_string_7a833) }
            showToast(msg)
        }
        else -> Unit
    }
}
