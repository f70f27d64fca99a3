package com.ixrivel.feature.im.privatespace.domain

import android.content.Context
import app.util3.CurrentUserHolder
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException
import app.session.PrivateSpaceSession

/** 成员与空间信息的缓存、并发折叠及拉取。 */
class PrivateSpaceRepository(
    context: Context,
    private val api: PrivateSpaceApi,
    private val tokenStore: PrivateSpaceTokenStore = PrivateSpaceTokenStore.getInstance(context),
    private val autoLockCache: PrivateSpaceAutoLockCache = PrivateSpaceAutoLockCache.getInstance(context),
) {
    private var membersCache: Resource<List<PrivateSpaceMemberDto>>? = null
    private var membersCacheOwnerUserId: Long = 0L
    private var membersCacheRevision: Int = 0
    private var membersInflight: Deferred<Resource<List<PrivateSpaceMemberDto>>>? = null
    private var membersInflightRevision: Int = 0

    private val _memberDataRevision = MutableStateFlow(0)
    val memberDataRevision: StateFlow<Int> = _memberDataRevision.asStateFlow()

    private val membersFetchMutex = Mutex()
    /**
     * A SupervisorJob keeps one failed fetch from cancelling the scope for later fetches.
     */
    private val membersFetchScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    suspend fun fetchGroupMembers(labelId: Long): Resource<List<SocialGroupMemberData>> {
        // A non-positive label id makes no request and gives an empty list.
        if (labelId <= 0L) return Resource.Success(emptyList())
        val resource: Resource<List<SocialGroupMemberData>> = try {
            val r = api.getGroupMembers(labelId)
            if (r.isSuccess) {
                val parsed = r.data
                val note = r.msg?.trim()?.takeUnless { it.isBlank() }
                if (parsed != null) {
                    Resource.Success(parsed, note)
                } else {
                    Resource.Error(note ?: "empty data", r.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(r.code, r.msg)
                Resource.Error(r.msg, r.code)
            }
        } catch (e: Exception) {
            // 未登录时的 401 不带提示文案
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
        val groupResult = when (resource) {
            is Resource.Success -> resource
            is Resource.Error -> return resource
            Resource.Loading -> return Resource.Loading
        }
        // A failed friends fetch does not fail the group result. It only leaves aliases out.
        val friendsResult = fetchMembers()
        val friendAliasByTarget = when (friendsResult) {
            is Resource.Success -> friendsResult.data
                .orEmpty()
                .filter { it.isFriend }
                .mapNotNull { m ->
                    val remark = m.remark?.trim()?.takeIf { it.isNotEmpty() }
                    // Only friends with a non-blank trimmed remark give an alias. If a target id
                    // repeats, toMap keeps the last remark.
                    if (remark != null) m.targetId to remark else null
                }
                .toMap()

            else -> emptyMap()
        }
        val listWithFriendAlias = groupResult.data.orEmpty().mergeGroupMemberAliases(friendAliasByTarget)
        return Resource.Success(listWithFriendAlias)
    }

    suspend fun fetchMembers(): Resource<List<PrivateSpaceMemberDto>> {
        invalidateMembersCacheIfUserChanged()
        tokenStore.ensureBoundToCurrentUser()
        val spaceActiveAtStart = PrivateSpaceSession.isPrivateSpaceActive()
        // When the private space is inactive, drop the cache and any in-flight fetch and report an
        // empty list instead of an error.
        if (!spaceActiveAtStart) {
            clearMembersCache()
            cancelMembersInflight()
            return Resource.Success(emptyList())
        }
        val requestRevision = _memberDataRevision.value
        // Only a Success cached for the current revision and current user is served. Errors are
        // never served from the cache.
        membersCache?.takeIf { cached ->
            membersCacheRevision == requestRevision &&
                membersCacheOwnerUserId == CurrentUserHolder.getUserId() &&
                cached is Resource.Success
        }?.let {
            return it
        }

        // 同一修订号下的并发请求共用一个进行中的拉取
        val deferred = membersFetchMutex.withLock {
            // Re-check the cache under the lock, since another caller may have filled it while
            // this one waited.
            membersCache?.takeIf { cached ->
                membersCacheRevision == requestRevision &&
                    membersCacheOwnerUserId == CurrentUserHolder.getUserId() &&
                    cached is Resource.Success
            }?.let {
                return it
            }
            // An in-flight request is reused only if it is still active and was started for the
            // same revision. Otherwise a new one replaces it.
            membersInflight?.takeIf { inflight ->
                membersInflightRevision == requestRevision && inflight.isActive
            } ?: membersFetchScope.async<Resource<List<PrivateSpaceMemberDto>>> {
                try {
                    val r = api.getMembers()
                    if (r.isSuccess) {
                        Resource.Success(PrivateSpaceMemberDto.listFromApi(r.data))
                    } else {
                        RetrofitManager.notifyRequiresReLogin(r.code, r.msg)
                        Resource.Error(r.msg, r.code)
                    }
                } catch (e: Exception) {
                    Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
                }
            }.also { inflight ->
                membersInflight = inflight
                membersInflightRevision = requestRevision
            }
        }

        val result = deferred.await()
        return membersFetchMutex.withLock {
            // A result is cached only if no fetch for another revision has started since. Example:
            // a fetch starts at revision 3, then one starts at 4 and sets the in-flight revision
            // to 4; when the first finishes, 4 != 3, so its result is returned but not cached.
            if (membersInflightRevision == requestRevision) {
                if (result is Resource.Success) {
                    membersCacheRevision = requestRevision
                    membersCacheOwnerUserId = CurrentUserHolder.getUserId()
                    membersCache = result
                }
            }
            // Clear the slot only if it still holds this fetch, so a newer in-flight request stays
            // available for sharing.
            if (membersInflight === deferred) {
                membersInflight = null
            }
            result
        }
    }

    suspend fun fetchSpaceInfo(): Resource<PrivateSpaceInfoDto> {
        val resource: Resource<PrivateSpaceInfoDto> = try {
            val r = api.fetchSpaceInfo()
            if (r.isSuccess) {
                val parsed = r.data
                val note = r.msg?.trim()?.takeUnless { it.isBlank() }
                if (parsed != null) {
                    Resource.Success(parsed, note)
                } else {
                    Resource.Error(note ?: "empty data", r.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(r.code, r.msg)
                Resource.Error(r.msg, r.code)
            }
        } catch (e: Exception) {
            // 未登录时的 401 不带提示文案
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
        // The space id is synced only from a successful response.
        if (resource is Resource.Success) {
            syncSpaceIdFromInfo(resource.data)
        }
        return resource
    }

    suspend fun fetchSpaceSettings(): Resource<PrivateSpaceSettings> {
        return when (val info = fetchSpaceInfo()) {
            is Resource.Success -> {
                // If there is no info data, default settings are used and their auto-lock minutes
                // are still written to the cache.
                val settings = info.data?.toSettings() ?: PrivateSpaceSettings()
                autoLockCache.updateAutoLockMinutes(settings.autoLockMinutes)
                Resource.Success(settings)
            }

            is Resource.Error -> Resource.Error(info.msg)
            Resource.Loading -> Resource.Loading
        }
    }
}
