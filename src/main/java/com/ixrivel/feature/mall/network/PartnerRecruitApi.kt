package com.ixrivel.feature.mall.network

import com.ixrivel.core.model.BaseResponse
import com.ixrivel.feature.mall.data.PartnerRecruitApplyRequest
import com.ixrivel.feature.mall.data.PartnerRecruitApplyResult
import com.ixrivel.feature.mall.data.PartnerRecruitFeedData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** 找搭档 App 端接口。 */
interface PartnerRecruitApi {

    /** 信息流。 */
    @GET("/v1/user/partner-recruit/feed")
    suspend fun feed(@Query("limit") limit: Int): BaseResponse<PartnerRecruitFeedData>

    /** 提交报名。 */
    @POST("/v1/user/partner-recruit/apply")
    suspend fun apply(@Body body: PartnerRecruitApplyRequest): BaseResponse<PartnerRecruitApplyResult>
}
