/*
 * Fetches unread ticket replies and submits tickets through the customer-service API, and wraps
 * each outcome in a Resource. Both calls take the same path. If a response lacks the success flag,
 * the re-login check runs and the server's message and code become an Error. A thrown exception
 * goes to mapError. A blank message is passed on as null.
 */
package com.ixrivel.feature.user.ui.customerservice.data

import app.util3.CurrentUserHolder
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.user.network.CustomerServiceApi
import com.ixrivel.feature.user.ui.customerservice.model.CustomerTicketLatestReplyDto
import com.ixrivel.feature.user.ui.customerservice.model.CustomerTicketSubmitDto
import com.ixrivel.feature.user.ui.customerservice.model.CustomerTicketSubmitRequest
import retrofit2.HttpException

/** 用户工单（极简） */
class UserCustomerServiceRepository {

    /**
     * Built once per repository instance and shared by both calls.
     */
    private val api: CustomerServiceApi = RetrofitManager.create(CustomerServiceApi::class.java)

    suspend fun getLatestUnreadReplies(): Resource<List<CustomerTicketLatestReplyDto>> {
        return try {
            val response = api.getLatestUnreadReplies()
            if (!response.isSuccess) {
                // This runs before the Error is returned, so the re-login check sees every
                // unsuccessful response.
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                return Resource.Error(response.msg, response.code)
            }
            val data = response.data
            // A message made only of spaces trims to blank and becomes null.
            val msg = response.msg?.trim()?.toString()?.takeIf { it.isNotBlank() }
            // Missing data is treated as an empty list
            if (data != null) Resource.Success(data, msg) else Resource.Success(emptyList(), msg)
        } catch (e: Exception) {
            mapError(e)
        }
    }

    suspend fun submitTicket(request: CustomerTicketSubmitRequest): Resource<CustomerTicketSubmitDto?> {
        return try {
            val response = api.submitTicket(request)
            if (!response.isSuccess) {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                return Resource.Error(response.msg, response.code)
            }
            // Unlike the replies call, missing data stays null inside the Success.
            Resource.Success(response.data, response.msg?.trim()?.toString()?.takeIf { it.isNotBlank() })
        } catch (e: Exception) {
            mapError(e)
        }
    }

    private fun <T> mapError(e: Exception): Resource<T> {
        // Any exception other than HttpException gives an Error with a null code. A 500 response
        // gives the mapped message with code 500.
        val httpEx = e as? HttpException
        // A 401 while not logged in is reported without a message
        val silentUnauthorized = httpEx != null && httpEx.code() == 401 && !CurrentUserHolder.isLoggedIn()
        val message = if (silentUnauthorized) null else RetrofitManager.mapApiExceptionMessage(e)
        return Resource.Error(message, httpEx?.code())
    }
}
