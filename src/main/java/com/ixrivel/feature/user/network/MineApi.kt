package com.ixrivel.feature.user.network

import com.ixrivel.core.model.BaseResponse
import com.ixrivel.core.model.mall.CategoryProductData
import com.ixrivel.feature.user.data.FootprintPageData
import com.ixrivel.feature.user.data.MineProductBaseInfo
import com.ixrivel.feature.user.data.ShopInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 个人中心相关接口
 */
interface MineApi {

    /** 我的店铺列表，响应 `Data` 为数组 */
    @GET("/v1/user/my/shops")
    suspend fun getMyShops(
        @Query("userId") userId: Long?,
    ): BaseResponse<List<ShopInfo>>

    /**
     * 分页拉取足迹，GET `/v1/customer/footprint/list?cursor=&limit=`
     */
    @GET("/v1/customer/footprint/list")
    suspend fun getFootprintList(
        @Query("cursor") cursor: String?,
        @Query("limit") limit: Int,
    ): BaseResponse<FootprintPageData>

    /** 获取器灵空间商品列表 */
    @POST("/v1/crm/spirit/showcase/list")
    suspend fun postSpiritShowcaseList(
        @Body params: Map<String, @JvmSuppressWildcards Any?>,
    ): BaseResponse<CategoryProductData>

    /** 商品基础信息：`productId`、`shopId` */
    @GET("/v1/mall/product/baseInfo")
    suspend fun getProductBaseInfo(
        @Query("productId") productId: Long,
        @Query("shopId") shopId: Long,
    ): BaseResponse<MineProductBaseInfo>
}
