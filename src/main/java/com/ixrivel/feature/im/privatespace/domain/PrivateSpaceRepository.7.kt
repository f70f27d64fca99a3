package com.ixrivel.feature.im.privatespace.domain

import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import app.util3.CurrentUserHolder
import collections.MapUtils
import retrofit2.HttpException

/**
 * Every method returns a Resource instead of throwing: a non-success reply and any caught
 * Exception both become Resource.Error.
 */
class PrivateSpaceRepository(
    private val passwordStore: PrivateSpacePasswordStore,
    private val api: PrivateSpaceApi,
) {
    /**
     * Member data listeners are notified only on Success, after the result is built.
     */
    suspend fun removeFriendLabel(labelId: Long): Resource<Any> =
        try {
            val body = MapUtils.singletonMapOf("labelId" to labelId)
            val resp = api.removeFriendLabel(body)
            if (resp.isSuccess()) {
                // A blank or whitespace-only message becomes null; " ok " becomes "ok".
                Resource.Success(resp.data, resp.msg?.trim()?.takeIf { it.isNotBlank() })
            } else {
                // The re-login check runs before the Error is built, and the Error keeps the raw
                // untrimmed msg.
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            // A 401 with no logged-in user yields an Error with no message, only the code, so no
            // mapped text is produced for it.
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                // Non-HTTP exceptions carry a null code.
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(e),
                    (e as? HttpException)?.code(),
                )
            }
        }.also { if (it is Resource.Success) notifyMemberDataChanged() }

    suspend fun removeGroupLabel(labelId: Long): Resource<Any> =
        try {
            val body = MapUtils.singletonMapOf("labelId" to labelId)
            val resp = api.removeGroupLabel(body)
            if (resp.isSuccess()) {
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

    suspend fun resetPasswordBySms(
        phone: String,
        smsCode: String,
        password: String,
        confirmPassword: String,
    ): Resource<Any> =
        try {
            val body =
                mapOf(
                    "phone" to phone,
                    "smsCode" to smsCode,
                    "newPassword" to password,
                    "confirmPassword" to confirmPassword,
                )
            val resp = api.forgotResetPassword(body)
            if (resp.isSuccess()) {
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
                // The stored password hash changes only after the server accepts the reset, so a
                // failed reset keeps the old one.
                passwordStore.savePasswordHash(password)
            }
        }

    suspend fun sendResetSms(phone: String): Resource<Boolean> =
        try {
            val body =
                mapOf(
                    "phone" to phone,
                    "areaCode" to "+86",
                    "type" to 3,
                )
            val resp = api.sendVerifyCode(body)
            if (resp.isSuccess()) {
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
}
