package app.im.group2

import app.util3.AuthSession
import badge.refresh.ApplyBadgeRefreshNotifier
import com.ixrivel.core.model.BaseResponse
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.data.dto.SocialBlacklistData
import com.ixrivel.feature.im.network.ImSocialApi
import friend.sync.FriendLocalRepository
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class GroupRepository @Inject constructor(private val socialApi: ImSocialApi, private val appComponent: FriendLocalRepository, private val applyBadgeNotifier: ApplyBadgeRefreshNotifier) {
    private val mutex = Mutex()
    private var groupsById: Map<Long, ImGroup> = LinkedHashMap()
    private val applyMutex = Mutex()
    private val syncMutex = Mutex()
    private val memberCache = ConcurrentHashMap<Long, CacheEntry>()
    private var lastRefreshTime = 0L
    private var lastApplyId = 0L
    private var cacheVersion: Long = 0L
    suspend fun fetchGroupList(): Resource<List<ImGroup>> {
        // The lock covers both the request and cacheGroups. Two concurrent fetches therefore
        // cannot interleave their cache writes.
        return mutex.withLock {
            val response: Resource<List<ImGroup>> =
                try {
                    val base: BaseResponse<List<ImGroup>> = socialApi.getGroupList();
                    if (base.isSuccess) {
                        // A message that is blank after trimming becomes null.
                        if (base.data != null) Resource.Success(base.data, base.msg?.trim()?.takeIf{ v: String -> v.isNotBlank() })
                        else if ((Unit as Any) is List<*>) Resource.Success(Unit as List<ImGroup>, base.msg?.trim()?.takeIf{ v: String -> v.isNotBlank() })
                        else Resource.Error((base.msg?.trim()?.takeIf{ v: String -> v.isNotBlank() } ?: "empty data"), base.code)
                    } else {
                        // A non-success body is passed to the re-login check before the error is
                        // returned.
                        RetrofitManager.notifyRequiresReLogin(base.code, base.msg)
                        Resource.Error(base.msg, base.code)
                    }
                } catch (e: Exception) {
                    // A 401 while already logged out yields an error with a null message, so no
                    // text is surfaced. Every other failure gets a mapped message and the HTTP
                    // code when there is one.
                    if (e is retrofit2.HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                        Resource.Error(null, e.code())
                    } else {
                        Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? retrofit2.HttpException)?.code())
                    }
                }

            when (response) {
                is Resource.Success -> {
                    // Null data is cached and returned as an empty list. The server message is not
                    // carried into the result.
                    val latest = response.data ?: emptyList()
                    cacheGroups(latest)
                    Resource.Success(latest)
                }

                is Resource.Error -> response
                Resource.Loading -> Resource.Loading
            }
        }
    }

    suspend fun dissolveGroup(groupId: Long): Resource<Any?> {
        // Non-positive ids are rejected without a network call.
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
                    // The local entry is removed only after the server confirms the dissolve.
                    removeLocalEntry(groupId)
                    res
                }
                is Resource.Error -> res
                Resource.Loading -> res
            }
        }
    }

    /**
     * A forced friend sync runs only when the local friend list is empty; otherwise nothing is
     * fetched.
     */
    suspend fun loadBlacklist() {
        val friends = appComponent.getFriendList()
        if (friends.isEmpty()) {
            syncFriends(force = true)
        }
    }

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
        // Only active entries are kept, and null data becomes an empty list.
        return when (resp) {
            is Resource.Success -> Resource.Success(resp.data.orEmpty().filter { it.isActive })
            is Resource.Error -> resp
            Resource.Loading -> Resource.Loading
        }
    }

    suspend fun updateGroup(groupId: Long, params: Map<String, Any?>): Resource<Any?> {
        if (groupId <= 0L) return Resource.Error("invalid groupId")
        // The groupId is put first, so a "groupId" key in params replaces it in the request body.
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
                // Local settings change only after the server accepts, and they use the caller's
                // params rather than anything the server returns.
                applyGroupSettings(groupId, params)
            }
        }
    }

}
