/*
 * Turns a snapshot of raw conversations, plus friend and group data, into the sorted list state
 * for the conversation screen. It first builds lookup maps keyed by friend id, then hides
 * private-space sessions and drops ordinary sessions whose group is not in groupMembers or whose
 * peer is not a friend. The remaining rows are mapped to ImMessage items. Each conversation-group
 * folder then takes an aggregated preview, unread total and mention flag from its member
 * conversations, and those members are removed from the top level. The final order puts pinned
 * rows first, then sorts by last message time, newest first.
 */
package app.im.conversationgroup

import app.im.support.ConversationPreviewFormatter
import app.util3.ConversationItemMapper
import app.util3.CurrentUserHolder
import com.ixrivel.feature.im.data.dto.SocialFriendData
import com.ixrivel.feature.im.data.dto.SocialGroupData
import com.ixrivel.feature.im.model.ImMessage
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceMemberDto
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceSessionFilter
import com.ixrivel.service.im.api.ConversationVO
import com.ixrivel.service.im.api.ImConversationListTip
import com.ixrivel.service.im.protocol.ImConversationIds

internal class ConversationListBuilder(
    private val owner: ConversationListViewModel,
) {
    suspend operator fun invoke(
        snapshot: Triple<List<ConversationVO>, List<ConversationVO>, List<PrivateSpaceMemberDto>>,
        friends: List<SocialFriendData>,
        groupMembers: Map<Long, SocialGroupData>,
        filters: Triple<Boolean, Set<String>, Map<String, Set<String>>>,
    ): ImMessageListUiState {
        val (conversationsRaw, privateSpaceDrafts, memberDrafts) = snapshot
        // filters carries the flag passed on as dataLoaded, the ids of conversations placed in
        // folders, and each folder id's member conversation ids.
        val (shouldAuthenticate, cgConversationIdSet, cgMembersMap) = filters
        val currentSid = CurrentUserHolder.getUserIdString()
        // The member index and the imported private-space ids are computed once and used by the
        // visibility filter below.
        val memberIndex = PrivateSpaceSessionFilter.MemberIndex.from(memberDrafts)
        val privateSpaceIds = PrivateSpaceSessionFilter.importedConversationIds(privateSpaceDrafts, memberIndex, currentSid)

        // An avatar is kept only when it is non-blank and not the default image. For example,
        // "img/avatar/default.png/" is trimmed to a file name of default.png, so that friend gets
        // no entry. In every map here, friends without an id are skipped and a repeated id keeps
        // its last value.
        val friendAvatarById: Map<Long, String> = friends
            .mapNotNull { friend ->
                val friendId = friend.friendUserId ?: return@mapNotNull null
                val avatar = friend.avatar?.trim().orEmpty().ifEmpty { null }
                val normalized = avatar
                    ?.takeIf { original ->
                        val path = original.trim().trimEnd('/')
                        val fileName = path.substringAfterLast('/', path)
                        path.isNotEmpty() &&
                            !fileName.equals("default.png", ignoreCase = true) &&
                            !path.endsWith("avatar/default.png", ignoreCase = true)
                    }
                    ?: return@mapNotNull null
                friendId to normalized
            }
            .toMap()

        val friendRemarkById: Map<Long, String> = friends
            .mapNotNull { friend ->
                val friendId = friend.friendUserId ?: return@mapNotNull null
                val remark = friend.remark?.trim().orEmpty()
                if (remark.isEmpty()) return@mapNotNull null
                friendId to remark
            }
            .toMap()

        val friendNicknameById: Map<Long, String> = friends
            .mapNotNull { friend ->
                val friendId = friend.friendUserId ?: return@mapNotNull null
                val nickname = friend.nickname?.trim().orEmpty()
                if (nickname.isEmpty()) return@mapNotNull null
                friendId to nickname
            }
            .toMap()

        // Spirit 标签：好友列表中 isSpirit == true 的 userId 映射
        val spiritFriendIds: Map<Long, Boolean> = friends
            .mapNotNull { friend ->
                val friendId = friend.friendUserId ?: return@mapNotNull null
                if (friend.isSpirit) friendId to true else null
            }
            .toMap()

        // A one-to-one session passes the relation check only if its resolved peer id is in this
        // set.
        val friendIds = friends.mapNotNull { it.friendUserId }.toSet()
        // A conversation is hidden when its id was imported into the private space or when it
        // matches a private-space member by id, type and target.
        val visibleConversations = conversationsRaw.filter { vo ->
            vo.conversationId !in privateSpaceIds &&
                !PrivateSpaceSessionFilter.matchesConversationId(
                    conversationId = vo.conversationId,
                    index = memberIndex,
                    selfUserId = currentSid,
                    conversationType = vo.conversationType,
                    targetId = vo.targetId,
                )
        }
        val baseFiltered = visibleConversations
            .filter { vo ->
                val isTraceOnly = vo.conversationType == 2 && !ImConversationIds.isSystem(vo.conversationId)
                // 只有普通会话才需要校验好友 / 群关系，其余会话直接保留
                val needsRelationCheck = !ImConversationIds.isConversationGroupFolder(vo.conversationId) &&
                    !isTraceOnly &&
                    !com.ixrivel.service.im.protocol.ImConversationIds.isP2p(vo.conversationId) &&
                    !com.ixrivel.service.im.protocol.ImConversationIds.isGroup(vo.conversationId) &&
                    !vo.shouldShowInSessionList()
                if (!needsRelationCheck) return@filter true
                // conversationType 1 also counts as a group, so a session whose id does not look
                // like a group is still checked against groupMembers.
                val isGroup = com.ixrivel.service.im.protocol.ImConversationIds.isGroup(vo.conversationId) || vo.conversationType == 1
                if (isGroup) {
                    // The group id comes from the conversation id, else from the trimmed targetId.
                    // For example, " 42 " gives 42, and the row is kept only if groupMembers has
                    // key 42; an unparsable id drops the row.
                    val groupId = com.ixrivel.service.im.protocol.ImConversationIds.resolveGroupId(vo.conversationId)
                        ?: vo.targetId.trim().toLongOrNull()
                        ?: return@filter false
                    groupMembers.keys.contains(groupId)
                } else if (com.ixrivel.service.im.protocol.ImConversationIds.isConversationGroupFolder(vo.conversationId)) {
                    true
                } else if (com.ixrivel.service.im.protocol.ImConversationIds.matchesSystemSession(vo.conversationId, vo.conversationType)) {
                    false
                } else {
                    // The peer id prefers a numeric targetId and falls back to resolving it from
                    // the conversation id for the current user. If neither yields an id, the row
                    // is dropped.
                    val resolvedPeerId = vo.targetId.trim().toLongOrNull()
                        ?: com.ixrivel.service.im.protocol.ImConversationIds.resolvePeerUserId(vo.conversationId, currentSid)
                        ?: return@filter false
                    friendIds.contains(resolvedPeerId)
                }
            }

        // Each surviving conversation is mapped with the friend maps, group data and current user
        // id.
        val items: List<ImMessage> = baseFiltered
            .map { vo ->
                ConversationItemMapper.buildConversationItem(
                    vo,
                    friendAvatarById,
                    friendRemarkById,
                    friendNicknameById,
                    spiritFriendIds,
                    groupMembers,
                    currentSid,
                )
            }

        // Index for folder member lookup; a repeated conversation id keeps the last item.
        val itemById = items.associateBy(ImMessage::conversationId)
        val mergedItems = items
            .mapNotNull { item ->
                if (item.isConversationGroupFolder) {
                    // A folder without an id looks up the empty key. When none of its members are
                    // found, the folder item is kept unchanged.
                    val groupId = item.conversationGroupFolderId().orEmpty()
                    val memberIds = cgMembersMap[groupId].orEmpty()
                    val conversationOwner2 = owner
                    // Member ids with no mapped item, such as rows filtered out above, are
                    // skipped.
                    val members = memberIds.mapNotNull { cid -> itemById[cid] }
                    if (members.isEmpty()) return@mapNotNull item
                    // The main member is a pinned one before an unpinned one, with ties broken by
                    // lastMessageTime compared as text. maxWithOrNull is null only for an empty
                    // list, and that case is handled above.
                    val main = members.maxWithOrNull(compareBy<ImMessage> { g -> g.isPinned }.thenBy { g -> g.lastMessageTime.orEmpty() }) ?: members.last()
                    val senderName = main.lastMessageSenderName.trim()
                    // The preview prefix is the self marker for own messages, else the sender
                    // name, else the chat title for a one-to-one chat, else nothing.
                    val prefix = when {
                        ImConversationListTip.isSelfSender(senderName) -> "\u0001SELF"
                        senderName.isNotEmpty() -> senderName
                        !main.isGroupChat -> main.listTitle()
                        else -> ""
                    }
                    val senderUserId = ""
                    // The folder takes the main member's last message, type, time and seq. Its
                    // preview is built as a group preview with an empty peer name and no draft.
                    // The separate sender name is cleared because the prefix already goes into the
                    // preview. Unread counts are summed with negatives clamped, so 3, -1 and 2
                    // give 5.
                    item.copy(
                        lastMessageContent = ConversationPreviewFormatter.buildConversationPreview(
                            context = conversationOwner2.appContext,
                            typeCode = main.lastMessageType,
                            lastMessageContent = main.lastMessageContent,
                            lastMessageSenderName = prefix,
                            peerDisplayName = senderUserId,
                            isGroup = true,
                            conversationId = main.conversationId,
                            draft = "",
                            showListTip = members.any { g -> g.hasAtMe },
                        ).toString(),
                        lastMessageSenderName = "",
                        lastMessageTime = main.lastMessageTime,
                        lastMessageType = main.lastMessageType,
                        unreadCount = members.sumOf { g -> g.unreadCount.coerceAtLeast(0) },
                        lastSeq = main.lastSeq,
                        hasAtMe = members.any { g -> g.hasAtMe },
                    )
                } else {
                    // Plain conversations listed in any folder are dropped from the top level.
                    item.takeUnless { g -> g.conversationId in cgConversationIdSet }
                }
            }
            .sortedWith(
                compareByDescending<ImMessage> { g -> g.isPinned }
                    .thenByDescending { g -> g.lastMessageTime.orEmpty() },
            )

        // dataLoaded mirrors the view model's loading flag (shouldAuthenticate).
        return ImMessageListUiState(mergedItems, shouldAuthenticate)
    }
}
