/*
 * Declares the Retrofit calls for the spirit discover area. The calls cover the discover data, ad
 * slots and the recommend, nearby and more lists. Apart from the ad-slot list, each call posts a
 * typed request object as its JSON body and gets a BaseResponse back.
 */
package com.ixrivel.feature.feed.network

import com.ixrivel.core.model.BaseResponse
import com.ixrivel.feature.feed.data.model.SpiritAdSlotClickRequest
import com.ixrivel.feature.feed.data.model.SpiritAdSlotDto
import com.ixrivel.feature.feed.data.model.SpiritDiscoverDataDto
import com.ixrivel.feature.feed.data.model.SpiritDiscoverRequest
import com.ixrivel.feature.feed.data.model.SpiritMoreListRequest
import com.ixrivel.feature.feed.data.model.SpiritMorePagedListDto
import com.ixrivel.feature.feed.data.model.SpiritNearbyListRequest
import com.ixrivel.feature.feed.data.model.SpiritPagedListDto
import com.ixrivel.feature.feed.data.model.SpiritRecommendListRequest
import com.ixrivel.feature.feed.data.model.SpiritRecommendPagedListDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface FeedDiscoverSpiritApi {

    @POST("/v1/user/spirit/discover")
    suspend fun discover(@Body body: SpiritDiscoverRequest): BaseResponse<SpiritDiscoverDataDto>

    /**
     * When areaCode is null, Retrofit drops the query parameter, and the request goes out without
     * an area filter.
     */
    @GET("/v1/user/spirit/ad-slot/list")
    suspend fun adSlotList(
        @Query("areaCode") areaCode: String?,
    ): BaseResponse<List<SpiritAdSlotDto>>

    /**
     * The response data is typed Any?, so callers can only check the envelope to learn whether the
     * click was recorded.
     */
    @POST("/v1/user/spirit/ad-slot/click")
    suspend fun adSlotClick(@Body body: SpiritAdSlotClickRequest): BaseResponse<Any?>

    @POST("/v1/user/spirit/recommend/list")
    suspend fun recommendList(@Body body: SpiritRecommendListRequest): BaseResponse<SpiritRecommendPagedListDto>

    /**
     * This call returns SpiritPagedListDto, while the recommend and more lists each use their own
     * paged type.
     */
    @POST("/v1/user/spirit/nearby/list")
    suspend fun nearbyList(@Body body: SpiritNearbyListRequest): BaseResponse<SpiritPagedListDto>

    @POST("/v1/user/spirit/more/list")
    suspend fun moreList(@Body body: SpiritMoreListRequest): BaseResponse<SpiritMorePagedListDto>

}
