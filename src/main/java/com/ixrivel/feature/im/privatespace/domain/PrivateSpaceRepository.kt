/*
 * Wraps the private-space endpoints of PrivateSpaceApi in suspend functions. Each one turns a
 * BaseResponse, or a thrown exception, into a Resource, and keeps the token, password and
 * auto-lock stores in line with what the server reports. Entry goes through prepareEntry, which
 * runs preCheck and, for a locked space, fetchSpaceInfo, then asks the auto-lock cache whether a
 * password is needed. Creating, unlocking and the forgot-password geo check need a device
 * location, which is resolved once per session, either ahead of time by
 * prefetchAuthSessionLocation or on demand under a mutex. The member list is cached per user and
 * per memberDataRevision, and concurrent callers share one background fetch; label, unlabel and
 * group name, avatar, nick and remark writes bump that revision and drop the cache. A failed
 * envelope passes its code and message to RetrofitManager.notifyRequiresReLogin, and a thrown 401
 * while logged out becomes an error with no message.
 */
package com.ixrivel.feature.im.privatespace.domain

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.ixrivel.core.map.LocationResult
import com.ixrivel.core.model.BaseResponse
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import app.util3.AuthSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException
import app.session.PrivateSpaceSession
import app.location2.LocationHelper
import app.location2.AppHelper
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.resume
import app.util3.CurrentUserHolder
import com.ixrivel.R
import java.util.Locale
import com.ixrivel.feature.im.data.dto.SocialGroupMemberData
import kotlinx.coroutines.async
import collections.MapUtils
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.update

/** 私密空间 Repository：负责 Token 校验分流与 BaseResponse 到 Resource 的转换。 */
class PrivateSpaceRepository(
    private val appContext: Context,
    internal val tokenStore: PrivateSpaceTokenStore,
    private val passwordStore: PrivateSpacePasswordStore,
    private val autoLockCache: PrivateSpaceAutoLockCache
) {
    /**
     * The page sizes are the default pageSize of fetchGroupCandidates and fetchFriendCandidates.
     * ALLOWED_LOCATION_SOURCES filters the locationSource that createPrivateSpace puts in its
     * request.
     */
    companion object {
        private const val TAG = "PrivateSpaceRepository"
        const val DEFAULT_GROUP_CANDIDATES_PAGE_SIZE = 20
        const val DEFAULT_FRIEND_CANDIDATES_PAGE_SIZE = 20
        private const val DEFAULT_AREA_CODE = "+86"
        private const val DEFAULT_LOCATION_SOURCE = "gps"
        private const val VERIFY_CODE_TYPE_FORGOT_PASSWORD = 3
        /** 允许的定位来源。 */
        private val ALLOWED_LOCATION_SOURCES = setOf("gps", "wifi", "cell")
    }

    /**
     * The proxy is created once per repository instance through RetrofitManager.create. Every
     * network call in this class goes through it.
     */
    internal val api: PrivateSpaceApi = run {
        RetrofitManager.create(PrivateSpaceApi::class.java)
    }

    /** 成员数据版本号。 */
    private val _memberDataRevision = MutableStateFlow(0)
    /**
     * Read-only view of the revision counter, starting at 0. Only notifyMemberDataChanged and
     * invalidateMembersCacheIfUserChanged raise it, by one each time. fetchMembers keys its cache
     * to the value, so a collector can treat a change as a signal to reload members.
     */
    val memberDataRevision: StateFlow<Int> = _memberDataRevision.asStateFlow()

    @Volatile
    private var cachedGeoFenceOptions: List<Int> = PrivateSpacePreCheckResult.DEFAULT_GEO_FENCE_OPTIONS

    /**
     * The radius createPrivateSpace falls back to when it is given a non-positive fenceRadius. It
     * stays at 200 until a successful preCheck overwrites it through cacheGeoFenceConfig.
     */
    @Volatile
    private var cachedDefaultGeoFenceRadius: Int = 200

    /**
     * Runs background location prefetches. The SupervisorJob keeps one failed prefetch from
     * cancelling the scope, so later prefetches can still start.
     */
    private val authLocationScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Serialises on-demand resolution in awaitAuthSessionLocation. Concurrent callers therefore
     * start at most one resolveLocation and then reuse its stored result.
     */
    private val authLocationMutex = Mutex()

    /**
     * The location reused for the rest of the auth session. It is written by a prefetch or by
     * awaitAuthSessionLocation, and reset by clearAuthSessionLocation or a forced call. A null
     * value means nothing is cached, so the next request resolves again.
     */
    @Volatile
    private var authSessionLocation: LocationResult? = null

    /**
     * The running or finished prefetch. awaitAuthSessionLocation waits on it before resolving a
     * location itself.
     */
    @Volatile
    private var authLocationPrefetch: Deferred<LocationResult?>? = null

    /** 成员列表缓存。 */
    private var membersCache: Resource<List<PrivateSpaceMemberDto>>? = null

    /**
     * The user id the cache was filled for. It starts at 0L and is set back to 0L on account
     * change, so the next fetchMembers for a real user counts as a user change.
     */
    private var membersCacheOwnerUserId: Long = 0L

    /**
     * The revision the cached list belongs to. Revisions start at 0 and only grow, so -1 never
     * matches and means no usable cache.
     */
    private var membersCacheRevision: Int = -1

    /**
     * The shared background fetch. Callers asking for the same revision wait on this Deferred
     * instead of sending their own request.
     */
    private var membersInflight: Deferred<Resource<List<PrivateSpaceMemberDto>>>? = null

    /**
     * The revision the in-flight fetch was started for. fetchMembers only caches a finished result
     * while this still equals the caller's revision, so a reset to -1 keeps stale results out of
     * the cache.
     */
    private var membersInflightRevision: Int = -1

    /**
     * Guards every read and write of the cache and in-flight fields inside fetchMembers. It is
     * never held while a request is awaited.
     */
    private val membersFetchMutex = Mutex()
    /**
     * The fetch runs here rather than in the caller's coroutine. Cancelling one waiting caller
     * does not cancel the request that other callers share.
     */
    private val membersFetchScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)


    /**
     * Cancels the shared member fetch and resets its revision to -1. Callers still awaiting it get
     * a CancellationException from await, and no result of it can reach the cache. Used when the
     * user changes, the space is inactive, or the account is reset.
     */
    private fun cancelMembersInflight() {
        membersInflight?.cancel()
        membersInflight = null
        membersInflightRevision = -1
    }

    /** 将网络异常转换为提示文案，优先使用资源字符串。 */
    internal fun mapNetworkError(e: Exception): String? {
        // A null context means no resource lookup is possible, so each branch below falls back to
        // its built-in literal.
        val context: Context? = runCatching {
            checkNotNull(AppHelper.context) { "SharedPrefsManager.init() must be called first" }
        }.getOrNull()
        return when (e) {
            is HttpException -> when (e.code()) {
                401 -> context?.getString(2131951977) ?: "登录已过期，请重新登录"
                500 -> context?.getString(2131951873) ?: "服务异常，请稍后重试"
                403 -> context?.getString(2131951870) ?: "无权访问"
                404 -> context?.getString(2131951872) ?: "资源不存在"
                else -> context?.getString(2131951871, e.code()) ?: "请求失败（${e.code()}）"
            }
            is SocketTimeoutException -> context?.getString(2131951899) ?: "连接超时，请稍后重试"
            is UnknownHostException -> context?.getString(2131951898) ?: "网络异常，请稍后重试"
            is IOException -> e.message?.takeIf { it.isNotBlank() }
                ?: context?.getString(2131951898)
                ?: "网络异常，请稍后重试"
            else -> e.message
        }
    }

    /**
     * Decides between DirectMain and NeedPassword for a space that preCheck reported as LOCKED. If
     * the stored token belongs to another user, it answers NeedPassword at once without a request.
     * Otherwise it refreshes the auto-lock minutes from fetchSpaceInfo, clears the token when the
     * server says it expired, and finally lets autoLockCache.canEnterWithoutPassword decide.
     */
    private suspend fun prepareLockedEntry(): PrivateSpaceEntryPrepareResult {
        // invalidateIfNotCurrentUser returns true when it dropped the token, and no network call
        // is made in that case.
        if (tokenStore.invalidateIfNotCurrentUser()) {
            return PrivateSpaceEntryPrepareResult.NeedPassword
        }

        when (val infoRes = fetchSpaceInfo()) {
            is Resource.Success -> {
                // A missing lockDuration is treated as 0 before normalising, so the cache always
                // receives a value that PrivateSpaceAutoLockMinutes accepts.
                val normalized = PrivateSpaceAutoLockMinutes.normalize(
                    infoRes.data?.lockDuration ?: 0
                )
                autoLockCache.updateAutoLockMinutes(normalized)
            }
            is Resource.Error -> {
                // Only a token-expired error short-circuits. Any other error, like Loading, falls
                // through to the cache check with the minutes cached earlier.
                if (PrivateSpaceSession.isTokenExpiredError(infoRes.code, infoRes.msg)) {
                    tokenStore.clearAccessToken()
                    return PrivateSpaceEntryPrepareResult.NeedPassword
                }
            }
            Resource.Loading -> Unit
        }

        // Which of the two results comes back depends on autoLockCache.canEnterWithoutPassword,
        // which is read after the possible update above.
        return if (autoLockCache.canEnterWithoutPassword()) {
            PrivateSpaceEntryPrepareResult.DirectMain
        } else {
            PrivateSpaceEntryPrepareResult.NeedPassword
        }
    }

    /**
     * Turns the LocationHelper callback into a suspending call. It suspends until the callback
     * fires and resumes with whatever location it gives, which may be null. precise = false
     * requests a non-precise fix.
     */
    private suspend fun resolveLocation(): LocationResult? = suspendCancellableCoroutine { cont ->
        LocationHelper.requestAmapLocation(appContext, precise = false, callback = { location ->
            cont.resume(location)
        })
    }

    /**
     * 会话期间复用同一次定位结果；无定位权限时返回 null。
     */
    suspend fun awaitAuthSessionLocation(force: Boolean = false): LocationResult? {
        // force drops both the cached location and any running prefetch, so a fresh fix is
        // resolved below.
        if (force) {
            clearAuthSessionLocation()
        }
        authSessionLocation?.let { return it }
        authLocationPrefetch?.let { prefetch ->
            val loc = runCatching { prefetch.await() }.getOrNull() ?: authSessionLocation
            if (loc != null) return loc
            // The identity check clears only the prefetch this call waited on. A newer one started
            // meanwhile by a forced prefetch is kept.
            if (authLocationPrefetch === prefetch) {
                authLocationPrefetch = null
            }
        }
        // Permission is checked only after the cache and the prefetch. A location obtained earlier
        // is still returned after permission has been revoked.
        if (ContextCompat.checkSelfPermission(
                appContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                appContext,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return null
        }
        return authLocationMutex.withLock {
            // Second check inside the lock: a caller that waited on the mutex reuses the location
            // the previous holder just stored.
            authSessionLocation?.let { return@withLock it }
            val loc = resolveLocation()
            // A null result is stored as well, which leaves the cache empty, so the next call
            // tries again.
            authSessionLocation = loc
            loc
        }
    }

    /**
     * Checks the parameters before any request. A non-positive labelId or an empty userIds list
     * returns "invalid params" straight away.
     */
    suspend fun batchInviteGroupMembers(labelId: Long, userIds: List<Long>): Resource<Any?> {
        if (labelId <= 0 || userIds.isEmpty()) {
            return Resource.Error("invalid params")
        }
        return try {
            val response: BaseResponse<*> =
                api.batchInviteGroupMembers(mapOf("labelId" to labelId, "userIds" to userIds))
            if (response.isSuccess) {
                val data = response.data
                val msg = response.msg?.trim()?.takeIf { it.isNotBlank() }
                // 成功响应但 data 为 false 时按业务失败处理
                if (data is Boolean && !data) {
                    Resource.Error(msg, response.code)
                } else {
                    Resource.Success(data, msg)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            // A 401 while logged out gives an error with no message. Every other exception gets a
            // message from RetrofitManager.mapApiExceptionMessage and an HTTP code when it has
            // one.
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(msg = null, code = e.code())
            } else {
                Resource.Error(
                    msg = RetrofitManager.mapApiExceptionMessage(e),
                    code = (e as? HttpException)?.code()
                )
            }
        }
    }

    /**
     * 批量标记好友到私密空间；成功后通知成员数据已变更。
     */
    suspend fun batchLabelFriends(friendUserIds: List<Long>): Resource<Any?> {
        // Sends the id list unchanged, and an empty list is sent too. The also block calls
        // notifyMemberDataChanged only on Success. The early return in the catch skips that block,
        // which does not matter because it only acts on success.
        return try {
            val body = mapOf("friendUserIds" to friendUserIds)
            val response = api.batchLabelFriends(body)
            if (response.isSuccess) {
                Resource.Success(
                    data = response.data,
                    msg = response.msg?.trim()?.takeIf { it.isNotBlank() },
                )
            } else {
                RetrofitManager.notifyRequiresReLogin(
                    code = response.code,
                    message = response.msg,
                )
                Resource.Error(
                    msg = response.msg,
                    code = response.code,
                )
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                return Resource.Error(msg = null, code = e.code())
            }
            Resource.Error(
                msg = RetrofitManager.mapApiExceptionMessage(e),
                code = (e as? HttpException)?.code(),
            )
        }.also { result ->
            if (result is Resource.Success) {
                notifyMemberDataChanged()
            }
        }
    }

    /**
     * 批量标记群组到私密空间；成功后通知成员数据已变更。
     */
    suspend fun batchLabelGroups(groupIds: List<Long>): Resource<Any?> {
        // Same flow as batchLabelFriends, but with groupIds in the request body. Success
        // invalidates the cached member list.
        return try {
            val body = mapOf("groupIds" to groupIds)
            val response = api.batchLabelGroups(body)
            if (response.isSuccess) {
                Resource.Success(
                    data = response.data,
                    msg = response.msg?.trim()?.takeIf { it.isNotBlank() },
                )
            } else {
                RetrofitManager.notifyRequiresReLogin(
                    code = response.code,
                    message = response.msg,
                )
                Resource.Error(
                    msg = response.msg,
                    code = response.code,
                )
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                return Resource.Error(msg = null, code = e.code())
            }
            Resource.Error(
                msg = RetrofitManager.mapApiExceptionMessage(e),
                code = (e as? HttpException)?.code(),
            )
        }.also { result ->
            if (result is Resource.Success) {
                notifyMemberDataChanged()
            }
        }
    }

    /**
     * 从私密空间批量移除好友；成功后通知成员数据已变更。
     */
    suspend fun batchUnlabelFriends(friendUserIds: List<Long>): Resource<Any?> {
        // Same envelope handling as the label calls, against the unlabel endpoint. Success bumps
        // memberDataRevision so cached members are reloaded.
        return try {
            val body = mapOf("friendUserIds" to friendUserIds)
            val response = api.batchUnlabelFriends(body)
            if (response.isSuccess) {
                Resource.Success(
                    data = response.data,
                    msg = response.msg?.trim()?.takeIf { it.isNotBlank() },
                )
            } else {
                RetrofitManager.notifyRequiresReLogin(
                    code = response.code,
                    message = response.msg,
                )
                Resource.Error(
                    msg = response.msg,
                    code = response.code,
                )
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                return Resource.Error(msg = null, code = e.code())
            }
            Resource.Error(
                msg = RetrofitManager.mapApiExceptionMessage(e),
                code = (e as? HttpException)?.code(),
            )
        }.also { result ->
            if (result is Resource.Success) {
                notifyMemberDataChanged()
            }
        }
    }

    /**
     * 修改密码；成功后保存新密码，并锁定当前空间或清除访问令牌。
     */
    suspend fun changePassword(
        verifyToken: String,
        newPassword: String,
        confirmPassword: String,
    ): Resource<Any?> {
        // All three fields go in the request body as given; neither the passwords nor the token is
        // checked or compared locally.
        return try {
            val body = mapOf(
                "verifyToken" to verifyToken,
                "newPassword" to newPassword,
                "confirmPassword" to confirmPassword,
            )
            val response = api.changePassword(body)
            if (response.isSuccess) {
                Resource.Success(
                    data = response.data,
                    msg = response.msg?.trim()?.takeIf { it.isNotBlank() },
                )
            } else {
                RetrofitManager.notifyRequiresReLogin(
                    code = response.code,
                    message = response.msg,
                )
                Resource.Error(
                    msg = response.msg,
                    code = response.code,
                )
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                return Resource.Error(msg = null, code = e.code())
            }
            Resource.Error(
                msg = RetrofitManager.mapApiExceptionMessage(e),
                code = (e as? HttpException)?.code(),
            )
        }.also { result ->
            if (result is Resource.Success) {
                // Order on success: the new password goes to passwordStore.savePasswordHash first.
                // Then, with a known space id, the space is marked locked through
                // tokenStore.markSpaceLocked. With a space id of 0 or below, the access token is
                // cleared instead.
                passwordStore.savePasswordHash(newPassword)
                val spaceId = tokenStore.spaceIdLong
                if (spaceId > 0L) {
                    tokenStore.markSpaceLocked(spaceId)
                } else {
                    tokenStore.clearAccessToken()
                }
            }
        }
    }

    /**
     * Resets the session location and cancels any prefetch. Cancellation ends the suspended
     * resolveLocation, so a late fix is not written back after the reset.
     */
    fun clearAuthSessionLocation() {
        authSessionLocation = null
        authLocationPrefetch?.cancel()
        authLocationPrefetch = null
    }

    /**
     * Asks the server whether password recovery is allowed at the current location.
     * No password changes or token requests are involved here.
     */
    suspend fun checkForgotPasswordGeo(): Resource<Any?> {
        // Without a location the call fails locally with the geo-blocked string and its own code,
        // and no request is sent.
        val loc = awaitAuthSessionLocation() ?: return Resource.Error(appContext.getString(R.string.private_space_geo_blocked), 1011019)
        return try {
            // Coordinates are sent as lng and lat, taken from the resolved session location.
            val map = mapOf("lng" to loc.longitude, "lat" to loc.latitude)
            val env = api.forgotPasswordGeoCheck(map)
            if (env.isSuccess) {
                Resource.Success(env.data, env.msg?.trim()?.takeIf { it.isNotBlank() })
            } else {
                RetrofitManager.notifyRequiresReLogin(env.code, env.msg)
                Resource.Error(env.msg, env.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                // A 401 once logged out is reported without a message.
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    /**
     * Sends the password and returns the envelope as a Resource. Token and password stores are
     * left unchanged here; invalidateMembersAfterSpaceClosed is the separate hook for the member
     * cache.
     */
    suspend fun closePrivateSpace(password: String): Resource<Any?> {
        return try {
            val map = mapOf("password" to password)
            val env = api.closePrivateSpace(map)
            if (env.isSuccess) {
                Resource.Success(env.data, env.msg?.trim()?.takeIf { it.isNotBlank() })
            } else {
                RetrofitManager.notifyRequiresReLogin(env.code, env.msg)
                Resource.Error(env.msg, env.code)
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
     * Creates the private space at the current location and stores the returned session on success.
     */
    suspend fun createPrivateSpace(
        password: String,
        confirmPassword: String,
        fenceRadius: Int,
        locationSource: String,
    ): Resource<PrivateSpaceCreateResult> {
        // Without a location, creation fails before any request with the create-location-failed
        // string and its own code.
        val loc = awaitAuthSessionLocation() ?: return Resource.Error(appContext.getString(R.string.private_space_create_location_failed), 1011018)
        // A fenceRadius of 0 or below falls back to the cached default: 200 before any preCheck,
        // or the server's value after one. A value of 500 is sent as 500.
        val radius = fenceRadius.takeIf { it > 0 } ?: cachedDefaultGeoFenceRadius
        val resource: Resource<PrivateSpaceCreateResult> = try {
            val params = buildMap<String, Any> {
                put("password", password)
                put("confirmPassword", confirmPassword)
                put("lng", loc.longitude)
                put("lat", loc.latitude)
                put("fenceRadius", radius)
                // Only known location sources are sent.
                val source = locationSource.trim().lowercase(Locale.ROOT)
                if (source in ALLOWED_LOCATION_SOURCES) {
                    put("locationSource", source)
                }
            }
            val env = api.createPrivateSpace(params)
            if (env.isSuccess) {
                val msg = env.msg?.trim()?.takeIf { it.isNotBlank() }
                val data = env.data
                // A successful envelope with null data becomes an error with the server message or
                // "empty data", so the session save below never sees null.
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    Resource.Error(msg ?: "empty data", env.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(env.code, env.msg)
                Resource.Error(env.msg, env.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
        if (resource is Resource.Success) {
            // The returned session is stored only after the whole result is known to be a Success.
            tokenStore.saveSession(resource.data)
        }
        return resource
    }

    /**
     * Sends labelId without a local range check and reports the envelope as a Resource. Member
     * caches are not touched.
     */
    suspend fun dissolveGroup(labelId: Long): Resource<Any?> {
        return try {
            val map = mapOf("labelId" to labelId)
            val env = api.dissolveGroup(map)
            if (env.isSuccess) {
                Resource.Success(env.data, env.msg?.trim()?.takeIf { it.isNotBlank() })
            } else {
                RetrofitManager.notifyRequiresReLogin(env.code, env.msg)
                Resource.Error(env.msg, env.code)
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
     * Fetches the entrance status and exposes only its hideEntry flag. The intermediate Resource
     * keeps the shared envelope and exception handling, including the empty-data case.
     */
    suspend fun fetchEntranceDisplayStatus(): Resource<Int> {
        val result: Resource<PrivateSpaceEntranceStatusDto> = try {
            val resp = api.fetchSpaceStatus()
            if (resp.isSuccess) {
                val msg = resp.msg?.trim()?.takeIf { it.isNotEmpty() }
                val dto = resp.data
                if (dto != null) {
                    Resource.Success(dto, msg)
                } else {
                    Resource.Error(msg ?: "empty data", resp.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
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
        // Only the hideEntry flag is exposed; a missing status counts as 0
        return when (result) {
            is Resource.Success -> Resource.Success(result.data?.hideEntry ?: 0)
            is Resource.Error -> Resource.Error(result.msg)
            Resource.Loading -> Resource.Loading
        }
    }

    /**
     * keyword, pageNo and pageSize are sent unchanged, so an empty keyword goes to the server as
     * it is. Null data on a successful envelope becomes an "empty data" error.
     */
    suspend fun fetchFriendCandidates(
        keyword: String,
        pageNo: Int,
        pageSize: Int = DEFAULT_FRIEND_CANDIDATES_PAGE_SIZE,
    ): Resource<PrivateSpaceFriendCandidatesPageResult> {
        return try {
            val resp = api.fetchFriendCandidates(
                mapOf(
                    "keyword" to keyword,
                    "pageNo" to pageNo,
                    "pageSize" to pageSize,
                )
            )
            if (resp.isSuccess) {
                val msg = resp.msg?.trim()?.takeIf { it.isNotEmpty() }
                val dto = resp.data
                if (dto != null) {
                    Resource.Success(dto, msg)
                } else {
                    Resource.Error(msg ?: "empty data", resp.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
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
    }

    /**
     * Mirrors fetchFriendCandidates against the group-candidate endpoint, with its own default
     * page size.
     */
    suspend fun fetchGroupCandidates(
        keyword: String,
        pageNo: Int,
        pageSize: Int = DEFAULT_GROUP_CANDIDATES_PAGE_SIZE,
    ): Resource<PrivateSpaceGroupCandidatesPageResult> {
        return try {
            val resp = api.fetchGroupCandidates(
                mapOf(
                    "keyword" to keyword,
                    "pageNo" to pageNo,
                    "pageSize" to pageSize,
                )
            )
            if (resp.isSuccess) {
                val msg = resp.msg?.trim()?.takeIf { it.isNotEmpty() }
                val dto = resp.data
                if (dto != null) {
                    Resource.Success(dto, msg)
                } else {
                    Resource.Error(msg ?: "empty data", resp.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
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
    }

    /**
     * A labelId of 0 or below fails locally. Otherwise a successful envelope must carry data, or
     * the result is an "empty data" error.
     */
    suspend fun fetchGroupInfo(labelId: Long): Resource<PrivateSpaceGroupInfoDto> {
        if (labelId <= 0L) return Resource.Error(msg = "invalid labelId")
        return try {
            val resp = api.fetchGroupInfo(labelId)
            if (resp.isSuccess) {
                val msg = resp.msg?.trim()?.takeIf { it.isNotEmpty() }
                val dto = resp.data
                if (dto != null) {
                    Resource.Success(dto, msg)
                } else {
                    Resource.Error(msg ?: "empty data", resp.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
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
    }

    /**
     * Returns the group's members with friend remarks merged in. A labelId of 0 or below yields an
     * empty Success with no request. A failed group fetch is returned as is. A failed fetchMembers
     * only means no aliases are applied. The server message of the group call is not carried into
     * the final Success.
     */
    suspend fun fetchGroupMembers(labelId: Long): Resource<List<SocialGroupMemberData>> {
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
        // Unwraps the group result: errors and Loading end the method here, so the merge below
        // only runs on a Success.
        val groupResult = when (resource) {
            is Resource.Success -> resource
            is Resource.Error -> return resource
            Resource.Loading -> return Resource.Loading
        }
        val friendsResult = fetchMembers()
        // Builds a map from targetId to trimmed remark, using friend rows with a non-blank remark.
        // For example, target 42 with remark " Bob " maps 42 to "Bob", while a blank remark is
        // skipped.
        val friendAliasByTarget = when (friendsResult) {
            is Resource.Success -> friendsResult.data
                .orEmpty()
                .filter { it.isFriend }
                .mapNotNull { m ->
                    val remark = m.remark?.trim()?.takeIf { it.isNotEmpty() }
                    if (remark != null) m.targetId to remark else null
                }
                .toMap()

            else -> emptyMap()
        }
        // A member whose userId parses to 42 gets remark "Bob". A userId that does not parse as a
        // Long leaves the member unchanged.
        val listWithFriendAlias = groupResult.data.orEmpty().mergeGroupMemberAliases(friendAliasByTarget)
        return Resource.Success(listWithFriendAlias)
    }

    /** A member whose user id has a friend remark shows that remark in place of its own. */
    private fun List<SocialGroupMemberData>.mergeGroupMemberAliases(aliases: Map<Long, String>): List<SocialGroupMemberData> =
        map { m -> m.userId?.toLongOrNull()?.let { aliases[it] }?.let { m.copy(remark = it) } ?: m }

    /**
     * Returns the member list, cached per user and per memberDataRevision. It first handles a user
     * change and rebinds the token store. If the space is not active, it clears the cache, cancels
     * any fetch and returns an empty Success. Otherwise it returns a matching cached Success, or
     * joins or starts one shared fetch for the current revision. Only Success results are cached;
     * errors are returned but not stored, so the next call retries.
     */
    suspend fun fetchMembers(): Resource<List<PrivateSpaceMemberDto>> {
        invalidateMembersCacheIfUserChanged()
        tokenStore.ensureBoundToCurrentUser()
        // The active check runs after the token store is bound to the current user, so it reflects
        // that user's session.
        val spaceActiveAtStart = PrivateSpaceSession.isPrivateSpaceActive()
        if (!spaceActiveAtStart) {
            clearMembersCache()
            cancelMembersInflight()
            return Resource.Success(emptyList())
        }
        // The revision is captured once. A notifyMemberDataChanged during the fetch makes the
        // result belong to an older revision, so later callers will not reuse it.
        val requestRevision = _memberDataRevision.value
        // Fast path without the mutex. It is repeated under the lock because another caller may
        // fill the cache in the meantime.
        membersCache?.takeIf { cached ->
            membersCacheRevision == requestRevision &&
                membersCacheOwnerUserId == CurrentUserHolder.getUserId() &&
                cached is Resource.Success
        }?.let {
            return it
        }

        // 同一修订号下的并发请求共用一个进行中的拉取
        val deferred = membersFetchMutex.withLock {
            membersCache?.takeIf { cached ->
                membersCacheRevision == requestRevision &&
                    membersCacheOwnerUserId == CurrentUserHolder.getUserId() &&
                    cached is Resource.Success
            }?.let {
                return it
            }
            // A fetch that has already completed is not active, so a new one starts. Example: two
            // callers at revision 3 arrive together; the first starts the async, the second finds
            // inflight revision 3 still active and shares it.
            membersInflight?.takeIf { inflight ->
                membersInflightRevision == requestRevision && inflight.isActive
            } ?: membersFetchScope.async<Resource<List<PrivateSpaceMemberDto>>> {
                fetchMembersResource()
            }.also { inflight ->
                membersInflight = inflight
                membersInflightRevision = requestRevision
            }
        }

        // The await happens outside the lock, so other callers can join the same fetch while it
        // runs.
        val result = deferred.await()
        return membersFetchMutex.withLock {
            // After cancelMembersInflight (revision -1) or a fetch started for a newer revision,
            // this does not match, and the result is returned without being cached.
            if (membersInflightRevision == requestRevision) {
                if (result is Resource.Success) {
                    membersCacheRevision = requestRevision
                    membersCacheOwnerUserId = CurrentUserHolder.getUserId()
                    membersCache = result
                }
            }
            // Clears the in-flight slot only if it still holds this fetch, so a newer fetch
            // started meanwhile stays visible.
            if (membersInflight === deferred) {
                membersInflight = null
            }
            result
        }
    }

    /**
     * Fetches the space info. On a Success it also stores the space id in tokenStore, so callers
     * such as prepareLockedEntry, fetchSpaceSettings and syncAutoLockMinutesFromServer refresh the
     * id as a side effect.
     */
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
        if (resource is Resource.Success) {
            // A null spaceId in the info is saved as 0L, which syncSpaceIdFromInfo does
            // explicitly.
            syncSpaceIdFromInfo(resource.data)
        }
        return resource
    }

    /**
     * Derives the settings from fetchSpaceInfo, which also syncs the space id. The resulting
     * autoLockMinutes are pushed into the auto-lock cache. Null info data gives a default
     * PrivateSpaceSettings. Errors keep only their message.
     */
    suspend fun fetchSpaceSettings(): Resource<PrivateSpaceSettings> {
        return when (val info = fetchSpaceInfo()) {
            is Resource.Success -> {
                val settings = info.data?.toSettings() ?: PrivateSpaceSettings()
                autoLockCache.updateAutoLockMinutes(settings.autoLockMinutes)
                Resource.Success(settings)
            }

            is Resource.Error -> Resource.Error(info.msg)
            Resource.Loading -> Resource.Loading
        }
    }

    /**
     * 当前用户是否为群内活跃成员。
     */
    suspend fun isCurrentUserActiveInGroup(labelId: Long): Boolean {
        if (labelId <= 0L) return false
        val uid = AuthSession.getUserId()
        if (uid <= 0L) return false
        // Any non-Success result, Loading included, returns false straight from this when.
        val members = when (val r = fetchGroupMembers(labelId)) {
            is Resource.Success -> r.data.orEmpty()
            else -> return false
        }
        return members.any { m ->
            m.resolvedUserIdLong() == uid && m.isActiveMember()
        }
    }

    /**
     * 踢除群成员。
     *
     * @param labelId 标签 id。
     * @param targetUserIds 待踢用户 id 列表。
     */
    suspend fun kickGroupMembers(labelId: Long, targetUserIds: List<Long>): Resource<Any?> {
        // Both checks run before the request: a labelId of 0 or below or an empty target list
        // returns "invalid params".
        if (labelId <= 0L || targetUserIds.isEmpty()) {
            return Resource.Error("invalid params")
        }
        return try {
            val response = api.kickGroupMembers(
                mapOf(
                    "labelId" to labelId,
                    "targetUserIds" to targetUserIds,
                ),
            )
            // A failed envelope returns early. The Success below carries the trimmed message, or
            // null when the message is blank.
            if (!response.isSuccess) {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                return Resource.Error(response.msg, response.code)
            }
            Resource.Success(
                response.data,
                response.msg?.trim()?.takeIf { it.isNotBlank() },
            )
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                return Resource.Error(null, e.code())
            }
            Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

    /**
     * Runs the server pre-check. On a Success it caches the geo-fence options and default radius
     * first, then syncs tokenStore and passwordStore through syncLocalState. Null data on a
     * successful envelope is an "empty data" error, so both steps only see a real result.
     */
    suspend fun preCheck(): Resource<PrivateSpacePreCheckResult> {
        val result = try {
            val response = api.preCheck()
            if (response.isSuccess) {
                val data = response.data
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                if (data != null) {
                    Resource.Success(data, message)
                } else {
                    Resource.Error(message ?: "empty data", response.code)
                }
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
        if (result is Resource.Success) {
            cacheGeoFenceConfig(result.data)
            syncLocalState(result.data)
        }
        return result
    }

    /**
     * Starts a location fix in the background without suspending. Without fine or coarse
     * permission it does nothing. Unless force is set, a cached location or a running prefetch
     * also makes it return. force cancels and replaces both. Exceptions from the fix stay inside
     * the Deferred, where awaitAuthSessionLocation's runCatching absorbs them.
     */
    fun prefetchAuthSessionLocation(force: Boolean) {
        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        if (!force && authSessionLocation != null) return
        if (!force && authLocationPrefetch?.isActive == true) return
        if (force) {
            authSessionLocation = null
            authLocationPrefetch?.cancel()
            authLocationPrefetch = null
        }
        // 后台解析定位并缓存到本次会话
        authLocationPrefetch = authLocationScope.async {
            // The result is written to the session field as soon as it arrives, so later callers
            // get it without awaiting this Deferred.
            resolveLocation().also { authSessionLocation = it }
        }
    }

    /**
     * Maps the pre-check to an entry decision. A token-expired error clears the token and asks for
     * the password. Other errors, and Loading, become PreCheckFailed. A LOCKED space goes on to
     * prepareLockedEntry, after syncLocalState has already saved its id. Any other status returns
     * NeedPreCheck with the pre-check data.
     */
    suspend fun prepareEntry(): PrivateSpaceEntryPrepareResult {
        return when (val preCheckResult = preCheck()) {
            is Resource.Error -> {
                if (PrivateSpaceSession.isTokenExpiredError(preCheckResult.code, preCheckResult.msg)) {
                    tokenStore.clearAccessToken()
                    PrivateSpaceEntryPrepareResult.NeedPassword
                } else {
                    PrivateSpaceEntryPrepareResult.PreCheckFailed(preCheckResult.msg)
                }
            }

            Resource.Loading -> PrivateSpaceEntryPrepareResult.PreCheckFailed(null)
            is Resource.Success -> {
                when (preCheckResult.data.spaceStatus) {
                    PrivateSpaceStatus.LOCKED -> prepareLockedEntry()
                    else -> PrivateSpaceEntryPrepareResult.NeedPreCheck(preCheckResult.data)
                }
            }
        }
    }

    /**
     * Removes one friend label by labelId. A Success bumps memberDataRevision and drops the cached
     * members.
     */
    suspend fun removeFriendLabel(labelId: Long): Resource<Any?> =
        try {
            val body = MapUtils.singletonMapOf("labelId" to labelId)
            val resp = api.removeFriendLabel(body)
            if (resp.isSuccess) {
                Resource.Success(resp.data, resp.msg?.trim()?.takeIf { it.isNotBlank() })
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(e),
                    (e as? HttpException)?.code(),
                )
            }
        }.also { if (it is Resource.Success) notifyMemberDataChanged() }

    /**
     * Group counterpart of removeFriendLabel; success also invalidates the member cache.
     */
    suspend fun removeGroupLabel(labelId: Long): Resource<Any?> =
        try {
            val body = MapUtils.singletonMapOf("labelId" to labelId)
            val resp = api.removeGroupLabel(body)
            if (resp.isSuccess) {
                Resource.Success(resp.data, resp.msg?.trim()?.takeIf { it.isNotBlank() })
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(e),
                    (e as? HttpException)?.code(),
                )
            }
        }.also { if (it is Resource.Success) notifyMemberDataChanged() }

    /**
     * The password is sent under the newPassword key together with the phone and SMS code. Only a
     * Success passes it to passwordStore.savePasswordHash; the token store is not touched.
     */
    suspend fun resetPasswordBySms(
        phone: String,
        smsCode: String,
        password: String,
        confirmPassword: String,
    ): Resource<Any?> =
        try {
            val body =
                mapOf(
                    "phone" to phone,
                    "smsCode" to smsCode,
                    "newPassword" to password,
                    "confirmPassword" to confirmPassword,
                )
            val resp = api.forgotResetPassword(body)
            if (resp.isSuccess) {
                Resource.Success(resp.data, resp.msg?.trim()?.takeIf { it.isNotBlank() })
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(e),
                    (e as? HttpException)?.code(),
                )
            }
        }.also { result ->
            if (result is Resource.Success) {
                passwordStore.savePasswordHash(password)
            }
        }

    /**
     * The area code and type are literals in the body; they equal DEFAULT_AREA_CODE and
     * VERIFY_CODE_TYPE_FORGOT_PASSWORD, but changing those constants does not change this request.
     * A Success can still carry false, so callers must check the Boolean.
     */
    suspend fun sendResetSms(phone: String): Resource<Boolean> =
        try {
            val body =
                mapOf(
                    "phone" to phone,
                    "areaCode" to "+86",
                    "type" to 3,
                )
            val resp = api.sendVerifyCode(body)
            if (resp.isSuccess) {
                val message = resp.msg?.trim()?.takeIf { it.isNotBlank() }
                val ok = resp.data
                if (ok != null) {
                    Resource.Success(ok, message)
                } else {
                    // A missing payload cannot stand in for a Boolean result
                    Resource.Error(message ?: "empty data", resp.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(e),
                    (e as? HttpException)?.code(),
                )
            }
        }

    /**
     * A labelId of 0 or below fails locally. The nick may be null and is put in the body as null.
     * Success bumps memberDataRevision, since nicks appear in member data.
     */
    suspend fun setGroupNick(labelId: Long, groupUserNick: String?): Resource<Any?> {
        if (labelId <= 0L) {
            return Resource.Error("invalid labelId")
        }
        val result = try {
            val body = mapOf(
                "labelId" to labelId,
                "groupUserNick" to groupUserNick
            )
            val resp = api.updateGroup(body)
            if (resp.isSuccess) {
                Resource.Success(resp.data, msg = resp.msg?.trim()?.takeIf { it.isNotBlank() })
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(msg = null, code = e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
        if (result is Resource.Success) {
            notifyMemberDataChanged()
        }
        return result
    }

    /** 更新私密空间成员群备注（`userGroupRemark`）。 */
    suspend fun setGroupRemark(labelId: Long, userGroupRemark: String?): Resource<Any?> {
        // Same update endpoint as setGroupNick, sending userGroupRemark. Success also invalidates
        // the member cache.
        if (labelId <= 0L) {
            return Resource.Error("invalid labelId")
        }
        val result = try {
            val body = mapOf(
                "labelId" to labelId,
                "userGroupRemark" to userGroupRemark
            )
            val resp = api.updateGroup(body)
            if (resp.isSuccess) {
                Resource.Success(resp.data, msg = resp.msg?.trim()?.takeIf { it.isNotBlank() })
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(msg = null, code = e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
        if (result is Resource.Success) {
            notifyMemberDataChanged()
        }
        return result
    }

    /**
     * Returns the normalised lock duration from fetchSpaceInfo and stores it in the auto-lock
     * cache. On any other result it returns the cached minutes unchanged, so callers always get a
     * usable value.
     */
    suspend fun syncAutoLockMinutesFromServer(): Int {
        return when (val r = fetchSpaceInfo()) {
            is Resource.Success -> {
                val m = PrivateSpaceAutoLockMinutes.normalize(r.data?.lockDuration ?: 0)
                autoLockCache.updateAutoLockMinutes(m)
                m
            }
            else -> autoLockCache.getAutoLockMinutes()
        }

    }

    /**
     * A stored space id of 0 or below fails at once with Failure(null), before any location work.
     * Otherwise the given location is used, or the session location is awaited. If neither exists
     * the result is LocationRequired. The unlock itself runs on Dispatchers.IO.
     */
    suspend fun unlockPrivateSpace(
        password: String,
        location: LocationResult?
    ): PrivateSpaceUnlockOutcome {
        val spaceId = tokenStore.spaceIdLong
        if (spaceId <= 0L) {
            return PrivateSpaceUnlockOutcome.Failure(null)
        }
        val resolved = location ?: awaitAuthSessionLocation() ?: return PrivateSpaceUnlockOutcome.LocationRequired
        return withContext(Dispatchers.IO) {
            unlockPrivateSpaceOutcome(spaceId, password, resolved)
        }
    }

    suspend fun updateFriendLabel(
        labelId: Long,
        remark: String?,
        nickname: String?
    ): Resource<Any?> {
        // Sends labelId, remark and nickname, with nulls kept as null values in the body. Success
        // bumps memberDataRevision.
        return try {
            val body = mapOf(
                "labelId" to labelId,
                "remark" to remark,
                "nickname" to nickname
            )
            val resp = api.updateFriendLabel(body)
            if (resp.isSuccess) {
                Resource.Success(resp.data, msg = resp.msg?.trim()?.takeIf { it.isNotBlank() })
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(msg = null, code = e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }.also { result ->
            if (result is Resource.Success) {
                notifyMemberDataChanged()
            }
        }
    }

    /**
     * Rejects a non-positive labelId locally. Unlike the name and avatar updates, a Success does
     * not call notifyMemberDataChanged, so cached members stay valid.
     */
    suspend fun updateGroupAnnouncement(labelId: Long, groupAnnouncement: String?): Resource<Any?> {
        if (labelId <= 0L) return Resource.Error("invalid labelId")
        return try {
            val resp = api.updateGroup(
                mapOf(
                    "labelId" to labelId,
                    "groupAnnouncement" to groupAnnouncement,
                ),
            )
            if (resp.isSuccess) {
                Resource.Success(resp.data, resp.msg?.trim()?.takeUnless { it.isEmpty() })
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), if (e is HttpException) e.code() else null)
            }
        }
    }

    /**
     * Same update endpoint with groupAvatar. A Success invalidates the member cache before it
     * returns.
     */
    suspend fun updateGroupAvatar(labelId: Long, groupAvatar: String?): Resource<Any?> {
        if (labelId <= 0L) return Resource.Error("invalid labelId")
        val resource = try {
            val resp = api.updateGroup(
                mapOf(
                    "labelId" to labelId,
                    "groupAvatar" to groupAvatar,
                ),
            )
            if (resp.isSuccess) {
                Resource.Success(resp.data, resp.msg?.trim()?.takeUnless { it.isEmpty() })
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), if (e is HttpException) e.code() else null)
            }
        }
        if (resource is Resource.Success) {
            notifyMemberDataChanged()
        }
        return resource
    }

    /**
     * Same shape as updateGroupAvatar, sending groupName. A Success also bumps memberDataRevision.
     */
    suspend fun updateGroupName(labelId: Long, groupName: String?): Resource<Any?> {
        if (labelId <= 0L) return Resource.Error("invalid labelId")
        val resource = try {
            val resp = api.updateGroup(
                mapOf(
                    "labelId" to labelId,
                    "groupName" to groupName,
                ),
            )
            if (resp.isSuccess) {
                Resource.Success(resp.data, resp.msg?.trim()?.takeUnless { it.isEmpty() })
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), if (e is HttpException) e.code() else null)
            }
        }
        if (resource is Resource.Success) {
            notifyMemberDataChanged()
        }
        return resource
    }

    /**
     * The three Int flags are sent as given, with no range check here. A Success does not
     * invalidate the member cache.
     */
    suspend fun updateGroupSettings(
        labelId: Long,
        allowInvite: Int,
        joinVerifyType: Int,
        allowAddFriend: Int,
    ): Resource<Any?> {
        if (labelId <= 0L) return Resource.Error("invalid labelId")
        return try {
            val resp = api.updateGroup(
                mapOf(
                    "labelId" to labelId,
                    "allowInvite" to allowInvite,
                    "joinVerifyType" to joinVerifyType,
                    "allowAddFriend" to allowAddFriend,
                ),
            )
            if (resp.isSuccess) {
                Resource.Success(resp.data, resp.msg?.trim()?.takeUnless { it.isEmpty() })
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), if (e is HttpException) e.code() else null)
            }
        }
    }

    /**
     * 更新目标群的群签名。
     */
    suspend fun updateGroupSignature(
        labelId: Long,
        groupSignature: String?,
    ): Resource<Any?> {
        // 入参非法时不发起请求
        if (labelId <= 0L) {
            // Returns before building the body, so no request goes out with an invalid id.
            return Resource.Error("invalid labelId")
        }
        return try {
            val response = api.updateGroup(
                mapOf(
                    "labelId" to labelId,
                    "groupSignature" to groupSignature,
                )
            )
            if (response.isSuccess) {
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                // A successful envelope is a Success whether or not it carries data; null data
                // becomes Success(null).
                response.data?.let { Resource.Success(it, message) } ?: Resource.Success(null, message)
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (error: Exception) {
            // 未登录时的 401 不带错误文案
            if (error is HttpException && error.code() == 401 && !AuthSession.isLoggedIn) {
                return Resource.Error(null, error.code())
            }
            Resource.Error(RetrofitManager.mapApiExceptionMessage(error), (error as? HttpException)?.code())
        }
    }

    /**
     * 更新私密空间设置。请求体为空时不发起请求。
     */
    suspend fun updateSettings(params: PrivateSpaceSettingsUpdateParams): Resource<Any?> {
        // toRequestBody decides which fields are sent. An empty map fails locally with "invalid
        // settings params".
        val body = params.toRequestBody()
        if (body.isEmpty()) {
            return Resource.Error("invalid settings params")
        }
        return try {
            val response = api.updateSettings(body)
            if (response.isSuccess) {
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                // Like updateGroupSignature, null data on a successful envelope is still a
                // Success.
                response.data?.let { Resource.Success(it, message) } ?: Resource.Success(null, message)
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (error: Exception) {
            // 未登录时的 401 不带错误文案
            if (error is HttpException && error.code() == 401 && !AuthSession.isLoggedIn) {
                return Resource.Error(null, error.code())
            }
            Resource.Error(RetrofitManager.mapApiExceptionMessage(error), (error as? HttpException)?.code())
        }
    }

    /**
     * Updates the settings and, on success, returns the freshly fetched settings.
     */
    suspend fun updateSettingsAndFetch(params: PrivateSpaceSettingsUpdateParams): Resource<PrivateSpaceSettings> {
        // A successful update is followed by a second request through fetchSpaceSettings, which
        // also refreshes the auto-lock cache. A failed update keeps only its message.
        return when (val updateResult = updateSettings(params)) {
            is Resource.Success -> fetchSpaceSettings()
            is Resource.Error -> Resource.Error(updateResult.msg)
            Resource.Loading -> Resource.Loading
        }
    }

    /**
     * Sends oldPassword for server-side checking. A successful envelope must carry the verify
     * result, otherwise the call returns an "empty data" error.
     */
    suspend fun verifyOldPassword(oldPassword: String): Resource<PrivateSpacePasswordVerifyResult> {
        return try {
            val response = api.verifyPassword(mapOf("oldPassword" to oldPassword))
            if (response.isSuccess) {
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                val data = response.data
                if (data != null) {
                    Resource.Success(data, message)
                } else {
                    Resource.Error(message ?: "empty data", response.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (error: Exception) {
            // 未登录时的 401 不带错误文案
            if (error is HttpException && error.code() == 401 && !AuthSession.isLoggedIn) {
                return Resource.Error(null, error.code())
            }
            Resource.Error(RetrofitManager.mapApiExceptionMessage(error), (error as? HttpException)?.code())
        }
    }

    /**
     * Called only from preCheck on a Success. How the values are resolved is up to
     * PrivateSpacePreCheckResult; the results replace both volatile caches.
     */
    private fun cacheGeoFenceConfig(result: PrivateSpacePreCheckResult) {
        cachedGeoFenceOptions = result.resolvedGeoFenceOptions()
        cachedDefaultGeoFenceRadius = result.resolvedDefaultGeoFenceRadius()
    }

    /**
     * Drops only the cached list and its revision. The owner id and any in-flight fetch are left
     * alone.
     */
    private fun clearMembersCache() {
        membersCache = null
        membersCacheRevision = -1
    }

    /**
     * Compares AuthSession.userId with the cache owner. On a change it clears the cache, cancels
     * the shared fetch, takes the new owner and bumps the revision. Example: a fresh repository
     * has owner 0L, so the first call for user 7 moves the revision from 0 to 1. The boolean
     * result is ignored by fetchMembers.
     */
    private fun invalidateMembersCacheIfUserChanged(): Boolean {
        val currentUserId = AuthSession.userId
        if (currentUserId == membersCacheOwnerUserId) return false
        clearMembersCache()
        cancelMembersInflight()
        membersCacheOwnerUserId = currentUserId
        _memberDataRevision.update { it + 1 }
        return true
    }

    /**
     * Clearing first and then bumping the revision means a fetchMembers after this call cannot
     * match the old cache. A fetch still running finishes under its older revision and is not
     * reused by later callers.
     */
    private fun notifyMemberDataChanged() {
        clearMembersCache()
        _memberDataRevision.update { it + 1 }
    }

    /**
     * LOCKED saves the space id and clears the access token unless the auto-lock window still
     * allows entry without a password. NOT_CREATED wipes the token and password stores. Every
     * other status leaves local state untouched.
     */
    private fun syncLocalState(result: PrivateSpacePreCheckResult) {
        when (result.spaceStatus) {
            PrivateSpaceStatus.LOCKED -> {
                tokenStore.saveSpaceId(result.spaceId)
                if (!autoLockCache.canEnterWithoutPassword()) {
                    tokenStore.clearAccessToken()
                }
            }

            PrivateSpaceStatus.NOT_CREATED -> {
                tokenStore.clear()
                passwordStore.clear()
            }

            else -> Unit
        }
    }

    /**
     * Null info or a null spaceId stores 0L. That makes unlockPrivateSpace fail early and makes
     * changePassword clear the token instead of marking the space locked.
     */
    private fun syncSpaceIdFromInfo(info: PrivateSpaceInfoDto?) {
        tokenStore.saveSpaceId(info?.spaceId ?: 0L)
    }

    /**
     * Returns 200 until a successful preCheck has stored the server's value.
     */
    fun cachedDefaultGeoFenceRadius(): Int {
        return cachedDefaultGeoFenceRadius
    }

    /**
     * Declared nullable, but the backing field is non-null, so callers always get a list: the
     * defaults or the last pre-check result.
     */
    fun cachedGeoFenceOptions(): List<Int>? {
        return cachedGeoFenceOptions
    }

    /**
     * Resets everything tied to the account. The member cache is dropped and the revision bumped,
     * the shared fetch is cancelled, and the owner is reset to 0L so the next fetchMembers treats
     * its user as new. The token, auto-lock and password stores are cleared. The session location
     * and geo-fence caches are not touched.
     */
    fun clearLocalStateForAccountChange() {
        notifyMemberDataChanged()
        cancelMembersInflight()
        membersCacheOwnerUserId = 0L
        tokenStore.clear()
        autoLockCache.clear()
        passwordStore.clear()
    }

    /**
     * Only invalidates member data; token and password stores are left for the caller to handle.
     */
    fun invalidateMembersAfterSpaceClosed() {
        notifyMemberDataChanged()
    }

    /**
     * Reads the flag from tokenStore with no network call.
     */
    fun isPrivateSpaceEnabled(): Boolean {
        return tokenStore.isEnabled
    }
}
