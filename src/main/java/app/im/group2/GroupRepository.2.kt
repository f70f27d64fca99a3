package app.im.group2

import app.util3.AuthSession
import app.util3.mapFlow
import badge.ApplyBadgeRefreshNotifier
import com.ixrivel.core.base.MappedFlow
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.data.dto.ContactMatchRequest
import com.ixrivel.feature.im.data.dto.ContactMatchResult
import com.ixrivel.feature.im.data.dto.SocialGroupData
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData
import com.ixrivel.feature.im.network.ImSocialApi
import com.ixrivel.service.im.api.ImGroupMemberDisplayNameCache
import friend.sync.FriendLocalRepository
import retrofit2.HttpException
import runtime.ListUtils
import java.util.concurrent.ConcurrentHashMap

class GroupRepository(
    private val socialApi: ImSocialApi,
    private val appComponent: FriendLocalRepository,
    private val applyBadgeNotifier: ApplyBadgeRefreshNotifier,
) {
    @Volatile
    private var displayNameOverrides: Map<Long, String>? = null

    private var groupsById: Map<Long, SocialGroupData> = emptyMap()

    private val memberCache = ConcurrentHashMap<Long, MemberCacheEntry>()

    suspend fun joinGroup(groupId: Long): Resource<Boolean?> {
        if (groupId <= 0) return Resource.Error("invalid groupId")
        val retrofit = RetrofitManager
        val result: Resource<Boolean?> = try {
            val response = socialApi.joinGroup(groupId)
            if (response.isSuccess) {
                val success = response.data
                val msg = response.msg?.trim()?.takeIf { it.isNotBlank() }
                // The server can report success and still return false. That case becomes an Error
                // carrying the server message, while null data still counts as success.
                if (success == false) Resource.Error(msg, response.code)
                else Resource.Success(success, msg)
            } else {
                // Each failed response code goes to RetrofitManager before the Error is built, so
                // a re-login check runs on every API failure path.
                retrofit.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            // A 401 after the session has already ended gives an Error with no message, so no
            // mapped error text is produced. Every other exception gets the mapped message plus
            // the HTTP code, if there is one.
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(retrofit.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
        // The member-name cache is cleared only after a confirmed success, so a failed join leaves
        // cached names untouched.
        when (result) {
            is Resource.Success -> invalidateMemberNameCache(groupId)
            is Resource.Error -> Unit
            is Resource.Loading -> Unit
        }
        return result
    }

    suspend fun kickMembers(groupId: Long, userIds: ArrayList<Long>): Resource<Int?> {
        if (groupId <= 0 || userIds.isEmpty()) return Resource.Error("invalid params")
        val retrofit = RetrofitManager
        val result: Resource<Int?> = try {
            val response = socialApi.kickGroupMembers(groupId, userIds)
            if (response.isSuccess) {
                val count = response.data
                val msg = response.msg?.trim()?.takeIf { it.isNotBlank() }
                Resource.Success(count, msg)
            } else {
                retrofit.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(retrofit.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
        when (result) {
            is Resource.Success -> invalidateMemberNameCache(groupId)
            is Resource.Error -> Unit
            is Resource.Loading -> Unit
        }
        return result
    }

    suspend fun leaveGroup(groupId: Long): Resource<Boolean?> {
        if (groupId <= 0) return Resource.Error("invalid groupId")
        val retrofit = RetrofitManager
        val result: Resource<Boolean?> = try {
            val response = socialApi.leaveGroup(groupId)
            if (response.isSuccess) {
                Resource.Success(response.data, response.msg?.trim()?.takeIf { it.isNotBlank() })
            } else {
                retrofit.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(retrofit.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
        // The group is dropped from local state only once the server confirms the leave.
        when (result) {
            is Resource.Success -> removeLocalEntry(groupId)
            is Resource.Error -> Unit
            is Resource.Loading -> Unit
        }
        return result
    }

    // ---- 通讯录匹配 ----

    suspend fun matchContacts(
        country: Int,
        phones: ArrayList<String>,
    ): Resource<ContactMatchResult> {
        // 防御性检查 — 空输入直接返回不触发网络请求。
        if (phones.isEmpty()) return Resource.Success(ContactMatchResult())
        val retrofit = RetrofitManager
        return try {
            val response = socialApi.matchContacts(ContactMatchRequest(phones, country))
            if (response.isSuccess) {
                val data = response.data
                val msg = response.msg?.trim()?.ifBlank { null }
                // Unlike the group calls, a successful response with null data is turned into an
                // Error here. It uses the server message, or "empty data" when that is blank.
                if (data != null) Resource.Success(data, msg)
                else Resource.Error(msg ?: "empty data", response.code)
            } else {
                retrofit.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            // 异常时首检登录态。
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(retrofit.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    fun requestApplyBadgeRefresh() {
        // tryEmit never suspends. Its result is ignored, so a refresh request that cannot be
        // emitted is simply dropped.
        applyBadgeNotifier.events.tryEmit(Unit)
    }

    fun groupsFlow(): MappedFlow {
        val repository = appComponent
        return MappedFlow(repository.groupCache.updates.mapFlow { repository.readGroups() }, 9)
    }

    fun applyGroupSettings(groupId: Long, settings: Map<String, Any?>) {
        if (groupId <= 0L || settings.isEmpty()) return
        resetFriendCacheIfUserChanged()
        // Settings for a group that is not in memory are dropped, not stored for later.
        val existing = groupsById[groupId] ?: return
        var group = existing
        // Values that toIntOrNull cannot convert are skipped, and the field keeps its value.
        val allowInvite = settings["allowInvite"]?.let { toIntOrNull(it) }
        // allowInvite 同时写入 joinVerifyType
        if (allowInvite != null) group = group.copy(allowInvite = allowInvite, joinVerifyType = allowInvite)
        settings["joinVerifyType"]?.let { toIntOrNull(it) }?.let { group = group.copy(joinVerifyType = it) }
        settings["allowAddFriend"]?.let { toIntOrNull(it) }?.let { group = group.copy(allowAddFriend = it) }
        settings["allowMemberMute"]?.let { toIntOrNull(it) }?.let { group = group.copy(allowMemberMute = it) }
        settings["allowAdminRecallOthers"]?.let { toIntOrNull(it) }?.let { group = group.copy(allowAdminRecallOthers = it) }
        // muteAll accepts a Boolean or any Number, where non-zero means true. Any other type
        // leaves the field unchanged.
        val muteAll = when (val raw = settings["muteAll"]) {
            is Boolean -> raw
            is Number -> raw.toInt() != 0
            else -> null
        }
        if (muteAll != null) {
            group = group.copy(muteAll = muteAll)
        }
        // The map is replaced with a new copy and never mutated in place, and only when a field
        // actually changed.
        if (group != existing) {
            groupsById = groupsById + (groupId to group)
        }
    }

    // 只更新内存中的群名/群头像，空白值保留原值。
    fun updateGroupNameAndAvatar(groupId: Long, name: String?, avatar: String?) {
        if (groupId <= 0L) return
        val newName = name?.trim()?.takeIf { it.isNotEmpty() }
        val newAvatar = avatar?.trim()?.takeIf { it.isNotEmpty() }
        // If both name and avatar are blank, the method returns before any cache reset or lookup.
        if (newName == null && newAvatar == null) return
        resetFriendCacheIfUserChanged()
        val existing = groupsById[groupId] ?: return
        val updated = existing.copy(
            groupName = newName ?: existing.groupName,
            groupAvatar = newAvatar ?: existing.groupAvatar,
        )
        if (updated != existing) {
            groupsById = groupsById + (groupId to updated)
        }
    }

    fun getCachedMembers(groupId: Long): ArrayList<SocialGroupMemberData>? {
        if (groupId <= 0L) return null
        resetGroupCacheIfUserChanged()
        val entry = memberCache[groupId] ?: return null
        // 成员缓存有效期 5 分钟
        if (System.currentTimeMillis() - entry.cachedAt > 300_000L) {
            // The expired member list and the group's display-name cache are cleared together so
            // they stay in step.
            memberCache.remove(groupId)
            ImGroupMemberDisplayNameCache.invalidateGroup(groupId)
            return null
        }
        // Null overrides are treated as an empty map, so the cached members are passed through
        // without overrides.
        return ListUtils.applyDisplayNames(entry.members, displayNameOverrides ?: emptyMap())
    }

    fun getGroup(groupId: Long): SocialGroupData? {
        if (groupId <= 0L) return null
        resetFriendCacheIfUserChanged()
        return groupsById[groupId]
    }
}
