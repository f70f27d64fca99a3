package com.ixrivel.feature.im.privatespace.domain

import com.ixrivel.core.map.LocationResult
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import app.util3.AuthSession

class PrivateSpaceRepository(
    private val api: PrivateSpaceApi,
    private val tokenStore: PrivateSpaceTokenStore,
    private val autoLockCache: PrivateSpaceAutoLockCache
) {
    suspend fun setGroupNick(labelId: Long, groupUserNick: String?): Resource<Any> {
        // Non-positive ids are rejected before any request is sent.
        if (labelId <= 0L) {
            return Resource.Error("invalid labelId")
        }
        val result = try {
            val body = mapOf(
                "labelId" to labelId,
                "groupUserNick" to groupUserNick
            )
            val resp = api.updateGroup(body)
            if (resp.isSuccess()) {
                // A blank or whitespace-only server message becomes null, so callers see either
                // real text or none.
                Resource.Success(resp.data, msg = resp.msg?.trim()?.takeIf { it.isNotBlank() })
            } else {
                // A non-success body code is handed to the re-login check before the error is
                // returned.
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            // A 401 while the session is already logged out yields a null message, so only the
            // code is reported, not a mapped error text.
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(message = null, code = e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
        // Member-data listeners are notified only after the update succeeded; failures and
        // exceptions leave them untouched.
        if (result is Resource.Success) {
            notifyMemberDataChanged()
        }
        return result
    }

    /** 更新私密空间成员群备注（`userGroupRemark`）。 */
    suspend fun setGroupRemark(labelId: Long, userGroupRemark: String?): Resource<Any> {
        if (labelId <= 0L) {
            return Resource.Error("invalid labelId")
        }
        val result = try {
            val body = mapOf(
                "labelId" to labelId,
                "userGroupRemark" to userGroupRemark
            )
            val resp = api.updateGroup(body)
            if (resp.isSuccess()) {
                Resource.Success(resp.data, msg = resp.msg?.trim()?.takeIf { it.isNotBlank() })
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(message = null, code = e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
        if (result is Resource.Success) {
            notifyMemberDataChanged()
        }
        return result
    }

    suspend fun syncAutoLockMinutesFromServer(): Int {
        return when (val r = fetchSpaceInfo()) {
            is Resource.Success -> {
                // A missing lockDuration counts as 0 before normalizing; the normalized value is
                // cached and returned. Any non-success result falls back to the cached minutes and
                // leaves the cache unchanged.
                val m = PrivateSpaceAutoLockMinutes.normalize(r.data?.lockDuration ?: 0)
                autoLockCache.updateAutoLockMinutes(m)
                m
            }
            else -> autoLockCache.getAutoLockMinutes()
        }

    }

    suspend fun unlockPrivateSpace(
        password: String,
        location: LocationResult?
    ): PrivateSpaceUnlockOutcome {
        val spaceId = tokenStore.getSpaceIdLong()
        // Without a stored space id, unlocking fails before any location lookup or request.
        if (spaceId <= 0L) {
            return PrivateSpaceUnlockOutcome.Failure(null)
        }
        // An explicit location wins over the session one; if neither exists, no request is made.
        val resolved = location ?: awaitAuthSessionLocation() ?: return PrivateSpaceUnlockOutcome.LocationRequired
        return withContext(Dispatchers.IO) {
            unlockPrivateSpaceWork(spaceId, password, resolved)
        }
    }

    suspend fun updateFriendLabel(
        labelId: Long,
        remark: String?,
        nickname: String?
    ): Resource<Any> {
        return try {
            val body = mapOf(
                "labelId" to labelId,
                "remark" to remark,
                "nickname" to nickname
            )
            val resp = api.updateFriendLabel(body)
            if (resp.isSuccess()) {
                Resource.Success(resp.data, msg = resp.msg?.trim()?.takeIf { it.isNotBlank() })
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(message = null, code = e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }.also { result ->
            if (result is Resource.Success) {
                notifyMemberDataChanged()
            }
        }
    }
}
