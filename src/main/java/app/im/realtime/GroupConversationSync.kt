/*
 * Fetches a group's detail from the repository and upserts its group conversation in the IM
 * service. A blank display name or missing data skips the write, and error or loading results are
 * ignored. A concurrent key set drops repeat calls for a group already being fetched.
 */
package app.im.realtime

import app.im.group2.GroupRepository
import com.ixrivel.core.model.Resource
import com.ixrivel.service.im.api.IImRealtimeService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.ConcurrentHashMap

/**
 * Fetches group details and upserts the matching group conversation.
 */
class GroupConversationSync(
    @JvmField val friendRepository: GroupRepository,
    internal val imService: IImRealtimeService,
) {
    /**
     * SupervisorJob keeps one failed child from cancelling the other coroutines launched in this
     * scope.
     */
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val inFlightGroups = ConcurrentHashMap.newKeySet<String>()

    suspend fun fetchGroupInfo(groupId: Long, groupType: Int) {
        // Type 2 with id 42 gives "2:42", so the same id under another type is fetched separately.
        val groupKey = "$groupType:$groupId"
        // add returns false while the key is held, so a concurrent call for the same group returns
        // without fetching.
        if (inFlightGroups.add(groupKey)) {
            try {
                when (val result = friendRepository.getGroupDetail(groupId)) {
                is Resource.Success -> {
                    val group = result.data ?: return
                    val groupName = group.displayName().trim()
                    if (groupName.isEmpty()) return

                    // A blank avatar becomes null rather than an empty string.
                    val avatarUrl = group.groupAvatar?.trim()?.takeIf { it.isNotEmpty() }
                    // Type 1 passes createIfMissing as false, so it only updates an existing
                    // conversation.
                    val isReminderGroup = groupType == 1
                    imService.upsertGroupConversation(
                        groupId = groupId,
                        groupName = groupName,
                        groupAvatar = avatarUrl,
                        msgScope = groupType,
                        createIfMissing = !isReminderGroup,
                    )
                }
                is Resource.Error -> Unit
                Resource.Loading -> Unit
                }
            } finally {
                // Runs on every exit, including the early returns and exceptions, so a failed
                // fetch never blocks later retries.
                inFlightGroups.remove(groupKey)
            }
        }
    }
}
