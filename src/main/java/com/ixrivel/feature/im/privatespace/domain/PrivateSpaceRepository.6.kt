package com.ixrivel.feature.im.privatespace.domain

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import app.session.PrivateSpaceSession
import app.util3.AuthSession
import app.util3.ContextCompatHelper
import com.ixrivel.core.map.LocationResult
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import retrofit2.HttpException

class PrivateSpaceRepository(
    private val appContext: Context,
    private val tokenStore: PrivateSpaceTokenStore,
    private val api: PrivateSpaceApi,
    private val authLocationScope: CoroutineScope,
) {
    /**
     * This is written from the prefetch coroutine and read by callers on other threads.
     */
    @Volatile
    private var authSessionLocation: LocationResult? = null

    @Volatile
    private var authLocationPrefetch: Deferred<LocationResult?>? = null

    /**
     * 当前用户是否为群内活跃成员。
     */
    suspend fun isCurrentUserActiveInGroup(labelId: Long): Boolean {
        if (labelId <= 0L) return false
        val uid = AuthSession.getUserId()
        if (uid <= 0L) return false
        // Any failure to load members counts as not active.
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
            if (!response.isSuccess()) {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                return Resource.Error(response.msg, response.code)
            }
            Resource.Success(
                response.data,
                response.msg?.trim()?.takeIf { it.isNotBlank() },
            )
        } catch (e: Exception) {
            // A 401 after the user is already logged out returns an error with no message, so no
            // text is shown for it.
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                return Resource.Error(null, e.code())
            }
            Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

    suspend fun preCheck(): Resource<PrivateSpacePreCheckResult> {
        val result = try {
            val response = api.preCheck()
            if (response.isSuccess()) {
                val data = response.data
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                // A success with null data still counts as an error, using the server message or
                // "empty data".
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
            // Same rule as kickGroupMembers: a 401 while logged out carries no message.
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
        // This runs outside the try, so only a Success result reaches the cache and sync, and a
        // throw from either is not turned into Resource.Error.
        if (result is Resource.Success) {
            cacheGeoFenceConfig(result.data)
            syncLocalState(result.data)
        }
        return result
    }

    fun prefetchAuthSessionLocation(force: Boolean) {
        // Either fine or coarse permission is enough; with neither, nothing is fetched.
        if (ContextCompatHelper.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ContextCompatHelper.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // Without force, a cached location or a prefetch still running is reused.
        if (!force && authSessionLocation != null) return
        if (!force && authLocationPrefetch?.isActive == true) return
        // Force drops the cached location and cancels the running prefetch before starting a new
        // one.
        if (force) {
            authSessionLocation = null
            authLocationPrefetch?.cancel()
            authLocationPrefetch = null
        }
        // 后台解析定位并缓存到本次会话
        authLocationPrefetch = authLocationScope.async {
            resolveLocation().also { authSessionLocation = it }
        }
    }

    suspend fun prepareEntry(): PrivateSpaceEntryPrepareResult {
        return when (val preCheckResult = preCheck()) {
            is Resource.Error -> {
                // An expired token is cleared so the user is asked for the password again.
                if (PrivateSpaceSession.isTokenExpiredError(preCheckResult.code, preCheckResult.msg)) {
                    tokenStore.clearAccessToken()
                    PrivateSpaceEntryPrepareResult.NeedPassword
                } else {
                    PrivateSpaceEntryPrepareResult.PreCheckFailed(preCheckResult.msg)
                }
            }

            // preCheck never returns Loading; this branch keeps the when exhaustive.
            Resource.Loading -> PrivateSpaceEntryPrepareResult.PreCheckFailed(null)
            is Resource.Success -> {
                when (preCheckResult.data.spaceStatus) {
                    PrivateSpaceStatus.LOCKED -> prepareLockedEntry()
                    else -> PrivateSpaceEntryPrepareResult.NeedPreCheck(preCheckResult.data)
                }
            }
        }
    }


}
