package app.im.group2

import app.util3.AuthSession
import badge.ApplyBadgeRefreshNotifier
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData
import com.ixrivel.feature.im.network.ImSocialApi
import com.ixrivel.service.im.api.ImGroupMemberDisplayNameCache
import friend.sync.FriendLocalRepository
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.sync.Mutex
import retrofit2.HttpException

/**
 * Social operations for groups and friends: muted-member lookups, blacklist and membership
 * checks, ignoring friend and group requests, group updates and per-user cache resets.
 */
class GroupRepository(
    private val friendLocalRepository: FriendLocalRepository,
    private val applyBadgeRefreshNotifier: ApplyBadgeRefreshNotifier,
) {

    private val socialApi: ImSocialApi =
        RetrofitManager.create(ImSocialApi::class.java)

    private val mutex = Mutex()

    private var groupsById: Map<*, *> = emptyMap<Any, Any>()
    private var lastRefreshTime: Long = 0L

    private val snapshotMutex = Mutex()
    private var snapshotVersion: Long = 0L

    @Volatile
    private var snapshotUserId: Long = 0L

    @Volatile
    private var snapshot: Map<*, *>? = null

    private val memberCacheMutex = Mutex()
    private val memberCache = ConcurrentHashMap<Long, List<SocialGroupMemberData>>()
    private var cacheVersion: Long = 0L

    fun resetFriendCacheIfUserChanged() {
        val currentUserId = AuthSession.getUserId()
        // lastRefreshTime holds the user id seen at the previous reset. A different id empties
        // groupsById so groups loaded for one account are dropped when another signs in.
        if (currentUserId != lastRefreshTime) {
            groupsById = emptyMap<Any, Any>()
            lastRefreshTime = currentUserId
        }
    }

    fun resetGroupCacheIfUserChanged() {
        val currentUserId = AuthSession.getUserId()
        // cacheVersion holds the user id seen at the previous reset. On a change, both the member
        // cache and the shared display-name cache are cleared, so names from the previous account
        // are not reused.
        if (currentUserId != cacheVersion) {
            memberCache.clear()
            cacheVersion = currentUserId
            ImGroupMemberDisplayNameCache.invalidateAll()
        }
    }

    /** Drops the cached members of one group, or of all groups when no valid id is given. */
    fun invalidateMemberCache(groupId: Long?) {
        // The user check runs first, so after an account switch everything is cleared before the
        // single-group removal.
        resetGroupCacheIfUserChanged()
        // A null, zero or negative id clears every group's members and display names.
        if (groupId != null && groupId > 0L) {
            memberCache.remove(groupId)
            ImGroupMemberDisplayNameCache.invalidateGroup(groupId)
        } else {
            memberCache.clear()
            ImGroupMemberDisplayNameCache.invalidateAll()
        }
    }

    suspend fun getMutedMembers(groupId: Long): Resource<List<SocialGroupMemberData>> {
        return when (val result = loadGroupMembers(groupId, true)) {
            is Resource.Success -> {
                // Null data counts as an empty list. Only members that are both active and
                // partially muted are kept.
                val members = result.data.orEmpty()
                    .filter { it.isActiveMember && it.isPartialMuted }
                Resource.Success(members)
            }

            is Resource.Error -> result
            is Resource.Loading -> result
        }
    }

    suspend fun hasLocalFriends(): Boolean =
        friendLocalRepository.getAllFriends().isNotEmpty()

    suspend fun isBlacklisted(userId: Long): Boolean {
        if (userId <= 0) return false
        val result = fetchActiveBlacklist()
        // Errors and loading states read as "not blacklisted".
        if (result !is Resource.Success) return false
        return result.data.orEmpty()
            .any { it.blackUserId == userId }
    }

    suspend fun isActiveGroupMember(groupId: Long): Boolean {
        if (groupId <= 0) return false
        val myUserId = AuthSession.getUserId()
        // With no logged-in user (id 0 or below), no member could match, so the lookup is skipped.
        if (myUserId <= 0) return false
        val result = loadGroupMembers(groupId, true)
        // Any non-success result reports false, the same as not being a member.
        if (result !is Resource.Success) return false
        val members = result.data.orEmpty()
        return members.any { member ->
            member.resolvedUserIdLong() == myUserId && member.isActiveMember
        }
    }

    suspend fun ignoreFriendRequest(userId: Long): Resource<Long> {
        val result = try {
            val response = socialApi.ignoreFriendRequest(userId)
            if (!response.isSuccess) {
                // The code and message are passed on so a session-expiry code can start re-login
                // handling. The server's message and code are then returned as the error.
                RetrofitManager.notifyRequiresReLogin(
                    code = response.code,
                    message = response.msg
                )
                return Resource.Error(
                    message = response.msg,
                    code = response.code
                )
            }
            val data = response.data
            // A blank or whitespace-only message becomes null, so callers get either real text or
            // nothing.
            val msg = response.msg?.trim()?.takeUnless { it.isBlank() }
            when {
                data != null -> Resource.Success(data, msg)
                else -> Resource.Success(null, msg)
            }
        } catch (e: Exception) {
            // A 401 after the user has already signed out returns an error with no message, so no
            // error text is shown for that logout.
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                return Resource.Error(
                    message = null,
                    code = e.code()
                )
            }
            return Resource.Error(
                message = RetrofitManager.mapApiExceptionMessage(e),
                code = (e as? HttpException)?.code()
            )
        }
        // Only a successful response gets here. The early returns for failures skip clearAll.
        clearAll()
        return result
    }

    suspend fun ignoreGroupApply(applyId: Long): Resource<Long> {
        // A non-positive id fails here without a request.
        if (applyId <= 0) {
            return Resource.Error("invalid applyId")
        }
        val result = try {
            val response = socialApi.ignoreGroupApply(applyId)
            if (!response.isSuccess) {
                RetrofitManager.notifyRequiresReLogin(
                    code = response.code,
                    message = response.msg
                )
                return Resource.Error(
                    message = response.msg,
                    code = response.code
                )
            }
            val data = response.data
            val msg = response.msg?.trim()?.takeUnless { it.isBlank() }
            when {
                data != null -> Resource.Success(data, msg)
                else -> Resource.Success(null, msg)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                return Resource.Error(
                    message = null,
                    code = e.code()
                )
            }
            return Resource.Error(
                message = RetrofitManager.mapApiExceptionMessage(e),
                code = (e as? HttpException)?.code()
            )
        }
        clearAll()
        return result
    }

    /** Sends only the group profile fields that are given. */
    suspend fun updateGroupInfo(
        groupId: Long,
        groupName: String? = null,
        groupSignature: String? = null,
        groupAnnouncement: String? = null,
        groupAvatar: String? = null,
    ) = updateGroup(
        groupId,
        buildMap<String, Any> {
            if (groupName != null) put("groupName", groupName)
            if (groupSignature != null) put("groupSignature", groupSignature)
            if (groupAnnouncement != null) put("groupAnnouncement", groupAnnouncement)
            if (groupAvatar != null) put("groupAvatar", groupAvatar)
        }
    )

    /** Sends only the given permission switches, each as 1 or 0; nothing to send is a success. */
    suspend fun updateGroupPermissions(
        groupId: Long,
        allowInvite: Boolean? = null,
        allowAddFriend: Boolean? = null,
        allowMemberMute: Boolean? = null,
        allowAdminRecallOthers: Boolean? = null,
        joinVerifyType: Boolean? = null,
    ) = if (groupId <= 0L) {
        Resource.Error("invalid groupId")
    } else {
        val params = buildMap<String, Any> {
            if (allowInvite != null) put("allowInvite", if (allowInvite) 1 else 0)
            if (allowAddFriend != null) put("allowAddFriend", if (allowAddFriend) 1 else 0)
            if (allowMemberMute != null) put("allowMemberMute", if (allowMemberMute) 1 else 0)
            if (allowAdminRecallOthers != null) {
                put("allowAdminRecallOthers", if (allowAdminRecallOthers) 1 else 0)
            }
            if (joinVerifyType != null) put("joinVerifyType", if (joinVerifyType) 1 else 0)
        }
        // With no switches given, this returns success with null data and makes no request.
        if (params.isEmpty()) Resource.Success<Any?>(null) else updateGroup(groupId, params)
    }

    private companion object {
        private fun List<SocialGroupMemberData>.toMemberNameMap(): Map<String, String> =
            mapNotNull { member ->
                val userId = member.resolvedUserId()
                val name = member.chatDisplayName().trim()
                // Members with an empty id or blank name are dropped. toMap keeps the last name
                // for a repeated id, so [("7","A"),("7","B")] gives {"7":"B"}.
                if (userId.isEmpty() || name.isEmpty()) null else userId to name
            }.toMap()

        /**
         * Booleans become 1 or 0 and numbers are truncated by toInt, so 2.9 gives 2. Strings and
         * other types give null.
         */
        private fun Any?.toIntOrNull(): Int? = when (this) {
            null -> null
            is Boolean -> if (this) 1 else 0
            is Number -> this.toInt()
            else -> null
        }
    }
}
