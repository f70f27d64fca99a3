/*
 * Wraps the social network API for groups, friends, friend and group applications and the
 * blacklist, turning each BaseResponse or thrown exception into a Resource and then updating local
 * state on success. It keeps three pieces of in-memory state: a group map published through a
 * StateFlow, a per-group member cache with a five-minute lifetime, and a map of friend remarks
 * that is laid over member display names. Friends themselves are stored through
 * FriendLocalRepository and its dao. Each in-memory cache records the user id it was filled for
 * and is emptied when AuthSession reports a different user. Friend sync and member loads share
 * applyMutex, while group list fetches are serialized by a separate mutex, and write calls then
 * invalidate members, rewrite cached group fields or call clearAll, depending on what they change.
 */
package app.im.group2

import app.im.state.GroupApplyFetcher
import app.oss.FileNameUtils
import app.scope.AppScopes
import app.util3.AuthSession
import app.util3.CurrentUserHolder
import app.util3.GroupPermissions
import badge.ApplyBadgeRefreshNotifier
import com.ixrivel.core.model.BaseResponse
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.data.dto.ContactMatchRequest
import com.ixrivel.feature.im.data.dto.ContactMatchResult
import com.ixrivel.feature.im.data.dto.ContactMatchVersion
import com.ixrivel.feature.im.data.dto.PublicClientConfig
import com.ixrivel.feature.im.data.dto.SocialBlacklistData
import com.ixrivel.feature.im.data.dto.SocialFriendData
import com.ixrivel.feature.im.data.dto.SocialGroupCreateData
import com.ixrivel.feature.im.data.dto.SocialGroupData
import com.ixrivel.feature.im.data.dto.SocialGroupMemberChangeRecordsPage
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData
import com.ixrivel.feature.im.data.dto.SocialFriendRequestData
import com.ixrivel.feature.im.data.dto.SocialGroupApplyData
import com.ixrivel.core.model.UserInfo
import com.ixrivel.feature.im.data.mapper.toEntity
import com.ixrivel.feature.im.data.mapper.toSocialFriendData
import com.ixrivel.feature.im.network.ImSocialApi
import com.ixrivel.service.im.api.ImGroupMemberDisplayNameCache
import com.ixrivel.service.social.data.entity.FriendEntity
import friend.sync.FriendLocalRepository
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException
import util.applyRemarkOfRemarkRules

/**
 * Social operations for groups and friends: muted-member lookups, blacklist and membership
 * checks, ignoring friend and group requests, group updates and per-user cache resets.
 */
@Singleton
class GroupRepository @Inject constructor(
    private val socialApi: ImSocialApi,
    val appComponent: FriendLocalRepository,
    private val applyBadgeNotifier: ApplyBadgeRefreshNotifier,
) {

    /**
     * Held only by fetchGroupList, so two concurrent group list fetches run one after the other
     * and their cacheGroups writes cannot interleave.
     */
    private val mutex = Mutex()

    /**
     * Group id to group, the single source behind groupsById and groupsFlow; each new map assigned
     * here is seen by groupsFlow collectors.
     */
    private val groupsState = MutableStateFlow<Map<Long, SocialGroupData>>(emptyMap())

    /**
     * Reads and writes go straight to the state flow value. Updates elsewhere build a new map
     * (groupsById + pair, groupsById - id) instead of changing one in place, so every change is a
     * new value for collectors.
     */
    var groupsById: Map<Long, SocialGroupData>
        get() = groupsState.value
        set(value) { groupsState.value = value }

    /**
     * Holds the user id that groupsById was filled for, not a time; resetFriendCacheIfUserChanged
     * compares the signed-in id against it.
     */
    private var lastRefreshTime: Long = 0L

    private val snapshotMutex = Mutex()

    private var snapshotVersion: Long = 0L

    @Volatile
    private var snapshotUserId: Long = 0L

    /**
     * Set back to null, together with snapshotUserId, by clearAll after friend and apply actions
     * succeed.
     */
    @Volatile
    private var snapshot: Map<*, *>? = null

    private val memberCacheMutex = Mutex()

    /**
     * Group id to members plus the time they were fetched. loadGroupMembers fills it,
     * getCachedMembers reads it outside any lock and drops entries older than five minutes, and
     * applyDisplayNameOverrides rewrites entries in place with remarks applied.
     */
    private val memberCache = ConcurrentHashMap<Long, CachedGroupMembers>()

    /**
     * Holds the user id that memberCache belongs to; resetGroupCacheIfUserChanged compares against
     * it and loadGroupMembers sets it again after each store.
     */
    private var cacheVersion: Long = 0L

    /**
     * Empties only the group map when the signed-in id differs from the recorded one, then records
     * the new id. Example: recorded 0 at start, user 42 signs in, the first call clears the map
     * and records 42, later calls with 42 do nothing. Member caches are handled by
     * resetGroupCacheIfUserChanged.
     */
    fun resetFriendCacheIfUserChanged() {
        val currentUserId = AuthSession.getUserId()
        if (currentUserId != lastRefreshTime) {
            groupsById = emptyMap()
            lastRefreshTime = currentUserId
        }
    }

    /**
     * Same user check for the member side: on a change of user id it empties memberCache, records
     * the new id and drops every group from ImGroupMemberDisplayNameCache, so no member names from
     * the previous user survive.
     */
    fun resetGroupCacheIfUserChanged() {
        val currentUserId = AuthSession.getUserId()
        if (currentUserId != cacheVersion) {
            memberCache.clear()
            cacheVersion = currentUserId
            ImGroupMemberDisplayNameCache.invalidateAll()
        }
    }

    /** Drops the cached members of one group, or of all groups when no valid id is given. */
    fun invalidateMemberCache(groupId: Long?) {
        // The user check runs first, so after a switch of user everything is already cleared
        // before the targeted removal below.
        resetGroupCacheIfUserChanged()
        // A null, zero or negative id falls to the else branch and clears the members of every
        // group rather than doing nothing.
        if (groupId != null && groupId > 0L) {
            memberCache.remove(groupId)
            ImGroupMemberDisplayNameCache.invalidateGroup(groupId)
        } else {
            memberCache.clear()
            ImGroupMemberDisplayNameCache.invalidateAll()
        }
    }

    /**
     * Forces a server fetch of the members and keeps only active members that are partly muted;
     * Error and Loading results are passed on unchanged.
     */
    suspend fun getMutedMembers(groupId: Long): Resource<List<SocialGroupMemberData>> {
        return when (val result = loadGroupMembers(groupId, true)) {
            is Resource.Success -> {
                val members = result.data.orEmpty()
                    .filter { it.isActiveMember() && it.isPartialMuted() }
                Resource.Success(members)
            }

            is Resource.Error -> result
            is Resource.Loading -> result
        }
    }

    suspend fun hasBlacklistEntries(): Boolean =
        appComponent.getAllFriends().isNotEmpty()

    /**
     * Fetches the blacklist from the server on each call. A non-positive id or a failed fetch
     * yields false, so the caller gets the same answer for an error as for a user not on the list;
     * only active entries count because fetchActiveBlacklist filters them.
     */
    suspend fun isBlacklisted(userId: Long): Boolean {
        if (userId <= 0) return false
        val result = fetchActiveBlacklist()
        if (result !is Resource.Success) return false
        return result.data.orEmpty()
            .any { it.blackUserId == userId }
    }

    /**
     * Forces a fresh member list and checks that the signed-in user appears in it as an active
     * member. An invalid group id, no signed-in user or any failed load yields false.
     */
    suspend fun isActiveGroupMember(groupId: Long): Boolean {
        if (groupId <= 0) return false
        val myUserId = AuthSession.getUserId()
        if (myUserId <= 0) return false
        val result = loadGroupMembers(groupId, true)
        if (result !is Resource.Success) return false
        val members = result.data.orEmpty()
        return members.any { member ->
            member.resolvedUserIdLong() == myUserId && member.isActiveMember()
        }
    }

    /**
     * Calls that go through the network share this shape: a non-success body asks for re-login and
     * returns the server message and code; an exception becomes an Error. Here the early returns
     * inside try leave the method, so clearAll below runs only after a successful response.
     */
    suspend fun ignoreFriendRequest(userId: Long): Resource<Long?> {
        val result = try {
            val response = socialApi.ignoreFriendRequest(userId)
            // A body that reports failure is passed to notifyRequiresReLogin with its code and
            // message before the error is returned, so code-based session handling happens in one
            // place.
            if (!response.isSuccess) {
                RetrofitManager.notifyRequiresReLogin(
                    code = response.code,
                    message = response.msg
                )
                return Resource.Error(
                    msg = response.msg,
                    code = response.code
                )
            }
            val data = response.data
            // The server message is trimmed and a blank one becomes null, so callers can treat a
            // null msg as nothing to show.
            val msg = response.msg?.trim()?.takeUnless { it.isBlank() }
            when {
                data != null -> Resource.Success(data, msg)
                else -> Resource.Success(null, msg)
            }
        } catch (e: Exception) {
            // A 401 while already signed out returns only the code with a null message, so no
            // error text is shown for a session that has already ended.
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                return Resource.Error(
                    msg = null,
                    code = e.code()
                )
            }
            // Any other exception gets its text from mapApiExceptionMessage; the code is set only
            // for HTTP errors and is null for failures without a status, such as connection
            // errors.
            return Resource.Error(
                msg = RetrofitManager.mapApiExceptionMessage(e),
                code = (e as? HttpException)?.code()
            )
        }
        // Reached only on success, since every error path returned above; the friend and apply
        // snapshot is dropped so the next read loads it again.
        clearAll()
        return result
    }

    /**
     * Same flow as ignoreFriendRequest, but a zero or negative apply id is rejected before any
     * network call.
     */
    suspend fun ignoreGroupApply(applyId: Long): Resource<Long?> {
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
                    msg = response.msg,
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
                    msg = null,
                    code = e.code()
                )
            }
            return Resource.Error(
                msg = RetrofitManager.mapApiExceptionMessage(e),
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
            // None of these four keys is read by applyGroupSettings, so a successful call sends
            // them to the server but leaves the cached group as it is; updateGroupNameAndAvatar is
            // the in-memory path for name and avatar.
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
        // A non-positive id is rejected here before any map is built; updateGroup would reject it
        // as well.
        Resource.Error("invalid groupId")
    } else {
        // Example: allowInvite = true and allowMemberMute = false give {"allowInvite": 1,
        // "allowMemberMute": 0}. After success, applyGroupSettings also writes joinVerifyType = 1
        // into the cached group, because a given allowInvite is copied into that field.
        val params = buildMap<String, Any> {
            if (allowInvite != null) put("allowInvite", if (allowInvite) 1 else 0)
            if (allowAddFriend != null) put("allowAddFriend", if (allowAddFriend) 1 else 0)
            if (allowMemberMute != null) put("allowMemberMute", if (allowMemberMute) 1 else 0)
            if (allowAdminRecallOthers != null) {
                put("allowAdminRecallOthers", if (allowAdminRecallOthers) 1 else 0)
            }
            if (joinVerifyType != null) put("joinVerifyType", if (joinVerifyType) 1 else 0)
        }
        // With every switch null nothing is sent and Success(null) comes back without touching the
        // network or the cache.
        if (params.isEmpty()) Resource.Success<Any?>(null) else updateGroup(groupId, params)
    }

    /** The private-space management switches as GroupSettingsRepositoryImpl joins them: allowAdminRecall the add-friend switch, allowDissolve mute-all. */
    suspend fun updateGroupSettings(groupId: Long, allowAdminRecall: Boolean? = null, allowDissolve: Boolean? = null): Resource<Any?> =
        if (allowDissolve == null) updateGroupPermissions(groupId, allowAddFriend = allowAdminRecall)
        else if (allowAdminRecall == null) muteAll(groupId, allowDissolve)
        else updateGroupPermissions(groupId, allowAddFriend = allowAdminRecall).let { if (it is Resource.Success) muteAll(groupId, allowDissolve) else it }

    /**
     * Sends the flag under the allowAdminRecallOthers key, so on success the cached group's
     * allowAdminRecallOthers field is the one that changes.
     */
    suspend fun updateAllowMemberChange(groupId: Long, allowMemberChange: Boolean): Resource<Any?> =
        updateGroupPermissions(groupId, allowAdminRecallOthers = allowMemberChange)

    /**
     * Public entry to the companion helper that builds the user id to display name map pushed into
     * ImGroupMemberDisplayNameCache.
     */
    fun toMemberNameMap(members: List<SocialGroupMemberData>): Map<String, String> = members.toMemberNameMap()

    private companion object {
        // Members with an empty resolved user id or a blank display name are dropped; names are
        // trimmed, and if two members share an id the later one wins because toMap keeps the last
        // pair.
        private fun List<SocialGroupMemberData>.toMemberNameMap(): Map<String, String> =
            mapNotNull { member ->
                val userId = member.resolvedUserId()
                val name = member.chatDisplayName().trim()
                if (userId.isEmpty() || name.isEmpty()) null else userId to name
            }.toMap()

        // Reads loosely typed setting values: true and false become 1 and 0, numbers are truncated
        // with toInt, and anything else, strings included, becomes null and is then ignored by
        // applyGroupSettings.
        private fun Any?.toIntOrNull(): Int? = when (this) {
            null -> null
            is Boolean -> if (this) 1 else 0
            is Number -> this.toInt()
            else -> null
        }
    }

    /**
     * Friend user id to trimmed remark, null until syncFriends or reloadLocalDisplayNameRules
     * first fills it. getCachedMembers, applyDisplayNameOverrides and loadGroupMembers lay these
     * remarks over member names.
     */
    @Volatile
    private var displayNameOverrides: Map<Long, String>? = null

    /**
     * Unlike most calls here, a body that succeeds with data == false is turned into an Error
     * carrying the server message and code; null or true data count as success.
     */
    suspend fun joinGroup(groupId: Long): Resource<Boolean?> {
        if (groupId <= 0) return Resource.Error("invalid groupId")
        val retrofit = RetrofitManager
        val result: Resource<Boolean?> = try {
            val response = socialApi.joinGroup(groupId)
            if (response.isSuccess) {
                val success = response.data
                val msg = response.msg?.trim()?.takeIf { it.isNotBlank() }
                // Example: a success body with data false and msg " full " gives Error("full",
                // code).
                if (success == false) Resource.Error(msg, response.code)
                else Resource.Success(success, msg)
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
        // Only a successful join drops the cached members of that group, so the next load includes
        // the new membership.
        when (result) {
            is Resource.Success -> invalidateMemberCache(groupId)
            is Resource.Error -> Unit
            is Resource.Loading -> Unit
        }
        return result
    }

    /**
     * Rejects a non-positive group id or an empty id list before the network; the ids are sent as
     * strings.
     */
    suspend fun kickMembers(groupId: Long, userIds: ArrayList<Long>): Resource<Int?> {
        if (groupId <= 0 || userIds.isEmpty()) return Resource.Error("invalid params")
        val retrofit = RetrofitManager
        val result: Resource<Int?> = try {
            val response = socialApi.kickGroupMembers(groupId, userIds.map { it.toString() })
            if (response.isSuccess) {
                val count = response.data
                val msg = response.msg?.trim()?.takeIf { it.isNotBlank() }
                // The count from the server may be null and is passed on as it comes; a null count
                // is still a success.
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
            is Resource.Success -> invalidateMemberCache(groupId)
            is Resource.Error -> Unit
            is Resource.Loading -> Unit
        }
        return result
    }

    /**
     * After a successful leave, removeLocalEntry drops both the cached group and its cached
     * members.
     */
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
            // Phones and country travel in one request body; a success body without data becomes
            // Error("empty data") unless the server gave a message.
            val response = socialApi.matchContacts(ContactMatchRequest(phones, country))
            if (response.isSuccess) {
                val data = response.data
                val msg = response.msg?.trim()?.ifBlank { null }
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

    /** Drops the friend and apply snapshot, so the next read loads it again. */
    private fun clearAll() {
        snapshot = null
        snapshotUserId = 0L
        // Each call raises the version, so a reader that noted a version before a friend or apply
        // action can tell the snapshot was dropped since.
        snapshotVersion++
    }

    /** Forgets a group the user left or that was dissolved, with its cached members. */
    fun removeLocalEntry(groupId: Long) {
        // The user check runs first so the map being edited belongs to the current user before
        // this group is taken out of it.
        resetFriendCacheIfUserChanged()
        groupsById = groupsById - groupId
        invalidateMemberCache(groupId)
    }

    fun requestApplyBadgeRefresh() {
        // tryEmit does not suspend, so this can be called from non-coroutine code; whether the
        // signal lands depends on the notifier flow's buffer.
        applyBadgeNotifier.notifier.tryEmit(Unit)
    }

    /**
     * Emits the current groups as a list on collection and again after each new map is assigned;
     * StateFlow skips a map equal to the previous one.
     */
    fun groupsFlow(): Flow<List<SocialGroupData>> = groupsState.map { it.values.toList() }

    /** The signed-in user's stored friends, emitted again on every change of the friend table. */
    fun observeFriends(): Flow<List<SocialFriendData>> =
        appComponent.dao.observeByOwner(appComponent.currentOwnerId()).map { list -> list.map { it.toSocialFriendData() } }

    /**
     * Mirrors group settings that the server accepted into the cached group. A non-positive id, an
     * empty map or a group not in the cache leaves everything unchanged; unknown keys are ignored.
     */
    fun applyGroupSettings(groupId: Long, settings: Map<String, Any?>) {
        if (groupId <= 0L || settings.isEmpty()) return
        resetFriendCacheIfUserChanged()
        val existing = groupsById[groupId] ?: return
        var group = existing
        // A given allowInvite is written to joinVerifyType too; the explicit joinVerifyType key is
        // applied after it, so it wins. Example: {"allowInvite": 1, "joinVerifyType": 0} ends with
        // allowInvite 1 and joinVerifyType 0.
        val allowInvite = settings["allowInvite"].toIntOrNull()
        // allowInvite 同时写入 joinVerifyType
        if (allowInvite != null) group = group.copy(allowInvite = allowInvite, joinVerifyType = allowInvite)
        settings["joinVerifyType"].toIntOrNull()?.let { group = group.copy(joinVerifyType = it) }
        settings["allowAddFriend"].toIntOrNull()?.let { group = group.copy(allowAddFriend = it) }
        settings["allowMemberMute"].toIntOrNull()?.let { group = group.copy(allowMemberMute = it) }
        settings["allowAdminRecallOthers"].toIntOrNull()?.let { group = group.copy(allowAdminRecallOthers = it) }
        // muteAll accepts a Boolean or any number, where a nonzero number means muted; other types
        // leave the field as it was.
        val muteAll = when (val raw = settings["muteAll"]) {
            is Boolean -> raw
            is Number -> raw.toInt() != 0
            else -> null
        }
        if (muteAll != null) {
            group = group.copy(muteAll = muteAll)
        }
        // The map is replaced only when some field changed, so collectors of groupsFlow see no new
        // value for a no-op update.
        if (group != existing) {
            groupsById = groupsById + (groupId to group)
        }
    }

    // 只更新内存中的群名/群头像，空白值保留原值。
    fun updateGroupNameAndAvatar(groupId: Long, name: String?, avatar: String?) {
        if (groupId <= 0L) return
        val newName = name?.trim()?.takeIf { it.isNotEmpty() }
        val newAvatar = avatar?.trim()?.takeIf { it.isNotEmpty() }
        // When both values are blank or null the method returns before the user check, so nothing
        // at all happens.
        if (newName == null && newAvatar == null) return
        resetFriendCacheIfUserChanged()
        // Only a group already in the cache is updated; an unknown group id is not added.
        val existing = groupsById[groupId] ?: return
        val updated = existing.copy(
            groupName = newName ?: existing.groupName,
            groupAvatar = newAvatar ?: existing.groupAvatar,
        )
        if (updated != existing) {
            groupsById = groupsById + (groupId to updated)
        }
    }

    /**
     * Returns null for an invalid id, a missing entry or an expired one, and callers such as
     * loadGroupMembers then go to the network.
     */
    fun getCachedMembers(groupId: Long): List<SocialGroupMemberData>? {
        if (groupId <= 0L) return null
        resetGroupCacheIfUserChanged()
        val entry = memberCache[groupId] ?: return null
        // 成员缓存有效期 5 分钟
        if (System.currentTimeMillis() - entry.cachedAt > 300_000L) {
            // Example: an entry cached at 1_000_000 read at 1_300_001 is 300_001 ms old, so it is
            // removed here together with its display names and null is returned.
            memberCache.remove(groupId)
            ImGroupMemberDisplayNameCache.invalidateGroup(groupId)
            return null
        }
        // Remarks are laid over the members on every read, using the current overrides or none, so
        // a remark change shows up even in members fetched before it.
        return (entry.members as List<SocialGroupMemberData>).applyRemarkOfRemarkRules(displayNameOverrides ?: emptyMap())
    }

    /**
     * The user check runs before the lookup, so groups cached for a previous user id are gone by
     * the time the map is read.
     */
    fun getGroup(groupId: Long): SocialGroupData? {
        if (groupId <= 0L) return null
        resetFriendCacheIfUserChanged()
        return groupsById[groupId]
    }

    /**
     * Shared by syncFriends and loadGroupMembers, so a member fetch waits while a friend sync is
     * running and the reverse.
     */
    private val applyMutex = Mutex()

    /**
     * 用显示名覆盖表刷新已缓存的群成员，并写入 [ImGroupMemberDisplayNameCache]。
     */
    fun applyDisplayNameOverrides() {
        // Nothing happens while no override map has been built yet; an empty map or an empty cache
        // also leaves every entry as it is.
        val overrides = displayNameOverrides ?: return
        if (overrides.isNotEmpty() && memberCache.isNotEmpty()) {
            // Iterates a copy of the entries because the loop writes back into memberCache.
            for ((groupId, entry) in memberCache.entries.toList()) {
                val members = (entry.members as List<SocialGroupMemberData>).applyRemarkOfRemarkRules(overrides)
                // The original cachedAt is kept, so rewriting names does not extend the
                // five-minute lifetime of the entry.
                memberCache[groupId] = CachedGroupMembers(entry.cachedAt, members)
                ImGroupMemberDisplayNameCache.putGroupMembers(groupId, members.toMemberNameMap())
            }
        }
    }

    /**
     * 拒绝好友申请，成功后执行 [clearAll]。
     */
    suspend fun rejectFriendRequest(
        applyId: Long
    ): Resource<Boolean?> {
        // No check on applyId is made here; the server decides. Null data still counts as success.
        val result: Resource<Boolean?> = try {
            val response = socialApi.rejectFriendRequest(applyId)
            if (response.isSuccess) {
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
                    msg = RetrofitManager.mapApiExceptionMessage(e),
                    code = (e as? HttpException)?.code()
                )
            }
        }

        // Only a successful rejection drops the friend and apply snapshot; failures leave it in
        // place.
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
        // Unlike removeLocalEntry, this does not run the user check before editing the group map;
        // the member invalidation still does its own.
        if (groupId <= 0L) return
        groupsById = groupsById - groupId
        invalidateMemberCache(groupId)
    }

    /**
     * 同意好友申请，成功后同步好友列表并执行 [clearAll]。
     */
    suspend fun acceptFriendRequest(
        applyId: Long
    ): Resource<Boolean?> {
        // On success the friend list is synced before the snapshot is cleared, so the accepted
        // friend reaches the local store.
        val result: Resource<Boolean?> = try {
            val response = socialApi.acceptFriendRequest(applyId)
            if (response.isSuccess) {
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
                    msg = RetrofitManager.mapApiExceptionMessage(e),
                    code = (e as? HttpException)?.code()
                )
            }
        }

        when (result) {
            is Resource.Success -> {
                // force = true skips the thirty-second throttle in syncFriends; the sync's own
                // result is not checked, so the acceptance stays a success even if the sync fails.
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
    suspend fun removeFromBlacklist(userId: Long): Resource<Boolean?> =
        try {
            // Only the server list changes; nothing cached here is updated, and isBlacklisted
            // fetches the list again on each call anyway.
            val response = socialApi.removeFromBlacklist(userId)
            if (response.isSuccess) {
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
    ): Resource<Boolean?> {
        // Rejects a non-positive group id or an empty id list before the network; ids go out as
        // strings.
        if (groupId <= 0L || userIds.isEmpty()) {
            return Resource.Error("invalid params")
        }
        val result: Resource<Boolean?> = try {
            val response = socialApi.removeGroupAdmin(groupId, userIds.map { it.toString() })
            if (response.isSuccess) {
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
        // A success drops the group's cached members so their roles are fetched again.
        when (result) {
            is Resource.Success -> invalidateMemberCache(groupId)
            is Resource.Error -> {}
            is Resource.Loading -> {}
        }
        return result
    }

    /**
     * 当前用户是否可执行群管理（群主或 [GroupPermissions.isGroupAdmin] 判定的管理员）。
     */
    suspend fun checkGroupPermissions(groupId: Long): GroupManagementRole {
        // An invalid id grants neither role without any lookup.
        if (groupId <= 0L) {
            return GroupManagementRole(false, false)
        }
        val group = getGroup(groupId)
        val currentUserId = AuthSession.getUserId()
        // Uses cached members when fresh, else the server. If the load fails the member list is
        // empty, and ownership then rests only on the cached group's isOwner().
        val r = loadGroupMembers(groupId, forceRefresh = false)
        val members = if (r is Resource.Success) {
            r.data.orEmpty().filter { it.isActiveMember() }
        } else {
            emptyList()
        }
        val member = members.find { it.resolvedUserIdLong() == currentUserId && it.isActiveMember() }
        // The user counts as owner when the cached group says so or when their active member row
        // has roleType 1.
        val isOwner = group?.isOwner() == true || member?.roleType == 1
        // Admin status is left to GroupPermissions.isGroupAdmin with the cached group, the active
        // members and the current user id.
        val isAdmin = GroupPermissions.isGroupAdmin(group, members, currentUserId)
        return GroupManagementRole(isAdmin, isOwner)
    }

    /**
     * 获取指定好友的本地头像 URL。
     */
    suspend fun getFriendAvatar(friendId: Long): String? {
        // Passes the stored avatar, or null when the friend row is missing, to
        // FileNameUtils.nonDefaultUrl and returns what it gives.
        return FileNameUtils.nonDefaultUrl(getFriendEntity(friendId)?.avatar)
    }

    /**
     * 从本地获取单个联系人。
     */
    suspend fun getFriendEntity(friendId: Long): FriendEntity? {
        if (friendId <= 0L) return null
        // When the local friend store is empty this triggers a forced sync first, so the first
        // lookup can wait on a network call.
        loadBlacklist()
        return appComponent.getFriend(friendId)
    }

    private var groupCacheUserId: Long = 0L

    /**
     * Sends the block request and reports the result; no local friend row or cache is changed
     * here.
     */
    suspend fun blockUser(friendUserId: Long): Resource<Boolean?> {
        return try {
            val response = socialApi.addToBlacklist(friendUserId)
            if (response.isSuccess) {
                val data = response.data
                val msg = response.msg?.trim()?.takeIf { it.isNotEmpty() }
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    Resource.Success<Boolean?>(data = null, msg = msg)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (throwable: Exception) {
            if (throwable is HttpException && throwable.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, throwable.code())
            } else {
                Resource.Error(
                    msg = RetrofitManager.mapApiExceptionMessage(throwable),
                    code = (throwable as? HttpException)?.code()
                )
            }
        }
    }

    suspend fun searchUser(query: String): Resource<List<UserInfo>> {
        val keyword = query.trim()
        if (keyword.isEmpty()) {
            return Resource.Success(emptyList())
        }
        // A keyword of 11 or more digits only is sent as a phone number, anything else as a user name.
        val digits = keyword.filter { it.isDigit() }
        // Example: "12345678901" (eleven digits) is sent as phone; "1234567890" (ten digits) and
        // "123-456-78901" (dashes present) are sent as the user name.
        val (phone, username) = when {
            digits.length == keyword.length && digits.length >= 11 -> digits to null
            else -> null to keyword
        }
        return try {
            // Exactly one of phone and yopuCode is non-null in each call.
            val response = socialApi.searchUser(phone = phone, yopuCode = username)
            if (response.isSuccess) {
                val data = response.data
                val msg = response.msg?.trim()?.takeIf { it.isNotEmpty() }
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    val unit: Any = Unit
                    if (unit is List<*>) {
                        @Suppress("UNCHECKED_CAST")
                        Resource.Success(unit as List<UserInfo>, msg)
                    } else {
                        Resource.Error(msg ?: "empty data", response.code)
                    }
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (throwable: Exception) {
            if (throwable is HttpException && throwable.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, throwable.code())
            } else {
                Resource.Error(
                    msg = RetrofitManager.mapApiExceptionMessage(throwable),
                    code = (throwable as? HttpException)?.code()
                )
            }
        }
    }

    fun cacheGroups(groups: List<SocialGroupData>) {
        resetFriendCacheIfUserChanged()
        // Only groups with a valid id are cached, keyed by that id.
        groupsById = groups.mapNotNull { group ->
            val id = group.resolvedGroupId()
            // The whole map is replaced, not merged, so a group missing from the new list drops
            // out; with two entries for one id the later one is kept.
            if (id > 0L) id to group else null
        }.toMap()
        groupCacheUserId = CurrentUserHolder.getUserId()
    }

    suspend fun sendFriendRequest(friendUserId: Long, remark: String?): Resource<Any?> {
        val result: Resource<Any?> = try {
            // The remark parameter goes out as the application reason; on success the friend and
            // apply snapshot is cleared.
            val response = socialApi.sendFriendRequest(targetUserId = friendUserId, applyReason = remark)
            if (response.isSuccess) {
                val d = response.data
                val msg = response.msg?.trim()?.takeIf { it.isNotEmpty() }
                if (d != null) Resource.Success(d, msg)
                else Resource.Success(null, msg)
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (throwable: Exception) {
            if (throwable is HttpException && throwable.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, throwable.code())
            } else {
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(throwable),
                    (throwable as? HttpException)?.code()
                )
            }
        }

        when (result) {
            is Resource.Success -> clearAll()
            is Resource.Error, Resource.Loading -> {}
        }
        return result
    }

    /**
     * 同意群申请。
     *
     * @param applyId 申请单 id
     * @param groupId 群 id（用于成功后刷新该群成员缓存）
     */
    suspend fun approveGroupApply(applyId: Long, groupId: Long): Resource<Any?> {
        // A non-positive apply id is rejected before the network; groupId is used only for the
        // cache step after success.
        if (applyId <= 0L) return Resource.Error("invalid applyId")
        val result: Resource<Any?> = try {
            val response = socialApi.approveGroupApply(applyId = applyId)
            if (response.isSuccess) {
                val d = response.data
                val msg = response.msg?.trim()?.takeIf { it.isNotEmpty() }
                if (d != null) {
                    // A success body with data false is treated as a refused approval and returned
                    // as an Error with the server message.
                    if (d is Boolean && !d) {
                        Resource.Error(msg, response.code)
                    } else {
                        Resource.Success(d, msg)
                    }
                } else {
                    Resource.Success(null, msg)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (throwable: Exception) {
            if (throwable is HttpException && throwable.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, throwable.code())
            } else {
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(throwable),
                    (throwable as? HttpException)?.code()
                )
            }
        }
        when (result) {
            is Resource.Success -> {
                // The member cache is dropped only for a valid group id; a zero group id skips it
                // but the snapshot is still cleared.
                if (groupId > 0L) {
                    invalidateMemberCache(groupId)
                }
                clearAll()
            }
            is Resource.Error, Resource.Loading -> {}
        }
        return result
    }

    /**
     * 设置群管理员。
     */
    suspend fun setGroupAdmins(groupId: Long, managerIds: ArrayList<Long>): Resource<Any?> {
        // Rejects a non-positive id or an empty list; ids are sent as strings and a success drops
        // the group's cached members so new roles are read.
        if (groupId <= 0L || managerIds.isEmpty()) {
            return Resource.Error("invalid params")
        }
        val result: Resource<Any?> = try {
            val response = socialApi.setGroupAdmins(groupId = groupId, targetUserIds = managerIds.map { it.toString() })
            if (response.isSuccess) {
                val d = response.data
                val msg = response.msg?.trim()?.takeIf { it.isNotEmpty() }
                if (d != null) Resource.Success(d, msg)
                else Resource.Success(null, msg)
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (throwable: Exception) {
            if (throwable is HttpException && throwable.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, throwable.code())
            } else {
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(throwable),
                    (throwable as? HttpException)?.code()
                )
            }
        }
        when (result) {
            is Resource.Success -> invalidateMemberCache(groupId)
            is Resource.Error, Resource.Loading -> {}
        }
        return result
    }

    private val groupMutex = Mutex()

    private val memberMutex = Mutex()

    private var cache: Map<*, *> = emptyMap<Any?, Any?>()

    private var lastApplyId: Long = 0L

    /**
     * Uses the shared helpers: handleResponse with checkFalse, so data false is an error, and
     * mapException for thrown errors.
     */
    suspend fun inviteMembers(groupId: Long, userIds: ArrayList<String>): Resource<Any?> {
        if (groupId <= 0 || userIds.isEmpty()) return Resource.Error("invalid params")
        val result = try {
            val resp = socialApi.batchInviteGroupMembers(groupId, userIds)
            handleResponse(resp, checkFalse = true)
        } catch (e: Exception) {
            e.mapException()
        }
        if (result is Resource.Success) {
            invalidateMemberCache(groupId)
            // Ids that do not parse as numbers are dropped before the follow-up call. Example:
            // ["12", "abc"] becomes [12].
            val candidateIds = userIds.mapNotNull { it.toLongOrNull() }
            // Runs only after a successful invite and after the member cache of the group was
            // dropped.
            GroupApplyFetcher.processJoinApplies(this, groupId, candidateIds)
        }
        return result
    }

    /**
     * A success drops the group's cached members, so the new nickname is seen on the next load.
     */
    suspend fun setGroupNick(groupId: Long, nick: String): Resource<Any?> {
        if (groupId <= 0) return Resource.Error("invalid groupId")
        val result = try {
            val resp = socialApi.setGroupNick(groupId, nick)
            handleResponse(resp)
        } catch (e: Exception) {
            e.mapException()
        }
        if (result is Resource.Success) {
            invalidateMemberCache(groupId)
        }
        return result
    }

    /**
     * A non-positive id is rejected before the network; a success clears the friend and apply
     * snapshot.
     */
    suspend fun cancelApply(applyId: Long): Resource<Any?> {
        if (applyId <= 0) return Resource.Error("invalid applyId")
        val result = try {
            val resp = socialApi.cancelGroupApply(applyId)
            handleResponse(resp)
        } catch (e: Exception) {
            e.mapException()
        }
        if (result is Resource.Success) {
            clearAll()
        }
        return result
    }

    /**
     * Returns the canManage value of the role built by checkGroupPermissions, so it uses cached
     * members when they are fresh.
     */
    suspend fun checkCanManage(groupId: Long): Boolean {
        val perms = checkGroupPermissions(groupId)
        return perms.canManage
    }

    suspend fun setMemberMute(
        groupId: Long,
        userId: Long,
        mute: Boolean,
        reason: String?
    ): Resource<Any?> {
        // Both ids must be positive. The mute flag goes out as 1 or 0 with the optional reason,
        // and a success drops the group's cached members.
        if (groupId <= 0 || userId <= 0) return Resource.Error("invalid params")
        val result = try {
            val resp = socialApi.setGroupMemberMute(groupId, userId, if (mute) 1 else 0, reason)
            handleResponse(resp)
        } catch (e: Exception) {
            e.mapException()
        }
        if (result is Resource.Success) {
            invalidateMemberCache(groupId)
        }
        return result
    }

    /**
     * On success the cached group's muteAll field is updated first, then the member cache is
     * dropped.
     */
    suspend fun muteAll(groupId: Long, mute: Boolean): Resource<Any?> {
        if (groupId <= 0) return Resource.Error("invalid groupId")
        val result = try {
            val resp = socialApi.muteAllGroup(groupId, mute)
            handleResponse(resp)
        } catch (e: Exception) {
            e.mapException()
        }
        if (result is Resource.Success) {
            applyGroupSettings(groupId, mapOf("muteAll" to if (mute) 1 else 0))
            invalidateMemberCache(groupId)
        }
        return result
    }

    // ================================================================
    // 内部辅助
    // ================================================================

    private fun handleResponse(resp: BaseResponse<*>, checkFalse: Boolean = false): Resource<Any?> {
        // Maps a response body to a Resource the same way the inline blocks above do; a
        // non-success body asks for re-login before the error is returned.
        return if (resp.isSuccess) {
            val data = resp.data
            // The message is trimmed and blank text becomes null.
            val msg = resp.msg?.let { it.trim().takeIf { trimmed -> trimmed.isNotBlank() } }
            if (data != null) {
                // checkFalse: 后端返回 data:false 时视为失败
                if (checkFalse && data is Boolean && !data) {
                    // Reached only with checkFalse set and data exactly false; a null data value
                    // is still a success.
                    Resource.Error(msg, resp.code)
                } else {
                    Resource.Success(data, msg)
                }
            } else {
                Resource.Success(null, msg)
            }
        } else {
            RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
            Resource.Error(resp.msg, resp.code)
        }
    }

    /**
     * Shared exception mapping: a 401 while signed out gives a code without a message, any other
     * failure gives the mapped message and the HTTP code when there is one.
     */
    private fun Exception.mapException(): Resource<Any?> {
        val http = this as? HttpException
        if (http?.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
            return Resource.Error(null, http.code())
        }
        return Resource.Error(RetrofitManager.mapApiExceptionMessage(this), http?.code())
    }

    @Volatile
    private var lastRequestId: Long = 0L

    /**
     * Only the server remark changes; the cached group map is not updated here.
     */
    suspend fun updateGroupRemark(groupId: Long, remark: String): Resource<Any?> {
        if (groupId <= 0L) {
            return Resource.Error("invalid groupId")
        }
        return try {
            val response = socialApi.setGroupRemark(groupId, remark)
            if (response.isSuccess) {
                val msg = response.msg?.trim()?.takeIf { it.isNotEmpty() }
                val data = response.data
                if (data != null) Resource.Success(data, msg)
                else Resource.Success(null, msg)
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    /**
     * A success body without data becomes an error, since the caller needs the created group.
     */
    suspend fun createGroup(memberUserIds: List<Long>): Resource<SocialGroupCreateData> {
        return try {
            val response = socialApi.createGroup(memberUserIds)
            if (response.isSuccess) {
                val msg = response.msg?.trim()?.takeIf { it.isNotEmpty() }
                val data = response.data
                if (data != null) Resource.Success(data, msg)
                else Resource.Error(msg ?: "empty data", response.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    /**
     * Refreshes the local friend store from the server under applyMutex and rebuilds the remark
     * overrides from it. The return inside withLock leaves the whole method and releases the lock.
     */
    suspend fun syncFriends(force: Boolean = false): Resource<Unit> {
        applyMutex.withLock {
            val ownerId = AuthSession.getUserId()
            // A new signed-in user resets the last sync time, so the throttle never carries over
            // from another account.
            if (ownerId != lastApplyId) {
                lastRequestId = 0L
                lastApplyId = ownerId
            }
            val now = System.currentTimeMillis()
            // A recent sync with friends still stored locally needs no network call.
            if (!force && now - lastRequestId < 30_000L) {
                // Example: last sync at 100_000, call at 120_000 without force: 20_000 ms is under
                // 30_000, so with local friends present no request is sent; with an empty store
                // the sync still runs.
                val cached = appComponent.getAllFriends()
                if (cached.isNotEmpty()) {
                    return Resource.Success(Unit)
                }
            }
            // Friend list fetch uses the same error mapping as the other calls; a success body
            // without data is an error.
            val remote: Resource<List<SocialFriendData>> = try {
                val response = socialApi.getFriendList()
                if (response.isSuccess) {
                    val msg = response.msg?.trim()?.takeIf { it.isNotEmpty() }
                    val data = response.data
                    if (data != null) Resource.Success(data, msg)
                    else Resource.Error(msg ?: "empty data", response.code)
                } else {
                    RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                    Resource.Error(response.msg, response.code)
                }
            } catch (e: Exception) {
                if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                    Resource.Error(null, e.code())
                } else {
                    Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
                }
            }
            return when (remote) {
                is Resource.Success -> {
                    // The user id is read again after the fetch and used as owner for the mapped
                    // entities; rows that map to null are left out.
                    val syncedOwnerId = AuthSession.getUserId()
                    val friends = remote.data.orEmpty()
                        .mapNotNull { it.toEntity(syncedOwnerId) }
                    val resolvedOwnerId = appComponent.currentOwnerId()
                    // The local store is replaced only when the repository reports a positive
                    // owner id.
                    if (resolvedOwnerId > 0L) {
                        appComponent.dao.replaceAllForOwner(resolvedOwnerId, friends)
                    }
                    // Only friends with a non-blank remark enter the override map, keyed by friend
                    // user id with the trimmed remark.
                    val entries = friends
                        .mapNotNull { entity ->
                            val remark = entity.remark?.trim().orEmpty()
                            if (remark.isNotEmpty()) (entity.friendUserId to remark) else null
                        }
                    displayNameOverrides = entries.toMap()
                    // The sync time is recorded only on success, so a failed sync is retried by
                    // the next call even within thirty seconds.
                    lastRequestId = System.currentTimeMillis()
                    lastApplyId = syncedOwnerId
                    // Cached members are rewritten with the new remarks at once, not at their next
                    // load.
                    applyDisplayNameOverrides()
                    Resource.Success(Unit)
                }

                is Resource.Error -> remote
                Resource.Loading -> Resource.Loading
            }
        }
    }

    /**
     * On success the friend's local row is deleted only when both the friend id and the owner id
     * are positive, then the snapshot is cleared.
     */
    suspend fun deleteFriend(friendUserId: Long): Resource<Any?> {
        val result: Resource<Any?> = try {
            val response = socialApi.deleteFriend(friendUserId)
            if (response.isSuccess) {
                val msg = response.msg?.trim()?.takeIf { it.isNotEmpty() }
                val data = response.data
                if (data != null) Resource.Success(data, msg)
                else Resource.Success(null, msg)
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
        return when (result) {
            is Resource.Success -> {
                if (friendUserId > 0L) {
                    val ownerId = appComponent.currentOwnerId()
                    if (ownerId > 0L) {
                        appComponent.dao.deleteByUserId(ownerId, friendUserId)
                    }
                }
                clearAll()
                result
            }

            is Resource.Error -> result
            Resource.Loading -> Resource.Loading
        }
    }

    private val syncMutex = Mutex()

    /** Builds the remark overrides from the stored friends and applies them to cached members. */
    private suspend fun reloadLocalDisplayNameRules() {
        // Runs in the background from loadGroupMembers when no overrides are built yet, so member
        // names get remarks soon after the first load.
        displayNameOverrides = appComponent.getAllFriends().mapNotNull { entity ->
            val remark = entity.remark?.trim().orEmpty()
            if (remark.isNotEmpty()) (entity.friendUserId to remark) else null
        }.toMap()
        applyDisplayNameOverrides()
    }

    suspend fun fetchGroupList(): Resource<List<SocialGroupData>> {
        // Serialized by mutex so concurrent refreshes do not overwrite each other's cacheGroups
        // result.
        return mutex.withLock {
            val response: Resource<List<SocialGroupData>> =
                try {
                    val base: BaseResponse<List<SocialGroupData>> = socialApi.getGroupList();
                    if (base.isSuccess) {
                        if (base.data != null) Resource.Success(base.data, base.msg?.trim()?.takeIf{ v: String -> v.isNotBlank() })
                        else if ((Unit as Any) is List<*>) Resource.Success(Unit as List<SocialGroupData>, base.msg?.trim()?.takeIf{ v: String -> v.isNotBlank() })
                        else Resource.Error((base.msg?.trim()?.takeIf{ v: String -> v.isNotBlank() } ?: "empty data"), base.code)
                    } else {
                        RetrofitManager.notifyRequiresReLogin(base.code, base.msg)
                        Resource.Error(base.msg, base.code)
                    }
                } catch (e: Exception) {
                    if (e is retrofit2.HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                        Resource.Error(null, e.code())
                    } else {
                        Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? retrofit2.HttpException)?.code())
                    }
                }

            when (response) {
                is Resource.Success -> {
                    val latest = response.data ?: emptyList()
                    // A success replaces the whole cached group map with the new list.
                    cacheGroups(latest)
                    // The returned success carries the list only; the server message is not passed
                    // on.
                    Resource.Success(latest)
                }

                is Resource.Error -> response
                Resource.Loading -> Resource.Loading
            }
        }
    }

    /**
     * After a successful dissolve the group and its cached members are removed locally through
     * removeLocalEntry.
     */
    suspend fun dissolveGroup(groupId: Long): Resource<Any?> {
        if (groupId <= 0L) return Resource.Error("invalid groupId")
        return try {
            val r = socialApi.dissolveGroup(groupId)
            if (r.isSuccess) {
                Resource.Success(r.data, r.msg?.trim()?.takeIf { it.isNotBlank() })
            } else {
                RetrofitManager.notifyRequiresReLogin(r.code, r.msg)
                Resource.Error(r.msg, r.code)
            }
        } catch (e: Exception) {
            if (e is retrofit2.HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? retrofit2.HttpException)?.code())
            }
        }.let { res ->
            when (res) {
                is Resource.Success -> {
                    removeLocalEntry(groupId)
                    res
                }
                is Resource.Error -> res
                Resource.Loading -> res
            }
        }
    }

    /**
     * Forces a friend sync only when the local friend store is empty; otherwise nothing is
     * fetched.
     */
    suspend fun loadBlacklist() {
        val friends = appComponent.getAllFriends()
        if (friends.isEmpty()) {
            syncFriends(force = true)
        }
    }

    /**
     * Fetched from the server on each call; nothing is cached here.
     */
    suspend fun fetchActiveBlacklist(): Resource<List<SocialBlacklistData>> {
        val resp = try {
            val base = socialApi.getBlacklistList()
            if (base.isSuccess) {
                if (base.data != null) Resource.Success(base.data, base.msg?.trim()?.takeIf { it.isNotBlank() })
                else if ((Unit as Any) is List<*>) Resource.Success(Unit as List<SocialBlacklistData>, base.msg?.trim()?.takeIf { it.isNotBlank() })
                else Resource.Error((base.msg?.trim()?.takeIf { it.isNotBlank() }
                    ?: "empty data"), base.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(base.code, base.msg)
                Resource.Error(base.msg, base.code)
            }
        } catch (e: Exception) {
            if (e is retrofit2.HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(e),
                    (e as? retrofit2.HttpException)?.code()
                )
            }
        }
        // Only entries marked active are kept, and the server message is not passed on.
        return when (resp) {
            is Resource.Success -> Resource.Success(resp.data.orEmpty().filter { it.isActive })
            is Resource.Error -> resp
            Resource.Loading -> Resource.Loading
        }
    }

    suspend fun updateGroup(groupId: Long, params: Map<String, Any?>): Resource<Any?> {
        if (groupId <= 0L) return Resource.Error("invalid groupId")
        // groupId is put first and params after, so a "groupId" key in params would replace it.
        val body = buildMap<String, Any?> {
            put("groupId", groupId)
            putAll(params)
        }
        return try {
            val r = socialApi.updateGroup(body)
            if (r.isSuccess) {
                Resource.Success(r.data, r.msg?.trim()?.takeIf { it.isNotBlank() })
            } else {
                RetrofitManager.notifyRequiresReLogin(r.code, r.msg)
                Resource.Error(r.msg, r.code)
            }
        } catch (e: Exception) {
            if (e is retrofit2.HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(e),
                    (e as? retrofit2.HttpException)?.code()
                )
            }
        }.also { res ->
            if (res is Resource.Success) {
                // On success the same params are mirrored into the cached group by
                // applyGroupSettings; keys it does not know are ignored.
                applyGroupSettings(groupId, params)
            }
        }
    }

    suspend fun getGroupList(refresh: Boolean): Resource<List<SocialGroupData>> {
        resetFriendCacheIfUserChanged()

        // An empty map counts as not loaded, so a user with no groups reaches the network on each
        // call.
        if (refresh || groupsById.isEmpty()) {
            return fetchGroupList()
        }

        // Otherwise the cached groups are returned as a list without any request.
        return Resource.Success(groupsById.values.toList())
    }

    suspend fun getContactMatchVersions(): Resource<List<ContactMatchVersion>> {
        val configResource: Resource<PublicClientConfig> = try {
            val response = socialApi.getPublicClientConfig()
            if (response.isSuccess) {
                val config = response.data
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                if (config != null) {
                    Resource.Success(config, message)
                } else {
                    Resource.Error(message ?: "empty data", response.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (exception: Exception) {
            // 401: report the code only, without a message
            if (exception is HttpException && exception.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, exception.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(exception), (exception as? retrofit2.HttpException)?.code())
            }
        }
        // A config without versions gives an empty list, not an error.
        return when (configResource) {
            is Resource.Success -> Resource.Success(configResource.data.contactMatchVersions.orEmpty())
            is Resource.Error -> configResource
            is Resource.Loading -> Resource.Loading
        }
    }

    /**
     * refresh maps to force, so false may be served from the local store within the thirty-second
     * window; the list is always read back from the local store after the sync step.
     */
    suspend fun getSocialFriends(refresh: Boolean): Resource<List<SocialFriendData>> {
        return when (val response = syncFriends(refresh)) {
            is Resource.Success -> {
                val friends = appComponent.getAllFriends().map { it.toSocialFriendData() }
                Resource.Success(friends)
            }
            is Resource.Error -> response
            is Resource.Loading -> Resource.Loading
        }
    }

    /**
     * Fetched from the server on each call; a success body without data becomes an error.
     */
    suspend fun getFriendRequests(): Resource<List<SocialFriendRequestData>> {
        return try {
            val response = socialApi.getFriendRequestList()
            if (response.isSuccess) {
                val requests = response.data
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                if (requests != null) {
                    Resource.Success(requests, message)
                } else {
                    Resource.Error(message ?: "empty data", response.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (exception: Exception) {
            // 401: report the code only, without a message
            if (exception is HttpException && exception.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, exception.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(exception), (exception as? retrofit2.HttpException)?.code())
            }
        }
    }

    /**
     * Forces a server fetch and keeps active members for which isAdmin() holds.
     */
    suspend fun getGroupAdmins(groupId: Long): Resource<List<SocialGroupMemberData>> {
        return when (val response = loadGroupMembers(groupId, forceRefresh = true)) {
            is Resource.Success -> Resource.Success(
                response.data.orEmpty().filter { it.isActiveMember() && it.isAdmin() },
            )
            is Resource.Error -> response
            is Resource.Loading -> Resource.Loading
        }
    }

    /**
     * groupId may be null and is passed as is; page and size go out as pageNum and pageSize.
     */
    suspend fun getGroupApplications(groupId: Long?, page: Int, size: Int): Resource<List<SocialGroupApplyData>> {
        return try {
            val response = socialApi.getGroupApplyList(groupId = groupId, pageNum = page, pageSize = size)
            if (response.isSuccess) {
                val applications = response.data
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                if (applications != null) {
                    Resource.Success(applications, message)
                } else {
                    Resource.Error(message ?: "empty data", response.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (exception: Exception) {
            // 401: report the code only, without a message
            if (exception is HttpException && exception.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, exception.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(exception), (exception as? retrofit2.HttpException)?.code())
            }
        }
    }

    /**
     * Returns the server's group data without writing it into the cached group map.
     */
    suspend fun getGroupDetail(groupId: Long): Resource<SocialGroupData> {
        if (groupId <= 0L) {
            return Resource.Error("invalid groupId")
        }

        return try {
            val response = socialApi.getGroupInfo(groupId = groupId)
            if (response.isSuccess) {
                val group = response.data
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                if (group != null) {
                    Resource.Success(group, message)
                } else {
                    Resource.Error(message ?: "empty data", response.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (exception: Exception) {
            // 401: report the code only, without a message
            if (exception is HttpException && exception.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, exception.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(exception), (exception as? retrofit2.HttpException)?.code())
            }
        }
    }

    private val groupsMutex = Mutex()

    @Volatile
    private var lastUpdateTime: Long = 0L

    /**
     * timestamp may be null and is passed through as it is, with direction and page unchanged.
     */
    suspend fun fetchMemberChangeRecords(
            groupId: Long,
            timestamp: Int?,
            direction: Int,
            page: Int
    ): Resource<SocialGroupMemberChangeRecordsPage> {
        if (groupId <= 0L) {
            return Resource.Error("invalid groupId")
        }
        return try {
            val response =
                    socialApi.getGroupMemberChangeRecords(
                            groupId,
                            timestamp,
                            direction,
                            page
                    )
            if (response.isSuccess) {
                val data = response.data
                // A null or empty trimmed message becomes null, which matches the blank handling
                // used elsewhere.
                val msg = response.msg?.trim().takeIf { !it.isNullOrEmpty() }
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    Resource.Error(msg ?: "empty data", code = response.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, code = response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                return Resource.Error(msg = null, code = e.code())
            }
            Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

    /**
     * Member loader behind every member query here: a fresh cached list is returned unless
     * forceRefresh, otherwise the members are fetched under applyMutex, remarks are laid over them
     * and the result is stored in both member caches.
     */
    suspend fun loadGroupMembers(
            groupId: Long,
            forceRefresh: Boolean
    ): Resource<List<SocialGroupMemberData>> {
        // An invalid id gives an empty success rather than an error, so list callers see no
        // members.
        if (groupId <= 0L) {
            return Resource.Success(emptyList())
        }

        // First cache check without the lock, so fresh reads do not wait behind a running friend
        // sync or member fetch.
        if (!forceRefresh) {
            val fromCache = getCachedMembers(groupId)
            if (fromCache != null) {
                return Resource.Success(fromCache)
            }
        }

        return applyMutex.withLock {
            // Checked again inside the lock, because another caller may have filled the cache
            // while this one waited.
            if (!forceRefresh) {
                val cached = getCachedMembers(groupId)
                if (cached != null) {
                    return@withLock Resource.Success(cached)
                }
            }

            val result: Resource<List<SocialGroupMemberData>> = try {
                val response = socialApi.getGroupMembers(groupId)
                if (response.isSuccess) {
                    val data = response.data
                    val msg = response.msg?.trim().takeIf { !it.isNullOrEmpty() }
                    if (data != null) {
                        Resource.Success(data, msg)
                    } else {
                        Resource.Error(msg ?: "empty data", code = response.code)
                    }
                } else {
                    RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                    Resource.Error(response.msg, code = response.code)
                }
            } catch (e: Exception) {
                if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                    Resource.Error(msg = null, code = e.code())
                } else {
                    Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
                }
            }

            when (result) {
                is Resource.Success -> {
                    // When no overrides exist yet, the members are cached without remarks and a
                    // background reload builds the overrides from stored friends, then rewrites
                    // this entry through applyDisplayNameOverrides.
                    val locals = displayNameOverrides ?: emptyMap()
                    val members = if (locals.isEmpty()) {
                        AppScopes.appScope.launch { reloadLocalDisplayNameRules() }
                        result.data.orEmpty()
                    } else {
                        // With overrides present the remarks are applied before the members are
                        // cached and returned.
                        result.data.orEmpty().applyRemarkOfRemarkRules(locals)
                    }

                    // The user check runs before the store, so an entry written here belongs to
                    // the current user.
                    if (groupId > 0) {
                        resetGroupCacheIfUserChanged()
                        memberCache[groupId] =
                                CachedGroupMembers(
                                        System.currentTimeMillis(),
                                        members
                                )
                        cacheVersion = AuthSession.getUserId()
                        // The display name cache gets the same names as memberCache, built by
                        // toMemberNameMap.
                        ImGroupMemberDisplayNameCache.putGroupMembers(
                                groupId,
                                members.toMemberNameMap()
                        )
                    }
                    Resource.Success(members)
                }
                is Resource.Error -> result
                Resource.Loading -> Resource.Loading
            }
        }
    }

    /**
     * Forces a server fetch and keeps active members that are neither roleType 1 nor admins.
     */
    suspend fun loadOrdinaryMembers(groupId: Long): Resource<List<SocialGroupMemberData>> {
        return when (val result = loadGroupMembers(groupId, forceRefresh = true)) {
            is Resource.Success -> {
                val members = result.data.orEmpty()
                        .filter { member ->
                            member.isActiveMember() &&
                                    member.roleType != 1 &&
                                    !member.isAdmin()
                        }
                Resource.Success(members)
            }
            is Resource.Error -> result
            Resource.Loading -> Resource.Loading
        }
    }

    /**
     * Forces a server fetch and keeps active members that are not owner or admin and not partly
     * muted.
     */
    suspend fun loadUnmutedMembers(groupId: Long): Resource<List<SocialGroupMemberData>> {
        return when (val result = loadGroupMembers(groupId, forceRefresh = true)) {
            is Resource.Success -> {
                val members = result.data.orEmpty()
                        .filter { member ->
                            member.isActiveMember() &&
                                    !member.isOwnerOrAdmin() &&
                                    !member.isPartialMuted()
                        }
                Resource.Success(members)
            }
            is Resource.Error -> result
            Resource.Loading -> Resource.Loading
        }
    }

    suspend fun loadMentionableMembers(groupId: Long): Resource<List<SocialGroupMemberData>> {
        if (groupId <= 0L) {
            return Resource.Success(emptyList())
        }
        // The signed-in id is parsed from its string form; an unparsable value becomes 0, which
        // then matches no member.
        val myUserId = AuthSession.getUserIdString().trim().toLongOrNull() ?: 0L
        return when (val result = loadGroupMembers(groupId, forceRefresh = false)) {
            is Resource.Success -> {
                val members = result.data.orEmpty()
                // Marks whether the signed-in user is the active roleType 1 member of this group.
                val isOwnerInGroup = members.any { member ->
                    member.resolvedUserIdLong() == myUserId &&
                            member.isActiveMember() &&
                            member.roleType == 1
                }
                // Drops inactive members, invalid ids, the user's own row and roleType 1 members;
                // owners and admins are dropped too unless the signed-in user is the group's
                // roleType 1 member. Example: an admin viewing the list sees only ordinary
                // members, while the roleType 1 member also sees the other admins.
                val filtered = members.filter { member ->
                    val memberUserId = member.resolvedUserIdLong()
                    member.isActiveMember() &&
                            memberUserId > 0L &&
                            memberUserId != myUserId &&
                            member.roleType != 1 &&
                            !(!isOwnerInGroup && member.isOwnerOrAdmin())
                }
                Resource.Success(filtered)
            }
            is Resource.Error -> result
            Resource.Loading -> Resource.Loading
        }
    }
}
