/*
 * Declares the Retrofit suspend calls for publishing a feed post and for fetching a showcase
 * product list. Each call answers with a BaseResponse envelope.
 */
package com.ixrivel.feature.feed.network

import com.ixrivel.core.model.BaseResponse
import com.ixrivel.core.model.mall.CategoryProductData
import com.ixrivel.feature.feed.data.model.FeedPublishRequest
import retrofit2.http.Body
import retrofit2.http.POST

// 圈子模块的 API 接口定义
interface FeedApi {

    @POST("/v1/feed/publish")
    suspend fun publishFeed(@Body body: FeedPublishRequest): BaseResponse<Long>

    /**
     * The map is sent as the request body. JvmSuppressWildcards keeps its value type as plain Any,
     * so Retrofit can resolve a body converter.
     */
    @POST("/v1/crm/spirit/showcase/list")
    suspend fun postSpiritShowcaseList(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): BaseResponse<CategoryProductData>

}
