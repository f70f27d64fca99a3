/*
 * Loads group details for the settings screen into the view model's state flow, turning loading on
 * at the start and off in the final write. It resolves a label ID, then tries private-space group
 * info, the remote group detail and the local cache in turn, each only when the earlier sources
 * gave nothing. Name, avatar and announcement each take the first non-blank candidate in a fixed
 * order. Edit permission comes from the group info when present, otherwise from an admin check
 * over the members.
 */
package app.privatespace.group

import app.privatespace.chat.StepFlow
import app.util3.AuthSession
import app.util3.CloseableUtils
import app.util3.GroupPermissions
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData
import com.ixrivel.service.im.protocol.ImConversationIds
import kotlinx.coroutines.flow.MutableStateFlow

suspend fun LoadGroupInfoCoroutine(
    viewModel: PrivateSpaceGroupSettingsViewModel,
    cachedGroupId: Long,
    groupId: Long,
    defaultName: String,
) {
    // Mark the state as loading
    var stateRef: MutableStateFlow<GroupState>
    var currentValue: GroupState
    var updated: GroupState
    // Retries until the copy is written over the exact value it was made from, so a concurrent
    // change to other fields is not lost.
    do {
        stateRef = viewModel.mutableState
        currentValue = stateRef.value
        updated = currentValue.copy(loading = true)
    } while (!stateRef.compareAndSet(currentValue, updated))

    // A positive cached label ID skips the lookup; otherwise the label ID is fetched by group ID.
    val labelId = if (cachedGroupId > 0L) {
        cachedGroupId
    } else {
        viewModel.fetchGroupLabelId(groupId)
    }

    // A label ID of zero or below means no private-space info is requested; any non-success result
    // also gives null.
    val groupInfo = if (labelId > 0L) {
        when (val result = viewModel.privateSpaceRepository.fetchGroupInfo(labelId)) {
            else -> if (result is Resource.Success) result.data else null
        }
    } else {
        null
    }

    // The remote detail is requested only when group info is missing and the group ID is positive.
    val remoteGroup = if (groupInfo == null && groupId > 0L) {
        when (val result = viewModel.friendRepository.getGroupDetail(groupId)) {
            else -> if (result is Resource.Success) result.data else null
        }
    } else {
        null
    }

    // Falls back to the locally cached group when no remote group was loaded
    val localGroup = remoteGroup ?: if (groupInfo == null && groupId > 0L) {
        viewModel.friendRepository.getGroup(groupId)
    } else {
        null
    }

    // Members are only needed for the admin check, so none are loaded when group info exists. With
    // a positive label ID they come from the private-space repository, otherwise from the friend
    // repository by group ID. Only active members are kept, a null list counts as empty, and a
    // failed fetch gives null.
    val groupMembers = if (groupInfo != null) {
        null
    } else if (labelId <= 0L) {
        if (groupId > 0L) {
            val result = viewModel.friendRepository.loadGroupMembers(groupId, false)
            if (result is Resource.Success) {
                var list = result.data
                if (list == null) list = emptyList()
                list.filter { (it as SocialGroupMemberData).isActiveMember() }
            } else {
                null
            }
        } else {
            null
        }
    } else {
        val result = viewModel.privateSpaceRepository.fetchGroupMembers(labelId)
        if (result is Resource.Success) {
            var list = result.data
            if (list == null) list = emptyList()
            list.filter { (it as SocialGroupMemberData).isActiveMember() }
        } else {
            null
        }
    }

    // When no member list was loaded, the admin check runs over an empty list.
    val canEdit = if (groupInfo != null) {
        groupInfo.canManageGroup()
    } else {
        val members = groupMembers ?: emptyList()
        GroupPermissions.isGroupAdmin(localGroup, members, AuthSession.getUserId())
    }

    // A name already pending in the view model wins; otherwise, for example, a blank info name and
    // a remote name of " Team " give "Team".
    var finalName = viewModel.pendingGroupName
    if (finalName.isBlank()) {
        val infoName = groupInfo?.groupName?.let { it.trim() } ?: ""
        finalName = infoName
        if (finalName.isBlank()) {
            val remoteName = remoteGroup?.groupName?.let { it.trim() } ?: ""
            finalName = remoteName
            if (finalName.isBlank()) {
                val localName = localGroup?.groupName?.let { it.trim() } ?: ""
                finalName = localName
                if (finalName.isBlank()) {
                    finalName = defaultName.trim()
                }
            }
        }
    }

    // The avatar follows the same order as the name, ending with the conversation and the current
    // state.
    var finalAvatar = viewModel.avatarUrl
    if (finalAvatar.isBlank()) {
        val infoAvatar = groupInfo?.avatarUrl?.let { it.trim() } ?: ""
        finalAvatar = infoAvatar
        if (finalAvatar.isBlank()) {
            val remoteAvatar = remoteGroup?.groupAvatar?.let { it.trim() } ?: ""
            finalAvatar = remoteAvatar
            if (finalAvatar.isBlank()) {
                val localAvatar = localGroup?.groupAvatar?.let { it.trim() } ?: ""
                finalAvatar = localAvatar
                if (finalAvatar.isBlank()) {
                    // Last resort: the avatar of the group conversation, then the current state
                    if (groupId <= 0L) {
                        finalAvatar = ""
                    } else {
                        val conversationId = ImConversationIds.buildGroup(groupId)
                        // Suspends until the first value of the wrapped conversation flow arrives;
                        // a value that is not a String fails the cast.
                        finalAvatar = CloseableUtils.awaitFirst(
                            StepFlow(viewModel.imService.observeConversations(1), conversationId, 6)
                        ) as String
                    }
                    if (finalAvatar.isBlank()) {
                        finalAvatar = viewModel.mutableState.value.groupAvatar
                    }
                }
            }
        }
    }

    // Only group info supplies a resolved signature; a missing one counts as blank.
    val announcement = if (groupInfo != null) {
        val a = groupInfo.resolvedGroupSignature() ?: ""
        a
    } else {
        ""
    }

    // The remote signature is trimmed, but the local one is used as stored, untrimmed.
    val finalAnnouncement = if (announcement.isBlank()) {
        val remoteSig = remoteGroup?.groupSignature?.let { it.trim() } ?: ""
        if (remoteSig.isBlank()) {
            localGroup?.groupSignature ?: ""
        } else {
            remoteSig
        }
    } else {
        announcement
    }

    // The final write sets every loaded field and clears loading in one atomic update.
    do {
        stateRef = viewModel.mutableState
        currentValue = stateRef.value
        val full = currentValue.copy(
            labelId = labelId,
            groupName = finalName,
            groupAvatar = finalAvatar,
            groupSignature = finalAnnouncement,
            canEdit = canEdit,
            loading = false,
        )
    } while (!stateRef.compareAndSet(currentValue, full))
}
