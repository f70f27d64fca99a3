/*
 * Declares three paged GET feed lists: recommend, plaza and nearby. Every call takes a one-based
 * or zero-based pageNum, depending on the server, and a pageSize.
 */
package com.ixrivel.feature.feed.network

import com.ixrivel.core.model.BaseResponse
import com.ixrivel.feature.feed.data.model.DrabeZaListPageDto
import com.ixrivel.feature.feed.data.model.FeedRecommendListPageDto
import retrofit2.http.GET
import retrofit2.http.Query

interface FeedDiscoverApi {

    @GET("/v1/feed/list/recommend")
    suspend fun getRecommendFeedList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResponse<FeedRecommendListPageDto>

    @GET("/v1/feed/list/plaza")
    suspend fun getPlazaFeedList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResponse<DrabeZaListPageDto>

    /**
     * Retrofit leaves out any query parameter whose value is null. A caller without a location or
     * city therefore sends only the paging values.
     */
    @GET("/v1/feed/list/nearby")
    suspend fun getNearbyFeedList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("lat") lat: Double?,
        @Query("lng") lng: Double?,
        @Query("city") city: String?,
    ): BaseResponse<FeedRecommendListPageDto>

}
