/*
 * Declares the Retrofit endpoints for customer service: reading the Q&A configuration as untyped
 * JSON, fetching the latest replies to unread tickets, and posting a new ticket. Each call is a
 * suspend function whose result comes wrapped in BaseResponse.
 */
package com.ixrivel.feature.user.network

import com.google.gson.JsonElement
import com.ixrivel.core.model.BaseResponse
import com.ixrivel.feature.user.ui.customerservice.model.CustomerTicketLatestReplyDto
import com.ixrivel.feature.user.ui.customerservice.model.CustomerTicketSubmitDto
import com.ixrivel.feature.user.ui.customerservice.model.CustomerTicketSubmitRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * getQaConfig returns a raw JsonElement, so callers have to parse the configuration themselves.
 */
interface CustomerServiceApi {

    /** 客服问答配置 */
    @GET("/v1/customer/qa/config")
    suspend fun getQaConfig(): BaseResponse<JsonElement>

    /** 拉取未读工单最新回复 */
    @GET("/v1/customer/tickets/latest-reply")
    suspend fun getLatestUnreadReplies(): BaseResponse<List<CustomerTicketLatestReplyDto>>

    /** 提交工单 */
    @POST("/v1/customer/tickets")
    suspend fun submitTicket(@Body request: CustomerTicketSubmitRequest): BaseResponse<CustomerTicketSubmitDto>
}
