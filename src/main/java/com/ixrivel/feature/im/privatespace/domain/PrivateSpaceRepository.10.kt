package com.ixrivel.feature.im.privatespace.domain

import app.util3.AuthSession
import com.ixrivel.core.model.BaseResponse
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import retrofit2.HttpException

class PrivateSpaceRepository {

    private var membersCache: Resource<List<PrivateSpaceMemberDto>>? = null

    private var membersCacheOwnerUserId: Long = 0L

    private val tokenStore = PrivateSpaceTokenStore()
    private val passwordStore = PrivateSpacePasswordStore()
    private val autoLockCache = PrivateSpaceAutoLockCache()
    private val api = PrivateSpaceApi()

    // Bumped whenever the member data is invalidated
    private val _memberDataRevision = MutableStateFlow(0)

    /**
     * Volatile because these values may be read from other threads without a lock.
     */
    @Volatile
    private var cachedGeoFenceOptions: List<Int>? = null

    @Volatile
    private var cachedDefaultGeoFenceRadius: Int = 0

    /**
     * -1 marks "no cached members"; clearMembersCache resets it together with membersCache.
     */
    private var membersCacheRevision: Int = -1

    /**
     * 更新目标群的群签名。
     */
    suspend fun updateGroupSignature(
        labelId: Long,
        groupSignature: String?,
    ): Resource<Any?> {
        // 入参非法时不发起请求
        if (labelId <= 0L) {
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
                // Blank or whitespace-only messages become null, so " ok " yields "ok" and "  "
                // yields no message.
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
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
        val body = params.toRequestBody()
        // An empty request body means nothing to change, so no request is sent.
        if (body.isEmpty()) {
            return Resource.Error("invalid settings params")
        }
        return try {
            val response = api.updateSettings(body)
            if (response.isSuccess) {
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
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
        // Only a successful update triggers a fresh settings fetch, and the update's own response
        // data is discarded.
        return when (val updateResult = updateSettings(params)) {
            is Resource.Success -> fetchSpaceSettings()
            is Resource.Error -> Resource.Error(updateResult.msg)
            Resource.Loading -> Resource.Loading
        }
    }

    suspend fun verifyOldPassword(oldPassword: String): Resource<PrivateSpacePasswordVerifyResult> {
        return try {
            val response = api.verifyPassword(mapOf("oldPassword" to oldPassword))
            if (response.isSuccess) {
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                val data = response.data
                // A success response without data is reported as an error, using the server
                // message or "empty data".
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

    private fun cacheGeoFenceConfig(result: PrivateSpacePreCheckResult) {
        cachedGeoFenceOptions = result.resolvedGeoFenceOptions()
        cachedDefaultGeoFenceRadius = result.resolvedDefaultGeoFenceRadius()
    }

    private fun clearMembersCache() {
        membersCache = null
        membersCacheRevision = -1
    }

    /**
     * Returns true only when the signed-in user differs from the cache owner. In that case it
     * drops the cached members, cancels in-flight loads and takes the new owner before bumping the
     * revision, so observers that react to the bump re-fetch for the right user.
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

    private fun notifyMemberDataChanged() {
        clearMembersCache()
        _memberDataRevision.update { it + 1 }
    }

    private fun syncLocalState(result: PrivateSpacePreCheckResult) {
        when (result.spaceStatus) {
            PrivateSpaceStatus.LOCKED -> {
                tokenStore.saveSpaceId(result.spaceId)
                // A locked space keeps its access token only while the auto-lock window still
                // allows entry without a password; otherwise the token is cleared and the password
                // must be entered again.
                if (!autoLockCache.canEnterWithoutPassword()) {
                    tokenStore.clearAccessToken()
                }
            }

            // With no space on the server, the local token, space id and password are all wiped.
            PrivateSpaceStatus.NOT_CREATED -> {
                tokenStore.clear()
                passwordStore.clear()
            }

            else -> Unit
        }
    }

    private fun syncSpaceIdFromInfo(info: PrivateSpaceInfoDto?) {
        // Null info stores 0 as the space id.
        tokenStore.saveSpaceId(info?.spaceId ?: 0L)
    }

    fun cachedDefaultGeoFenceRadius(): Int {
        return cachedDefaultGeoFenceRadius
    }

    fun cachedGeoFenceOptions(): List<Int>? {
        return cachedGeoFenceOptions
    }

    fun clearLocalStateForAccountChange() {
        notifyMemberDataChanged()
        cancelMembersInflight()
        // Resetting the owner to 0 makes the next check treat any nonzero user id as a change.
        membersCacheOwnerUserId = 0L
        tokenStore.clear()
        autoLockCache.clear()
        passwordStore.clear()
    }

    fun invalidateMembersAfterSpaceClosed() {
        notifyMemberDataChanged()
    }

    fun isPrivateSpaceEnabled(): Boolean {
        return tokenStore.isEnabled()
    }

    companion object
}
