/*
 * Builds the recent-chat, contact and group lists for the share target picker from a remote
 * catalogue, keeping everything in memory. buildShareChatList calls fetchShareChatList, which
 * picks the private-space or social API by tab and wraps the reply in a Resource. Only on success
 * does it load friend remarks from the local friend store and hand the payload to
 * buildPickTargets, which turns each DTO into a ChatForwardTarget. Errors pass through with their
 * message and code.
 */
package app.im.group2

import app.chat.ChatForwardTarget
import app.chat.ContactNameComparator
import app.chat.ShareChatPickTargets
import app.util3.AuthSession
import app.util3.TextUtilsHelper
import com.ixrivel.core.model.Resource
import com.ixrivel.core.model.resolveUserDisplayName
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.data.dto.ShareChatListData
import com.ixrivel.feature.im.network.ImSocialApi
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceApi
import com.ixrivel.service.im.protocol.ImConversationIds
import com.ixrivel.service.im.protocol.ImP2pConversationIds
import friend.sync.FriendLocalRepository
import java.text.Collator
import java.util.Locale
import retrofit2.HttpException

/** 分享选人标签页数据（纯内存，不落库）。 */
class ShareChatRepository(private val friendLocalRepository: FriendLocalRepository) {

    private val imSocialApi: ImSocialApi = RetrofitManager.create(ImSocialApi::class.java)
    private val privateSpaceApi: PrivateSpaceApi = RetrofitManager.create(PrivateSpaceApi::class.java)

    /** 拉取分享用聊天目录（`tab`：1=隐私空间，其它=人脉）。 */
    suspend fun fetchShareChatList(tab: Int): Resource<ShareChatListData?> = try {
        val response = if (tab == 1) {
            privateSpaceApi.getShareChatList()
        } else {
            imSocialApi.getShareChatList()
        }
        if (response.isSuccess) {
            val data = response.data
            // Blank messages become null, so a success carries no empty message and a missing-data
            // error falls back to "empty data".
            val msg = response.msg?.trim()?.takeIf { it.isNotEmpty() }
            if (data != null) {
                Resource.Success(data, msg = msg)
            } else {
                Resource.Error(msg ?: "empty data", code = response.code)
            }
        } else {
            // A failed response's code and message are first passed to notifyRequiresReLogin, then
            // returned as the error.
            RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
            Resource.Error(response.msg, response.code)
        }
    } catch (e: Exception) {
        // A 401 while the session is logged out gives an error with no message; any other
        // exception gets a mapped message and the HTTP code, or a null code for non-HTTP failures.
        if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
            Resource.Error(null, e.code())
        } else {
            Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

    suspend fun buildShareChatList(tab: Int): Resource<ShareChatPickTargets> {
        val fetched = fetchShareChatList(tab)
        return when (fetched) {
            is Resource.Success -> {
                val payload = fetched.data
                val friendRemarks = loadFriendRemarks()
                val collator = Collator.getInstance(Locale.CHINA)
                Resource.Success(buildPickTargets(payload, friendRemarks, collator))
            }
            is Resource.Error -> Resource.Error(fetched.msg, fetched.code)
            Resource.Loading -> Resource.Loading
        }
    }

    /**
     * Maps friendUserId to the trimmed remark; friends with no or blank remark are left out, and
     * for duplicate ids the last one wins.
     */
    suspend fun loadFriendRemarks(): Map<Long, String> = friendLocalRepository.getAllFriends()
        .mapNotNull { friend ->
            friend.remark?.trim()?.takeIf { it.isNotEmpty() }?.let { remarkVal -> friend.friendUserId to remarkVal }
        }
        .toMap()

    private fun buildPickTargets(
        payload: ShareChatListData?,
        friendRemarks: Map<Long, String>,
        collator: Collator,
    ): ShareChatPickTargets {
        if (payload == null) {
            return ShareChatPickTargets(emptyList<ChatForwardTarget>(), emptyList<ChatForwardTarget>(), emptyList<ChatForwardTarget>())
        }
        val selfId = AuthSession.getUserId()
        val recents = payload.recentChats.orEmpty().mapNotNull { dto ->
            val id = dto.conversationId?.trim().orEmpty().takeIf { it.isNotEmpty() } ?: return@mapNotNull null
            val type = dto.conversationType ?: ImConversationIds.inferConversationType(id)
            // Only type 0 (the type given to contacts below) gets a peer id: a positive targetId,
            // else one resolved from the conversation id and own id, else 0.
            val targetUserId = when {
                type != 0 -> 0L
                else -> dto.targetId?.takeIf { it > 0L }
                    ?: ImConversationIds.resolvePeerUserId(id, selfId.toString()) ?: 0L
            }
            // Type 1 (as for groups) uses the group remark, then nickname; other types prefer the
            // server remark, then the local friend remark, before the nickname.
            val displayName = when (type) {
                1 -> TextUtilsHelper.firstNonBlank(dto.userGroupRemark, dto.nickName)
                else -> {
                    val remarkName = dto.remark?.trim()?.takeIf { it.isNotEmpty() } ?: friendRemarks[targetUserId]
                    resolveUserDisplayName(remarkName, dto.nickName)
                }
            }
            // The spirit flag is only kept for type 0 targets.
            ChatForwardTarget(
                id,
                type,
                displayName,
                dto.avatar?.trim().orEmpty(),
                targetUserId,
                type == 0 && dto.isSpirit,
            )
        }
        val contacts = payload.contacts.orEmpty().mapNotNull { dto ->
            val uid = dto.userId?.takeIf { it > 0L } ?: return@mapNotNull null
            val cid = ImP2pConversationIds.build(selfId, uid)
            if (cid.isBlank()) return@mapNotNull null
            val remarkName = dto.remark?.trim()?.takeIf { it.isNotEmpty() } ?: friendRemarks[uid]
            ChatForwardTarget(
                cid,
                0,
                resolveUserDisplayName(remarkName, dto.nickname),
                dto.avatar?.trim().orEmpty(),
                uid,
                dto.isSpirit,
            )
        }.sortedWith(ContactNameComparator(collator))
        // Groups are keyed by a group conversation id, carry user id 0 and no spirit flag; like
        // contacts they are sorted by name with the China-locale collator.
        val groups = payload.groups.orEmpty().mapNotNull { dto ->
            val gid = dto.groupId?.takeIf { it > 0L } ?: return@mapNotNull null
            val cid = ImConversationIds.buildGroup(gid)
            if (cid.isBlank()) return@mapNotNull null
            ChatForwardTarget(
                cid,
                1,
                TextUtilsHelper.firstNonBlank(dto.userGroupRemark, dto.groupName),
                dto.groupAvatar?.trim().orEmpty(),
                0L,
                false,
            )
        }.sortedWith(ContactNameComparator(collator))
        return ShareChatPickTargets(recents, contacts, groups)
    }
}
