package com.ixrivel.feature.user.network

import com.ixrivel.core.model.BaseResponse
import com.ixrivel.feature.user.data.UserSocialListPageDto
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 好友关系列表
 */
internal interface UserSocialListApi {

    /** 关注列表：分页、目标用户 */
    @GET("/v1/user/social/follow/list")
    suspend fun getFollowList(
        @Query("targetUserId") targetUserId: Long,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResponse<UserSocialListPageDto>

    /** 粉丝列表 */
    @GET("/v1/user/social/follower/list")
    suspend fun getFollowerList(
        @Query("targetUserId") targetUserId: Long,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResponse<UserSocialListPageDto>
}
