package com.ixrivel.feature.im.privatespace.domain

import com.ixrivel.core.model.BaseResponse
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import retrofit2.HttpException
import app.util3.CurrentUserHolder

class PrivateSpaceRepository(
    private val tokenStore: PrivateSpaceTokenStore,
    private val passwordStore: PrivateSpacePasswordStore,
    private val api: PrivateSpaceApi,
) {

    /**
     * 批量标记好友到私密空间；成功后通知成员数据已变更。
     */
    suspend fun batchLabelFriends(friendUserIds: List<Long>): Resource<Any?> {
        return try {
            val body = mapOf("friendUserIds" to friendUserIds)
            val response = api.batchLabelFriends(body)
            if (response.isSuccess) {
                // A blank msg becomes null, so "  " yields no message while " ok " yields "ok".
                Resource.Success(
                    data = response.data,
                    message = response.msg?.trim()?.takeIf { it.isNotBlank() },
                )
            } else {
                // Every non-success response is passed to notifyRequiresReLogin before the Error
                // is built; that call gets the raw code and msg and decides on its own whether
                // they need a new login.
                RetrofitManager.notifyRequiresReLogin(
                    code = response.code,
                    message = response.msg,
                )
                Resource.Error(
                    message = response.msg,
                    code = response.code,
                )
            }
        } catch (e: Exception) {
            // A 401 while CurrentUserHolder reports no logged-in user returns an Error with a null
            // message instead of mapped exception text; the early return also skips the also
            // block.
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                return Resource.Error(message = null, code = e.code())
            }
            // Non-HTTP exceptions, such as I/O failures, give a null code, so callers cannot rely
            // on code being present.
            Resource.Error(
                message = RetrofitManager.mapApiExceptionMessage(e),
                code = (e as? HttpException)?.code(),
            )
        }.also { result ->
            if (result is Resource.Success) {
                // The notification runs only for Success, so a failed or thrown request never
                // reports member data as changed.
                notifyMemberDataChanged()
            }
        }
    }

    /**
     * 批量标记群组到私密空间；成功后通知成员数据已变更。
     */
    suspend fun batchLabelGroups(groupIds: List<Long>): Resource<Any?> {
        return try {
            val body = mapOf("groupIds" to groupIds)
            val response = api.batchLabelGroups(body)
            if (response.isSuccess) {
                Resource.Success(
                    data = response.data,
                    message = response.msg?.trim()?.takeIf { it.isNotBlank() },
                )
            } else {
                RetrofitManager.notifyRequiresReLogin(
                    code = response.code,
                    message = response.msg,
                )
                Resource.Error(
                    message = response.msg,
                    code = response.code,
                )
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                return Resource.Error(message = null, code = e.code())
            }
            Resource.Error(
                message = RetrofitManager.mapApiExceptionMessage(e),
                code = (e as? HttpException)?.code(),
            )
        }.also { result ->
            if (result is Resource.Success) {
                // Fires only after a successful response, as for friends.
                notifyMemberDataChanged()
            }
        }
    }

    /**
     * 从私密空间批量移除好友；成功后通知成员数据已变更。
     */
    suspend fun batchUnlabelFriends(friendUserIds: List<Long>): Resource<Any?> {
        return try {
            val body = mapOf("friendUserIds" to friendUserIds)
            val response = api.batchUnlabelFriends(body)
            if (response.isSuccess) {
                Resource.Success(
                    data = response.data,
                    message = response.msg?.trim()?.takeIf { it.isNotBlank() },
                )
            } else {
                RetrofitManager.notifyRequiresReLogin(
                    code = response.code,
                    message = response.msg,
                )
                Resource.Error(
                    message = response.msg,
                    code = response.code,
                )
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                return Resource.Error(message = null, code = e.code())
            }
            Resource.Error(
                message = RetrofitManager.mapApiExceptionMessage(e),
                code = (e as? HttpException)?.code(),
            )
        }.also { result ->
            if (result is Resource.Success) {
                // Fires only after a successful response, as for the label calls.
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
                    message = response.msg?.trim()?.takeIf { it.isNotBlank() },
                )
            } else {
                RetrofitManager.notifyRequiresReLogin(
                    code = response.code,
                    message = response.msg,
                )
                Resource.Error(
                    message = response.msg,
                    code = response.code,
                )
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                return Resource.Error(message = null, code = e.code())
            }
            Resource.Error(
                message = RetrofitManager.mapApiExceptionMessage(e),
                code = (e as? HttpException)?.code(),
            )
        }.also { result ->
            if (result is Resource.Success) {
                // This runs only after the server accepts the change, so a failed request leaves
                // the stored password untouched.
                passwordStore.savePasswordHash(newPassword)
                val spaceId = tokenStore.getSpaceIdLong()
                // A space id of zero or less is treated as no current space, so the access token
                // is cleared instead of locking a space.
                if (spaceId > 0L) {
                    tokenStore.markSpaceLocked(spaceId)
                } else {
                    tokenStore.clearAccessToken()
                }
            }
        }
    }

}
