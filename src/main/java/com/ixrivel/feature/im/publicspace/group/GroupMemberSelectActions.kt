package com.ixrivel.feature.im.publicspace.group

import app.im.group.AddGroupMembersJob
import app.im.group.BlacklistLoader
import app.im.group.CreateGroupChatUiState
import app.im.group.GroupMemberSelectViewModel
import app.im.group.LoadGroupMembersJob
import app.im.group.MemberIdsLoader
import app.im.group.createGroupTask
import app.im.group.loadAllGroupMembers
import app.im.group.loadGroupMembers
import app.im.group.memberUpdateTask
import app.im.group.refreshGroupTask
import app.im.group.sendFriendItem
import app.im.group.sendGroupId
import app.im.group.updateMembersCoroutine
import app.im.group.updateMuteCoroutine
import com.ixrivel.feature.im.model.CreateGroupChatFriendItem
import android.app.Activity
import android.content.Intent
import app.util3.MutedMemberIntents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.update

/*
 * The member picker's actions, as CreateGroupChatActivity calls them on its view model. The Java
 * view model keeps the state and the result channels; the work is done by its loaders and tasks.
 */

/** A new group from the picked users; its result comes on [summaryFlow]. */
suspend fun GroupMemberSelectViewModel.onConfirmCreate(userIds: List<Long>) = createGroupTask(this, userIds)

/** Makes the picked members admins (owner only); the outcome comes on [events]. */
suspend fun GroupMemberSelectViewModel.updateAdmins(groupId: Long, userIds: List<Long>) =
    updateMembersCoroutine(this, groupId, userIds)

/** Mutes the picked members one by one; the outcome comes on [events]. */
suspend fun GroupMemberSelectViewModel.muteMembers(userIds: List<Long>, groupId: Long, state: CreateGroupChatUiState) =
    AddGroupMembersJob(userIds, this, groupId, state)

/** Removes the picked members from the group; the outcome comes on [events]. */
suspend fun GroupMemberSelectViewModel.removeMembers(groupId: Long, userIds: List<Long>) =
    updateMuteCoroutine(this, groupId, userIds)

/** Invites the picked friends into the group; the outcome comes on [events]. */
suspend fun GroupMemberSelectViewModel.onSelectInviteFriends(groupId: Long, userIds: List<Long>) =
    memberUpdateTask(this, groupId, userIds)

/** Blacklists the picked friends; the outcome comes on [blacklistDoneEvent]. */
suspend fun GroupMemberSelectViewModel.onBlacklistSelectConfirm(userIds: List<Long>) =
    app.im.group.removeMembers(this, userIds)

/** Hands the picked id back as the forward target ([stateFlow]). */
suspend fun GroupMemberSelectViewModel.onSelectForwardTarget(userId: Long) = sendGroupId(this, userId)

/** Hands the picked friend back as the card to share ([membersFlow]). */
suspend fun GroupMemberSelectViewModel.onSelectShareCardTarget(item: CreateGroupChatFriendItem) = sendFriendItem(this, item)

/** Syncs the friend list with the server; the local list follows through [initDbSync]. */
suspend fun GroupMemberSelectViewModel.loadFriendList() = refreshGroupTask(this)

/** Lists the local friends, those in inGroupUserIds disabled. */
fun GroupMemberSelectViewModel.initDbSync() = startCollecting()

suspend fun GroupMemberSelectViewModel.fetchMembersForMute(groupId: Long) = loadAllGroupMembers(this, groupId)

suspend fun GroupMemberSelectViewModel.fetchMembersForAdmin(groupId: Long) = loadGroupMembers(this, groupId)

suspend fun GroupMemberSelectViewModel.fetchMembersForRemove(groupId: Long) = LoadGroupMembersJob(this, groupId)

/** Friends already in the group stand disabled in the friend list. */
suspend fun GroupMemberSelectViewModel.fetchInGroupFriendIds(groupId: Long) = MemberIdsLoader(this, groupId).load()

/** Users already blacklisted stand disabled in the friend list. */
suspend fun GroupMemberSelectViewModel.fetchBlacklist() = BlacklistLoader(this).load()

/** Filters the shown list by [keyword], keeping the full list and the picks. */
fun GroupMemberSelectViewModel.updateKeyword(keyword: String) {
    state.update {
        val shown = GroupMemberSelectViewModel.filterFriends(keyword, it.allFriends) as List<CreateGroupChatFriendItem>
        CreateGroupChatUiState.`copy$default`(it, null, 0L, 0L, null, null, shown, keyword, null, 0, false, false, 2047 - 32 - 64)
    }
}

val GroupMemberSelectViewModel.blacklistDoneEvent: Flow<Any?> get() = loadingFlow

/** The picked forward target (a user id), as the state collector hands it back. */
val GroupMemberSelectViewModel.stateFlow: Flow<Any?> get() = clickFlow

/** The picked contact card, as the members collector hands it back. */
val GroupMemberSelectViewModel.membersFlow: Flow<Any?> get() = pickedFriendFlow

/** A group made, as the summary collector closes on. */
val GroupMemberSelectViewModel.summaryFlow: Flow<Any?> get() = toastFlow

/** Member changes (admins set, members muted, removed or invited), as the events collector hands them back. */
val GroupMemberSelectViewModel.events: Flow<Any?>
    get() = merge(refreshFlow, dialogFlow, finishFlow, navFlow)

/**
 * Closes the picker after a blacklist or member change. A success (true, or the muted members) is
 * handed back as RESULT_OK, the muted members under MutedMemberIntents' keys, so the opening
 * screen refreshes; a failure closes without a result.
 */
fun CreateGroupChatActivity.finishWithResult(outcome: Any?) {
    if (outcome == true) {
        setResult(Activity.RESULT_OK)
    } else if (outcome is List<*> && outcome.isNotEmpty()) {
        setResult(Activity.RESULT_OK, Intent().also { MutedMemberIntents.putMutedMembers(it, outcome) })
    }
    finish()
}

/** Hands the picked forward target back as RESULT_OK under the key the picker reads a user id from. */
fun CreateGroupChatActivity.finishWithForwardTarget(userId: Any?) {
    if (userId is Long && userId > 0L) {
        setResult(Activity.RESULT_OK, Intent().putExtra("target_user_id", userId))
    }
    finish()
}

/** Hands the picked contact card back as RESULT_OK under the keys the chat's card result reads. */
fun CreateGroupChatActivity.finishWithShareCard(pick: Any?) {
    if (pick is app.im.group.ShareCardPickResult) {
        setResult(
            Activity.RESULT_OK,
            Intent()
                .putExtra("result_already_confirmed", true)
                .putExtra("result_share_card_user_id", pick.userId)
                .putExtra("result_share_card_nickname", pick.nickname)
                .putExtra("result_share_card_avatar", pick.avatar),
        )
    }
    finish()
}
