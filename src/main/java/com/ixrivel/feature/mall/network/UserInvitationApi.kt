/*
 * Retrofit declarations for the invite-code endpoints and the inviter and invitee endpoints. Each
 * one suspends and wraps its result in BaseResponse. One request type, InvitationCodeRequest, is
 * the body for updating the own code, validating a code, binding an inviter and changing the
 * inviter. The two list calls share the same paged query shape.
 */
package com.ixrivel.feature.mall.network

import com.ixrivel.core.model.BaseResponse
import com.ixrivel.feature.mall.data.InvitationBindDataDto
import com.ixrivel.feature.mall.data.InvitationCodeDataDto
import com.ixrivel.feature.mall.data.InvitationCodeRequest
import com.ixrivel.feature.mall.data.InvitationCodeValidateDataDto
import com.ixrivel.feature.mall.data.InvitationRemarkRequest
import com.ixrivel.feature.mall.data.InvitationUserPageDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * 好友邀请信息接口。
 */
interface UserInvitationApi {

    @GET("/v1/user/invitation/code")
    suspend fun getMyInviteCode(): BaseResponse<InvitationCodeDataDto>

    /**
     * This uses the same path as the GET above, but as a PUT it changes the code and returns the
     * updated code data.
     */
    @PUT("/v1/user/invitation/code")
    suspend fun updateMyInviteCode(@Body body: InvitationCodeRequest): BaseResponse<InvitationCodeDataDto>

    @POST("/v1/user/invitation/code/validate")
    suspend fun validateInviteCode(@Body body: InvitationCodeRequest): BaseResponse<InvitationCodeValidateDataDto>

    /**
     * Page number, page size and roleType go out as query parameters. roleType is a free string
     * and nothing here checks it.
     */
    @GET("/v1/user/invitation/inviters")
    suspend fun getInviters(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("roleType") roleType: String,
    ): BaseResponse<InvitationUserPageDto>

    @GET("/v1/user/invitation/invitees")
    suspend fun getInvitees(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("roleType") roleType: String,
    ): BaseResponse<InvitationUserPageDto>

    /**
     * This POST binds an inviter, and the PUT below changes one. Both take the same body and
     * return InvitationBindDataDto.
     */
    @POST("/v1/user/invitation/inviter/bind")
    suspend fun bindInviter(@Body body: InvitationCodeRequest): BaseResponse<InvitationBindDataDto>

    @PUT("/v1/user/invitation/inviter")
    suspend fun updateInviter(@Body body: InvitationCodeRequest): BaseResponse<InvitationBindDataDto>

    /**
     * The result is typed Unit?, so only success or failure matters to callers.
     */
    @PUT("/v1/user/invitation/remark")
    suspend fun updateInvitationRemark(@Body body: InvitationRemarkRequest): BaseResponse<Unit?>
}
