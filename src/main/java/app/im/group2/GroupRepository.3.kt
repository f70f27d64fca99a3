package app.im.group2

import W4.g_2
import app.oss.FileNameUtils
import app.util3.AuthSession
import app.util3.GroupPermissions
import badge.ApplyBadgeRefreshNotifier
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.data.dto.SocialGroupData
import com.ixrivel.feature.im.network.ImSocialApi
import com.ixrivel.service.im.api.ImGroupMemberDisplayNameCache
import com.ixrivel.service.social.data.entity.FriendEntity
import friend.sync.FriendLocalRepository
import kotlinx.coroutines.sync.Mutex
import retrofit2.HttpException
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

// Friend request, blacklist, group admin, permission and friend lookup calls of GroupRepository,
// plus the local cache updates.
// Used below, declared elsewhere in GroupRepository:
//   fun toMemberNameMap(list: List<SocialGroupMemberData>): Map<*, *>
//   fun invalidateMemberNameCache(groupId: Long?)
//   fun clearAll()
//   fun getGroup(groupId: Long): SocialGroupData?
//   suspend fun syncFriends(force: Boolean): Any?
//   suspend fun loadBlacklist(): Any?
//   suspend fun loadGroupMembers(groupId: Long, refresh: Boolean): Resource<List<SocialGroupMemberData>>
@Singleton
class GroupRepository @Inject constructor(
    private val socialApi: ImSocialApi,
    private val appComponent: FriendLocalRepository,
    private val applyBadgeNotifier: ApplyBadgeRefreshNotifier
) {
    // 缓存
    private var cacheVersion = 0L
    private var lastRefreshTime = 0L
    private val applyMutex = Mutex()

    /**
     * 用显示名覆盖表刷新已缓存的群成员，并写入 [ImGroupMemberDisplayNameCache]。
     */
    fun applyDisplayNameOverrides() {
        // The volatile field is read once, so the whole pass uses one override map even if it is
        // replaced meanwhile.
        val overrides = displayNameOverrides ?: return
        if (overrides.isNotEmpty() && memberCache.isNotEmpty()) {
            // Iterates over a snapshot of the entries because each entry is written back into
            // memberCache inside the loop.
            for ((groupId, entry) in memberCache.entries.toList()) {
                val members = g_2.q(entry.members, overrides)
                // Keeps the original cachedAt, so applying name overrides does not make a cached
                // member list look fresher than it is.
                memberCache[groupId] = MemberCacheEntry(entry.cachedAt, members)
                ImGroupMemberDisplayNameCache.putGroupMembers(groupId, toMemberNameMap(members))
            }
        }
    }

    /**
     * 拒绝好友申请，成功后执行 [clearAll]。
     */
    suspend fun rejectFriendRequest(
        applyId: Long
    ): Resource<Boolean> {
        val result: Resource<Boolean> = try {
            val response = socialApi.rejectFriendRequest(applyId)
            if (response.isSuccess()) {
                val data = response.data
                // A blank or whitespace-only server message becomes null.
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                if (data != null) {
                    // Success can carry null data when the server omits it, so callers must not
                    // assume a non-null Boolean.
                    Resource.Success(data, message)
                } else {
                    Resource.Success(null, message)
                }
            } else {
                // Only a non-success response body is passed to the re-login check; thrown
                // exceptions never reach it.
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            // A 401 after the session is already logged out yields an error with no message,
            // instead of the mapped exception text.
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(
                    message = RetrofitManager.mapApiExceptionMessage(e),
                    code = (e as? HttpException)?.code()
                )
            }
        }

        // Only success clears the caches; an error leaves them untouched.
        when (result) {
            is Resource.Success -> clearAll()
            is Resource.Error -> {}
            Resource.Loading -> {}
        }

        return result
    }

    /**
     * 从群缓存中移除指定群，并使其成员名称缓存失效。
     */
    fun removeCachedGroup(groupId: Long) {
        // Non-positive ids are ignored.
        if (groupId <= 0L) return
        // Assigns a new map rather than mutating the old one.
        groupsById = groupsById - groupId
        invalidateMemberNameCache(groupId)
    }

    /**
     * 同意好友申请，成功后同步好友列表并执行 [clearAll]。
     */
    suspend fun acceptFriendRequest(
        applyId: Long
    ): Resource<Boolean> {
        val result: Resource<Boolean> = try {
            val response = socialApi.acceptFriendRequest(applyId)
            if (response.isSuccess()) {
                val data = response.data
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                if (data != null) {
                    Resource.Success(data, message)
                } else {
                    Resource.Success(null, message)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(
                    message = RetrofitManager.mapApiExceptionMessage(e),
                    code = (e as? HttpException)?.code()
                )
            }
        }

        when (result) {
            is Resource.Success -> {
                // syncFriends is awaited before clearAll runs, and its result is ignored, so a
                // failed sync still returns Success.
                syncFriends(force = true)
                clearAll()
            }

            is Resource.Error -> {}
            Resource.Loading -> {}
        }

        return result
    }

    /**
     * 解除黑名单。
     */
    suspend fun removeFromBlacklist(userId: Long): Resource<Boolean> =
        try {
            val response = socialApi.removeFromBlacklist(userId)
            if (response.isSuccess()) {
                val data = response.data
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                if (data != null) Resource.Success(data, message)
                else Resource.Success(null, message)
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(e),
                    (e as? HttpException)?.code()
                )
            }
        }

    /**
     * 删除群管理员，成功后使该群成员名称缓存失效。
     */
    suspend fun removeGroupAdmin(
        groupId: Long,
        userIds: List<Long>
    ): Resource<Boolean> {
        // Rejected before any network call; the returned error carries no code.
        if (groupId <= 0L || userIds.isEmpty()) {
            return Resource.Error("invalid params")
        }
        val result: Resource<Boolean> = try {
            val response = socialApi.removeGroupAdmin(groupId, userIds)
            if (response.isSuccess()) {
                val data = response.data
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                if (data != null) Resource.Success(data, message)
                else Resource.Success(null, message)
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(e),
                    (e as? HttpException)?.code()
                )
            }
        }
        // Only this group's member name cache is dropped; groupsById is left as is.
        when (result) {
            is Resource.Success -> invalidateMemberNameCache(groupId)
            is Resource.Error -> {}
            is Resource.Loading -> {}
        }
        return result
    }

    /**
     * 当前用户是否可执行群管理（群主或 [GroupPermissions.isGroupAdmin] 判定的管理员）。
     */
    suspend fun checkGroupPermissions(groupId: Long): BottomSheetConfig {
        // A non-positive id gives no rights, without loading the group or its members.
        if (groupId <= 0L) {
            return BottomSheetConfig(isAdmin = false, isOwner = false)
        }
        val group = getGroup(groupId)
        val currentUserId = AuthSession.getUserId()
        // Uses cached members; if loading fails the list is empty, so ownership then rests on the
        // group record alone.
        val r = loadGroupMembers(groupId, refresh = false)
        val members = if (r is Resource.Success) {
            r.data.orEmpty().filter { it.isActiveMember() }
        } else {
            emptyList()
        }
        val member = members.find { it.resolvedUserIdLong() == currentUserId && it.isActiveMember() }
        // A member with roleType 1 counts as owner even when the group record does not say so.
        val isOwner = group?.isOwner() == true || member?.roleType == 1
        val isAdmin = GroupPermissions.isGroupAdmin(group, members, currentUserId)
        return BottomSheetConfig(isAdmin = isAdmin, isOwner = isOwner)
    }

    /**
     * 获取指定好友的本地头像 URL。
     */
    suspend fun getFriendAvatar(friendId: Long): String? {
        return FileNameUtils.nonDefaultUrl(getFriendEntity(friendId)?.avatar)
    }

    /**
     * 从本地获取单个联系人。
     */
    suspend fun getFriendEntity(friendId: Long): FriendEntity? {
        // Non-positive ids return null without loading the blacklist or reading the store.
        if (friendId <= 0L) return null
        // The blacklist is loaded before every lookup; its result is not used here.
        loadBlacklist()
        return appComponent.getFriendById(friendId)
    }

    private var groupsById: Map<Long, SocialGroupData> = emptyMap()
    @Volatile
    private var displayNameOverrides: Map<Long?, String?>? = null
    private val memberCache = ConcurrentHashMap<Long, MemberCacheEntry>()
}
