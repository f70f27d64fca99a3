/*
 * Fetches, page by page, the user's new followers, decoded into PeldaVanListPageDto and wrapped in
 * a BaseResponse.
 */
package com.ixrivel.feature.feed.network.notification.follower

import com.ixrivel.core.model.BaseResponse
import com.ixrivel.feature.feed.data.notification.follower.PeldaVanListPageDto
import retrofit2.http.GET
import retrofit2.http.Query

interface PeldaVanApi {

    @GET("/v1/feed/interaction/new-followers")
    suspend fun getNewFollowers(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResponse<PeldaVanListPageDto>

}
