/*
 * Retrofit declarations for the CRM points endpoints. A POST sends a PointsDetailGroupedRequest
 * body to get grouped detail, and two GETs fetch the summary and the latest detail items. Each
 * call suspends and returns a BaseResponse.
 */
package com.ixrivel.feature.mall.network

import com.ixrivel.core.model.BaseResponse
import com.ixrivel.feature.mall.data.PointsDetailGroupedData
import com.ixrivel.feature.mall.data.PointsDetailGroupedRequest
import com.ixrivel.feature.mall.data.PointsDetailItemDto
import com.ixrivel.feature.mall.data.PointsSummaryData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** CRM 积分相关接口。 */
interface CrmPointsApi {

    @POST("/v1/crm/points/detail/grouped")
    suspend fun postPointsDetailGrouped(
        @Body body: PointsDetailGroupedRequest,
    ): BaseResponse<PointsDetailGroupedData>

    @GET("/v1/crm/points/summary")
    suspend fun getPointsSummary(): BaseResponse<PointsSummaryData>

    /**
     * The data here is nullable, so callers must handle a null list.
     */
    @GET("/v1/crm/points/detail/latest")
    suspend fun getPointsDetailLatest(): BaseResponse<List<PointsDetailItemDto>?>
}
