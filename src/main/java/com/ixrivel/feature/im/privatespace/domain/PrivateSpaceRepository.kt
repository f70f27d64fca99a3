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
import util.SharedPrefsManager
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.resume

/** 私密空间 Repository：负责 Token 校验分流与 BaseResponse 到 Resource 的转换。 */
class PrivateSpaceRepository(
    private val appContext: Context,
    private val tokenStore: PrivateSpaceTokenStore,
    private val passwordStore: PrivateSpacePasswordStore,
    private val autoLockCache: PrivateSpaceAutoLockCache
) {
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

    private val api: PrivateSpaceApi = run {
        RetrofitManager.create(PrivateSpaceApi::class.java)
    }

    /** 成员数据版本号。 */
    private val _memberDataRevision = MutableStateFlow(0)
    val memberDataRevision: StateFlow<Int> = _memberDataRevision.asStateFlow()

    @Volatile
    private var cachedGeoFenceOptions: List<Int> = PrivateSpacePreCheckResult.DEFAULT_GEO_FENCE_OPTIONS

    @Volatile
    private var cachedDefaultGeoFenceRadius: Int = 200

    private val authLocationScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val authLocationMutex = Mutex()

    @Volatile
    private var authSessionLocation: LocationResult? = null

    @Volatile
    private var authLocationPrefetch: Deferred<LocationResult?>? = null

    /** 成员列表缓存。 */
    private var membersCache: Resource<List<PrivateSpaceMemberDto>>? = null

    private var membersCacheOwnerUserId: Long = 0L

    private var membersCacheRevision: Int = -1

    private var membersInflight: Deferred<Resource<List<PrivateSpaceMemberDto>>>? = null

    private var membersInflightRevision: Int = -1

    private val membersFetchMutex = Mutex()
    private val membersFetchScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)


    /**
     * The revision is reset to -1, which never matches a real revision because revisions start at
     * 0.
     */
    private fun cancelMembersInflight() {
        membersInflight?.cancel()
        membersInflight = null
        membersInflightRevision = -1
    }

    /** 将网络异常转换为提示文案，优先使用资源字符串。 */
    private fun mapNetworkError(e: Exception): String? {
        // An uninitialized context becomes null here instead of throwing, so the built-in Chinese
        // texts are used.
        val context: Context? = runCatching {
            checkNotNull(SharedPrefsManager.appContext) { "SharedPrefsManager.init() must be called first" }
        }.getOrNull()
        // Branch order matters: SocketTimeoutException and UnknownHostException are IOException
        // subclasses, so they must come before the IOException branch.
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

    private suspend fun prepareLockedEntry(): PrivateSpaceEntryPrepareResult {
        // A token stored for a different user means the password is required, and the space info
        // request is skipped.
        if (tokenStore.invalidateIfNotCurrentUser()) {
            return PrivateSpaceEntryPrepareResult.NeedPassword
        }

        when (val infoRes = fetchSpaceInfo()) {
            is Resource.Success -> {
                // A missing lock duration is passed as 0 before normalizing.
                val normalized = PrivateSpaceAutoLockMinutes.normalize(
                    infoRes.data?.lockDuration ?: 0
                )
                autoLockCache.updateAutoLockMinutes(normalized)
            }
            is Resource.Error -> {
                // Only a token-expired error forces the password. Other errors fall through to the
                // auto-lock check, so a failed info request alone does not block direct entry.
                if (PrivateSpaceSession.isTokenExpiredError(infoRes.code, infoRes.msg)) {
                    tokenStore.clearAccessToken()
                    return PrivateSpaceEntryPrepareResult.NeedPassword
                }
            }
            Resource.Loading -> Unit
        }

        return if (autoLockCache.canEnterWithoutPassword()) {
            PrivateSpaceEntryPrepareResult.DirectMain
        } else {
            PrivateSpaceEntryPrepareResult.NeedPassword
        }
    }

    private suspend fun resolveLocation(): LocationResult? = suspendCancellableCoroutine { cont ->
        LocationHelper.requestAmapLocation(appContext, checkRationale = false, callback = { location ->
            cont.resume(location)
        })
    }

    /**
     * 会话期间复用同一次定位结果；无定位权限时返回 null。
     */
    suspend fun awaitAuthSessionLocation(force: Boolean = false): LocationResult? {
        if (force) {
            clearAuthSessionLocation()
        }
        authSessionLocation?.let { return it }
        authLocationPrefetch?.let { prefetch ->
            val loc = runCatching { prefetch.await() }.getOrNull() ?: authSessionLocation
            if (loc != null) return loc
            // Cleared only if it is still the same prefetch, so a newer prefetch started meanwhile
            // by another caller is kept.
            if (authLocationPrefetch === prefetch) {
                authLocationPrefetch = null
            }
        }
        // Returns null only when both fine and coarse location are denied; either grant is enough
        // to request a location.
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
            // Checked again under the lock, because another caller may have resolved the location
            // while this one waited; this keeps it to one location request per session.
            authSessionLocation?.let { return@withLock it }
            val loc = resolveLocation()
            authSessionLocation = loc
            loc
        }
    }

    suspend fun batchInviteGroupMembers(labelId: Long, userIds: List<Long>): Resource<Any?> {
        // Invalid input returns an error without a network call.
        if (labelId <= 0 || userIds.isEmpty()) {
            return Resource.Error("invalid params")
        }
        return try {
            val response: BaseResponse<*> =
                api.batchInviteGroupMembers(mapOf("labelId" to labelId, "userIds" to userIds))
            if (response.isSuccess()) {
                val data = response.data
                val msg = response.msg?.trim()?.takeIf { it.isNotBlank() }
                // 成功响应但 data 为 false 时按业务失败处理
                if (data is Boolean && !data) {
                    Resource.Error(msg, response.code)
                } else {
                    Resource.Success(data, msg)
                }
            } else {
                // Re-login handling is notified before the error is returned to the caller.
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            // A 401 while not logged in returns no message, only the code.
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

}
