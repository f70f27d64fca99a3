/*
 * Retrofit suspend endpoints for profile reads, real-name prefill and three-element verification,
 * single-field edits, tag lists, the region tree and a random avatar, each wrapped in
 * BaseResponse.
 */
package com.ixrivel.core.network

import com.ixrivel.core.model.BaseResponse
import com.ixrivel.core.model.UserInfo
import com.ixrivel.core.model.UserProfileFieldUpdateRequest
import com.ixrivel.core.model.UserRealNamePrefill
import com.ixrivel.core.model.UserRealNameVerifyResult
import com.ixrivel.core.model.UserRegionNodeDto
import com.ixrivel.core.model.UserTag
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface UserProfileApi {
    @GET("/v1/user/profile")
    suspend fun getProfile(): BaseResponse<UserInfo>

    /**
     * Owner and viewer go as separate query ids, so the same profile can be requested for
     * different viewers.
     */
    @GET("/v1/user/profile/filtered")
    suspend fun getFilteredProfile(
        @Query("userId") userId: Long,
        @Query("viewerId") viewerId: Long,
    ): BaseResponse<UserInfo>

    @GET("/v1/crm/spirit/apply/realname-prefill")
    suspend fun getRealNamePrefill(): BaseResponse<UserRealNamePrefill>

    @POST("/v1/user/realname/verifyThreeElements")
    suspend fun verifyThreeElements(@Body body: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<UserRealNameVerifyResult>

    @POST("/v1/user/profile/field")
    suspend fun updateProfileField(@Body body: UserProfileFieldUpdateRequest): BaseResponse<Boolean>

    /**
     * Retrofit leaves null query values out of the URL, so the default sends no tagType at all.
     */
    @GET("/v1/user/tag/list")
    suspend fun getTagList(@Query("tagType") tagType: Int? = null): BaseResponse<List<UserTag>>

    @GET("/v1/user/region/data")
    suspend fun refreshRegionTree(): BaseResponse<UserRegionNodeDto>

    @GET("/v1/user/avatar/random")
    suspend fun getRandomAvatar(): BaseResponse<String>
}
