package app.im.group2

import app.scope.AppScopes
import badge.ApplyBadgeRefreshNotifier
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.data.dto.SocialGroupMemberChangeRecordsPage
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData
import com.ixrivel.feature.im.network.ImSocialApi
import com.ixrivel.service.im.api.ImGroupMemberDisplayNameCache
import friend.sync.FriendLocalRepository
import app.util3.AuthSession
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException
import util.applyRemarkOfRemarkRules
import java.util.concurrent.ConcurrentHashMap

class GroupRepository private constructor(
        private val appComponent: FriendLocalRepository,
        private val applyBadgeNotifier: ApplyBadgeRefreshNotifier,
        private val socialApi: ImSocialApi
) {
    private val groupsMutex = Mutex()
    private val syncMutex = Mutex()
    private val applyMutex = Mutex()
    private var groupsById: Map<Long, ConversationItem> = emptyMap()
    private val memberCache = ConcurrentHashMap<Long, CachedGroupMembers>()

    // Local display-name overrides applied to loaded members; reloaded in the background when empty.
    @Volatile
    private var displayNameOverrides: Map<Long, String>? = null
    private var lastRefreshTime: Long = 0L
    @Volatile
    private var lastUpdateTime: Long = 0L
    private var cacheVersion: Long = -1L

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
            if (response.isSuccess()) {
                val data = response.data
                // A blank or whitespace-only server message becomes null, so callers get either
                // real text or the fallback.
                val msg = response.msg?.trim().takeIf { !it.isNullOrEmpty() }
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    // A success response without data is still reported as an error, keeping the
                    // server code.
                    Resource.Error(msg ?: "empty data", code = response.code)
                }
            } else {
                // Every non-success response code is passed to the re-login check before the error
                // is returned.
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, code = response.code)
            }
        } catch (e: Exception) {
            // A 401 that arrives after the session has already logged out returns an error with no
            // message, so no failure text is surfaced for an expected sign-out.
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                return Resource.Error(message = null, code = e.code())
            }
            Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

    suspend fun loadGroupMembers(
            groupId: Long,
            forceRefresh: Boolean
    ): Resource<List<SocialGroupMemberData>> {
        // A non-positive id yields an empty success here, while fetchMemberChangeRecords reports
        // it as an error.
        if (groupId <= 0L) {
            return Resource.Success(emptyList())
        }

        if (!forceRefresh) {
            val fromCache = getCachedGroupMembersIfValid(groupId)
            if (fromCache != null) {
                return Resource.Success(fromCache)
            }
        }

        // Cache is checked once without the lock and again inside it, so callers that queue behind
        // an in-flight load reuse its result instead of each hitting the network. forceRefresh
        // skips both checks.
        return applyMutex.withLock {
            if (!forceRefresh) {
                val cached = getCachedGroupMembersIfValid(groupId)
                if (cached != null) {
                    return@withLock Resource.Success(cached)
                }
            }

            val result: Resource<List<SocialGroupMemberData>> = try {
                val response = socialApi.getGroupMembers(groupId)
                if (response.isSuccess()) {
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
                    Resource.Error(message = null, code = e.code())
                } else {
                    Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
                }
            }

            when (result) {
                is Resource.Success -> {
                    val locals = displayNameOverrides ?: emptyMap()
                    // With no overrides loaded yet, this result keeps server names and a
                    // background reload is started. Only later loads apply the rules, so the first
                    // list can differ from the next one.
                    val members = if (locals.isEmpty()) {
                        AppScopes.launch { reloadLocalDisplayNameRules() }
                        result.data.orEmpty()
                    } else {
                        result.data.orEmpty().applyRemarkOfRemarkRules(locals)
                    }

                    if (groupId > 0) {
                        // Reset runs before the write and cacheVersion is set after it, so the
                        // entry just stored is tagged with the current user rather than cleared by
                        // the check.
                        resetGroupCacheIfUserChanged()
                        memberCache[groupId] =
                                CachedGroupMembers(
                                        System.currentTimeMillis(),
                                        members
                                )
                        cacheVersion = AuthSession.getUserId()
                        // The shared name cache gets the same list that was cached here, after
                        // overrides, so both show the same display names.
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

    suspend fun loadOrdinaryMembers(groupId: Long): Resource<List<SocialGroupMemberData>> {
        // Always forces a network load, so a previously cached list is never reused here. The
        // filter drops inactive members, roleType 1 members and admins.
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
        // An id that does not parse becomes 0. Members with id 0 are filtered out below, so no
        // member is matched as self and isOwnerInGroup stays false.
        val myUserId = AuthSession.getUserIdString().trim().toLongOrNull() ?: 0L
        return when (val result = loadGroupMembers(groupId, forceRefresh = false)) {
            is Resource.Success -> {
                val members = result.data.orEmpty()
                val isOwnerInGroup = members.any { member ->
                    member.resolvedUserIdLong() == myUserId &&
                            member.isActiveMember() &&
                            member.roleType == 1
                }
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
