/*
 * Wraps the members API call in a Resource: a successful response that carries data becomes
 * Success with its message, and any other reply or thrown exception becomes Error with a message
 * and a response or HTTP code.
 */
package com.ixrivel.feature.im.privatespace.domain

import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import app.util3.CurrentUserHolder
import retrofit2.HttpException

internal suspend fun PrivateSpaceRepository.fetchMembersResource(): Resource<List<PrivateSpaceMemberDto>> =
    try {
        val response = api.fetchMembers()
        if (response.isSuccess) {
            // Surrounding whitespace is trimmed and a blank message becomes null, so Success never
            // carries an empty message.
            val msg = response.msg?.trim()?.takeIf { it.isNotBlank() }
            val payload = response.data
            if (payload != null) {
                Resource.Success(payload, msg)
            } else {
                // A success flag without a payload still counts as an error, and the fallback text
                // is used only when no message survived trimming.
                Resource.Error(msg ?: "empty data", response.code)
            }
        } else {
            // Every non-success reply goes to RetrofitManager with its code and message before the
            // Error is returned.
            RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
            Resource.Error(response.msg, response.code)
        }
    } catch (error: Exception) {
        // An unauthorized response while logged out is reported without a message
        if (error is HttpException && error.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
            Resource.Error(null, error.code())
        } else {
            Resource.Error(
                RetrofitManager.mapApiExceptionMessage(error),
                (error as? HttpException)?.code(),
            )
        }
    }
