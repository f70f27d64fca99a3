/*
 * Declares, as a Retrofit service interface, the HTTP endpoints the mall feature calls: home and
 * product listings, search, nearby users and spirits, shops and favorites, cart, shipping
 * addresses, orders, payment, coupons, delivery, refunds and after-sale, the spirit workbench,
 * inventory, orders and wallet, merchant registration, ad slots and order guard. Retrofit
 * generates the implementation, so each method only maps its annotations to a request and the
 * response body to a BaseResponse of the declared payload type. Request bodies are either loosely
 * typed maps that callers build or dedicated request classes, and the Retrofit instance's
 * configured converter serializes both. The interface holds no state and enforces no order between
 * calls.
 */
package com.ixrivel.feature.mall.network

import okhttp3.MultipartBody
import okhttp3.RequestBody

import com.ixrivel.core.model.BaseResponse
import com.ixrivel.core.model.UserRealNamePrefill
import com.ixrivel.core.model.mall.CategoryProductData
import com.ixrivel.feature.mall.data.AddressData
import com.ixrivel.feature.mall.data.AfterSaleAppealRequest
import com.ixrivel.feature.mall.data.AfterSaleCancelRequest
import com.ixrivel.feature.mall.data.AfterSaleConfirmExchangeRequest
import com.ixrivel.feature.mall.data.AfterSaleDetailData
import com.ixrivel.feature.mall.data.AfterSaleDirectInterveneRequest
import com.ixrivel.feature.mall.data.AfterSaleRefundCalcData
import com.ixrivel.feature.mall.data.AfterSaleShipBackRequest
import com.ixrivel.feature.mall.data.AfterSaleSupplementEvidenceRequest
import com.ixrivel.feature.mall.data.BizCategory
import com.ixrivel.feature.mall.data.CartData
import com.ixrivel.feature.mall.data.CategoryData
import com.ixrivel.feature.mall.data.CommentListData
import com.ixrivel.feature.mall.data.CouponGroupData
import com.ixrivel.feature.mall.data.CouponRecords
import com.ixrivel.feature.mall.data.DeliverDetailData
import com.ixrivel.feature.mall.data.FileUploadData
import com.ixrivel.feature.mall.data.GuardLocationQueryResponse
import com.ixrivel.feature.mall.data.GuardLocationReportRequest
import com.ixrivel.feature.mall.data.GuardRevokeRequest
import com.ixrivel.feature.mall.data.GuardStatusRequest
import com.ixrivel.feature.mall.data.GuardStatusResponse
import com.ixrivel.feature.mall.data.GuardTokenRequest
import com.ixrivel.feature.mall.data.GuardTokenResponse
import com.ixrivel.feature.mall.data.HotSearchData
import com.ixrivel.feature.mall.data.MallHomeData
import com.ixrivel.feature.mall.data.MallSpiritAdSlotClickRequest
import com.ixrivel.feature.mall.data.MallSpiritAdSlotDto
import com.ixrivel.feature.mall.data.MerchantShopApplyDetail
import com.ixrivel.feature.mall.data.OrderAvailableCouponsRequest
import com.ixrivel.feature.mall.data.OrderDetailData
import com.ixrivel.feature.mall.data.OrderFreightCalculateData
import com.ixrivel.feature.mall.data.OrderFreightCalculateRequest
import com.ixrivel.feature.mall.data.OrderListData
import com.ixrivel.feature.mall.data.PayChannel
import com.ixrivel.feature.mall.data.PayOrderResult
import com.ixrivel.feature.mall.data.PeopleNearData
import com.ixrivel.feature.mall.data.ProductData
import com.ixrivel.feature.mall.data.ProductPageData
import com.ixrivel.feature.mall.data.SearchResultData
import com.ixrivel.feature.mall.data.SeckillData
import com.ixrivel.feature.mall.data.SeckillProductData
import com.ixrivel.feature.mall.data.ShopData
import com.ixrivel.feature.mall.data.ShopFavoriteData
import com.ixrivel.feature.mall.data.SpiritApplyRequest
import com.ixrivel.feature.mall.data.SpiritApplyResult
import com.ixrivel.feature.mall.data.SpiritApplyStatusData
import com.ixrivel.feature.mall.data.SpiritFaceVerifyInitRequest
import com.ixrivel.feature.mall.data.SpiritFaceVerifyResult
import com.ixrivel.feature.mall.data.SpiritFaceVerifySession
import com.ixrivel.feature.mall.data.SpiritIncomeRecordsData
import com.ixrivel.feature.mall.data.SpiritIncomeSummaryData
import com.ixrivel.feature.mall.data.SpiritIncomeTypeData
import com.ixrivel.feature.mall.data.SpiritInventoryDeductStockData
import com.ixrivel.feature.mall.data.SpiritNearData
import com.ixrivel.feature.mall.data.SpiritOrderStatusCount
import com.ixrivel.feature.mall.data.SpiritProductCommentAddRequest
import com.ixrivel.feature.mall.data.SpiritProductCommentDetailData
import com.ixrivel.feature.mall.data.SpiritProfileData
import com.ixrivel.feature.mall.data.SpiritUserCenterInfo
import com.ixrivel.feature.mall.data.SpiritWorkbenchStats
import com.ixrivel.feature.mall.data.SpiritWorkbenchWorkStatus
import com.ixrivel.feature.mall.data.TradeOrderSubmitRequest
import com.ixrivel.feature.mall.data.TradeOrderSubmitResponse
import com.ixrivel.feature.mall.data.TradeRefundBuyerApplyReasonItem
import com.ixrivel.feature.mall.data.TradeRefundBuyerApplyRequest
import com.ixrivel.feature.mall.data.TradeRefundBuyerAvailableTypesData
import com.ixrivel.feature.mall.data.UnipayChannelRequest
import com.ixrivel.feature.mall.data.UnipayMergePayRequest
import com.ixrivel.feature.mall.data.UnipayPayRequest
import com.ixrivel.feature.mall.data.WalletAddCardRequest
import com.ixrivel.feature.mall.data.WalletBankItemData
import com.ixrivel.feature.mall.data.WalletBankRecognizeData
import com.ixrivel.feature.mall.data.WalletCardData
import com.ixrivel.feature.mall.data.WalletHomeData
import com.ixrivel.feature.mall.data.WalletMonthlySummaryData
import com.ixrivel.feature.mall.data.WalletTransactionPageData
import com.ixrivel.feature.mall.data.WalletWithdrawCheckData
import com.ixrivel.feature.mall.data.WalletWithdrawRulesData
import com.ixrivel.feature.mall.data.WalletWithdrawSubmitRequest
import com.ixrivel.feature.mall.data.WalletWithdrawSubmitResult

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every method is a suspend function that returns the parsed body directly. Under Retrofit's
 * coroutine support, a non-2xx HTTP status therefore arrives as an HttpException and a transport
 * failure as an IOException, not as a BaseResponse, so callers handle those apart from the
 * envelope. Paths that begin with a slash resolve against the host root of the base URL and
 * replace any path the base URL carries.
 */
interface MallApi {

    @POST("/v1/mall/home")
    suspend fun getHome(): BaseResponse<MallHomeData>

    @POST("/v1/mall/seckill/sessions/products")
    suspend fun postSeckillSessionProducts(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): BaseResponse<SeckillProductData>

    /**
     * Map<String, String> needs no wildcard suppression because String is a final class, so Kotlin
     * emits no wildcard for it. The type also limits every value to text, so a caller passes a
     * number in its string form, such as "1" rather than 1.
     */
    @POST("/v1/mall/front-category/page")
    suspend fun postFrontCategoryPage(
        @Body params: Map<String, String>,
    ): BaseResponse<CategoryProductData>

    /**
     * The seckill session products, hot, point and subsidy listings all decode into
     * SeckillProductData, so that one model has to cover the fields of all four endpoints.
     */
    @POST("/v1/mall/hot-product/page")
    suspend fun postHotProductPage(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): BaseResponse<SeckillProductData>

    @POST("/v1/mall/point-product/page")
    suspend fun postPointProductPage(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): BaseResponse<SeckillProductData>

    /**
     * The method name says activity-current, but by its path it pages subsidy products and shares
     * the listing response model.
     */
    @POST("/v1/mall/subsidy-product/page")
    suspend fun postSubsidyActivityCurrent(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): BaseResponse<SeckillProductData>

    /**
     * Search middle and search result both take Any-valued maps, so callers may mix text and
     * numbers in one body.
     */
    @POST("/v1/mall/search/middle")
    suspend fun postSearchMiddle(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): BaseResponse<HotSearchData>

    @POST("/v1/mall/search/result")
    suspend fun postSearchResult(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): BaseResponse<SearchResultData>

    /**
     * The payload is typed Unit, so only the BaseResponse envelope tells the caller whether the
     * history was cleared.
     */
    @POST("/v1/mall/search/history/clear")
    suspend fun postSearchHistoryClear(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): BaseResponse<Unit>

    // ── User (nearby) ────────────────────────────────────────────────────────

    @POST("/v1/user/nearby/users")
    suspend fun postNearbyUsers(
        @Body params: Map<String, @JvmSuppressWildcards Any?>,
    ): BaseResponse<PeopleNearData>

    /**
     * The nearby-users call above accepts null map values, but this body's type forbids them, so
     * callers leave absent fields out of the map instead of storing null.
     */
    @POST("/v1/user/spirit/nearby/list")
    suspend fun postNearbySpirits(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): BaseResponse<SpiritNearData>

    // ── User location ────────────────────────────────────────────────────────

    @POST("/v1/customer/footprint/record")
    suspend fun postFootprintRecord(
        @Body body: Map<String, @JvmSuppressWildcards Any>,
    ): BaseResponse<Boolean>

    /**
     * The payload is typed Any?, so it is decoded into the converter's generic form and callers
     * can rely only on the envelope.
     */
    @POST("/v1/user/location/update")
    suspend fun postUserLocationUpdate(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): BaseResponse<Any?>

    // ── Merchant / shops ─────────────────────────────────────────────────────

    @POST("/v1/mall/product/productComment/add")
    suspend fun postProductCommentAdd(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): BaseResponse<Boolean?>

    /**
     * This is a GET whose four query values are all non-null, so each is always written into the
     * URL. For example, shopId 7, productId 9, pageNo 1 and pageSize 20 give
     * ?shopId=7&productId=9&pageNo=1&pageSize=20.
     */
    @GET("/v1/mall/product/productComment")
    suspend fun getProductComments(
        @Query("shopId") shopId: Long,
        @Query("productId") productId: Long,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
    ): BaseResponse<CommentListData>

    /**
     * Shop products are paged with a string-only map and decoded into ProductPageData, the same
     * model the favorite products page uses.
     */
    @POST("/v1/mall/shops/products/page")
    suspend fun postShopProductsPage(
        @Body params: Map<String, String>,
    ): BaseResponse<ProductPageData>

    @POST("/v1/mall/shops/products/categories")
    suspend fun postShopProductCategories(
        @Body params: Map<String, String>,
    ): BaseResponse<CategoryData>

    @GET("/v1/mall/product/baseInfo")
    suspend fun getProductBaseInfo(
        @Query("productId") productId: Long,
        @Query("shopId") shopId: Long,
        @Query("channel") channel: String?,
        @Query("sessionId") sessionId: String?,
        @Query("spiritUserId") spiritUserId: Long?,
    ): BaseResponse<ProductData>

    /**
     * This fetches one shop by id and decodes it into ShopData, the same element type that
     * getMyShops returns in a list.
     */
    @GET("/v1/mall/product/shopInfo")
    suspend fun getProductShopInfo(
        @Query("shopId") shopId: Long,
    ): BaseResponse<ShopData>

    /**
     * When userId is null the query parameter is omitted entirely rather than sent empty.
     */
    @GET("/v1/user/my/shops")
    suspend fun getMyShops(
        @Query("userId") userId: Long?,
    ): BaseResponse<List<ShopData>>

    /**
     * The favorite pages take Any-valued maps, while the favorite actions next to them take
     * string-only maps and return a Unit payload.
     */
    @POST("/v1/mall/favorites/products/page")
    suspend fun postFavoriteProductsPage(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): BaseResponse<ProductPageData>

    /**
     * Adding and removing a product favorite share this one endpoint, so whatever selects the
     * action has to travel inside the string map.
     */
    @POST("/v1/mall/favorites/products/action")
    suspend fun postProductFavoriteAction(
        @Body params: Map<String, String>,
    ): BaseResponse<Unit>

    @POST("/v1/mall/favorites/shops/page")
    suspend fun postFavoriteShopsPage(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): BaseResponse<ShopFavoriteData>

    /**
     * Shop favorite actions mirror product favorite actions: one endpoint, string values, and a
     * Unit payload.
     */
    @POST("/v1/mall/favorites/shops/action")
    suspend fun postShopFavoriteAction(
        @Body params: Map<String, String>,
    ): BaseResponse<Unit>

    // ── Cart ─────────────────────────────────────────────────────────────────

    @POST("/v1/trade/order/cart/list")
    suspend fun postCartList(@Body params: Map<String, String>): BaseResponse<CartData>

    /**
     * Add takes only non-null values, while delete and both updates accept nullable values.
     * Whether a null entry is written as JSON null or dropped depends on the converter's null
     * handling.
     */
    @POST("/v1/trade/order/cart/add")
    suspend fun postCartAdd(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Unit>

    @POST("/v1/trade/order/cart/delete")
    suspend fun postCartDelete(@Body params: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Unit>

    /**
     * Quantity and checked updates return Any?, so the changed cart does not come back in typed
     * form from these calls.
     */
    @POST("/v1/trade/order/cart/update-quantity")
    suspend fun postCartUpdateQuantity(@Body params: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any?>

    @POST("/v1/trade/order/cart/update-checked")
    suspend fun postCartUpdateChecked(@Body params: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Any?>

    /**
     * The sku count decodes into the same CartData model as the cart list, so that model has to
     * hold the fields of both responses.
     */
    @POST("/v1/trade/order/cart/sku-count")
    suspend fun postCartSkuCount(@Body params: Map<String, String>): BaseResponse<CartData>

    // ── Shipping Address ────────────────────────────────────────────────────

    @POST("v1/crm/private/address/list")
    suspend fun postShippingAddressList(@Body params: Map<String, String>): BaseResponse<List<AddressData>>

    /**
     * Add and update take Any-valued maps and return an untyped payload, whereas delete and
     * set-default take string-only maps.
     */
    @POST("/v1/crm/private/address/add")
    suspend fun postAddShippingAddress(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Any?>

    @POST("/v1/crm/private/address/update")
    suspend fun postUpdateShippingAddress(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Any?>

    @POST("/v1/crm/private/address/delete")
    suspend fun postDeleteShippingAddress(@Body params: Map<String, String>): BaseResponse<Unit>

    /**
     * Setting the default address returns a Unit payload, so the new default shows up only in a
     * later address list.
     */
    @POST("/v1/crm/private/address/default")
    suspend fun postShippingAddressDefault(@Body params: Map<String, String>): BaseResponse<Unit>

    // ── Order ───────────────────────────────────────────────────────────────

    @POST("/v1/trade/order/submit")
    suspend fun postTradeOrderSubmit(@Body body: TradeOrderSubmitRequest): BaseResponse<TradeOrderSubmitResponse>

    /**
     * Freight calculation uses a typed request class rather than a map, so the request's field
     * names come from OrderFreightCalculateRequest and the converter.
     */
    @POST("/v1/mall/order/freight/calculate")
    suspend fun postOrderFreightCalculate(@Body body: OrderFreightCalculateRequest): BaseResponse<OrderFreightCalculateData>

    /**
     * The order list body allows null values, so filters may be present but null, unlike the
     * detail and action calls after it.
     */
    @POST("/v1/trade/order/list")
    suspend fun postTradeOrderList(@Body params: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<OrderListData>

    @POST("/v1/trade/order/detail")
    suspend fun postTradeOrderDetail(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<OrderDetailData>

    /**
     * Cancel, delete, confirm-receive and update-address each take a non-null Any-valued map and
     * differ only in path and declared payload type.
     */
    @POST("/v1/trade/order/cancel")
    suspend fun postTradeOrderCancel(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Unit?>

    @POST("/v1/trade/order/delete")
    suspend fun postTradeOrderDelete(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Unit>

    @POST("/v1/trade/order/confirm-receive")
    suspend fun postTradeOrderConfirmReceive(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Any?>

    @POST("/v1/trade/order/update-address")
    suspend fun postTradeOrderUpdateAddress(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Any?>

    /**
     * Single-order pay and merged pay both decode into PayOrderResult, so code that handles the
     * result can treat the two alike.
     */
    @POST("/v1/trade/unipay/pay")
    suspend fun postUnipayPayOrder(@Body body: UnipayPayRequest): BaseResponse<PayOrderResult>

    @POST("/v1/trade/unipay/merge/pay")
    suspend fun postUnipayMergePayOrder(@Body body: UnipayMergePayRequest): BaseResponse<PayOrderResult>

    /**
     * The channel list is a POST with a typed body that returns a list of PayChannel, not a paged
     * wrapper.
     */
    @POST("/v1/trade/unipay/channel")
    suspend fun postUnipayChannelList(@Body body: UnipayChannelRequest): BaseResponse<List<PayChannel>>

    @POST("/v1/marketing/coupons/page")
    suspend fun postMarketingCouponsPage(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): BaseResponse<CouponRecords>

    /**
     * Available coupons come back as a list of CouponGroupData, so the grouping is already done in
     * the response rather than in this interface.
     */
    @POST("/v1/marketing/coupons/order/available")
    suspend fun postOrderAvailableCoupons(
        @Body body: OrderAvailableCouponsRequest,
    ): BaseResponse<List<CouponGroupData>>

    // ── Deliver ─────────────────────────────────────────────────────────────

    @GET("/v1/merchant/deliver/detail/order/{orderNo}")
    suspend fun getDeliverDetailByOrderNo(
        @Path("orderNo") orderNo: String,
    ): BaseResponse<DeliverDetailData>

    @GET("/v1/trade/deliver/tracking/{deliveryNo}/map")
    suspend fun getDeliverTrackingMap(
        @Path("deliveryNo") deliveryNo: String,
    ): BaseResponse<String>

    // ── Spirit ───────────────────────────────────────────────────────────────

    @POST("/v1/crm/spirit/profile")
    suspend fun postSpiritProfile(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): BaseResponse<SpiritProfileData>

    /**
     * Toggling work status returns Any?, so the new status is read back through
     * getSpiritWorkbenchWorkStatus.
     */
    @POST("/v1/crm/spirit/workbench/toggle-work-status")
    suspend fun postSpiritWorkbenchToggleWorkStatus(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): BaseResponse<Any?>

    /**
     * The inventory list reuses CategoryProductData from the core model, the same type the front
     * category page decodes into.
     */
    @POST("/v1/crm/spirit/inventory/list")
    suspend fun postSpiritInventoryList(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): BaseResponse<CategoryProductData>

    /**
     * Deducting stock is the only inventory call here with a typed result,
     * SpiritInventoryDeductStockData.
     */
    @POST("/v1/crm/spirit/inventory/deduct-stock")
    suspend fun postSpiritInventoryDeductStock(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): BaseResponse<SpiritInventoryDeductStockData>

    /**
     * The showcase list sits under the mall path prefix, not the crm prefix the other spirit
     * inventory calls use, and also decodes into CategoryProductData.
     */
    @POST("/v1/mall/spirit-product/page")
    suspend fun postSpiritShowcaseList(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): BaseResponse<CategoryProductData>

    /**
     * The delivery-fee body accepts null values, so a field can be sent as null rather than left
     * out, subject to the converter.
     */
    @POST("/v1/crm/spirit/showcase/delivery-fee/set")
    suspend fun postSpiritShowcaseDeliveryFeeSet(
        @Body params: Map<String, @JvmSuppressWildcards Any?>,
    ): BaseResponse<Any?>

    /**
     * The spirit order list and detail decode into the same OrderListData and OrderDetailData as
     * the buyer's order calls, so any change to those models affects both views.
     */
    @POST("/v1/trade/order/spirit/list")
    suspend fun postSpiritTradeOrderList(
        @Body params: Map<String, @JvmSuppressWildcards Any?>,
    ): BaseResponse<OrderListData>

    @POST("/v1/trade/order/spirit/detail")
    suspend fun postSpiritTradeOrderDetail(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): BaseResponse<OrderDetailData>

    /**
     * Accept is typed Boolean? and reject is typed Boolean, while ship and deliver return Any? and
     * Unit. Each order action reports its outcome in a different payload shape.
     */
    @POST("/v1/trade/order/spirit/accept")
    suspend fun postSpiritTradeOrderAccept(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): BaseResponse<Boolean?>

    @POST("/v1/trade/order/spirit/reject")
    suspend fun postSpiritTradeOrderReject(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): BaseResponse<Boolean>

    @POST("/v1/trade/order/spirit/ship")
    suspend fun postSpiritTradeOrderShip(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): BaseResponse<Any?>

    @POST("/v1/trade/order/spirit/deliver")
    suspend fun postSpiritTradeOrderDeliver(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): BaseResponse<Unit>

    /**
     * Agreeing to and applying for a spirit refund both take non-null Any-valued maps and return
     * Any?.
     */
    @POST("/v1/trade/refund/spirit/agree")
    suspend fun postSpiritRefundAgree(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): BaseResponse<Any?>

    @POST("/v1/trade/refund/spirit/apply")
    suspend fun postSpiritRefundApply(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
    ): BaseResponse<Any?>

    // ── Refund & After-Sale ──────────────────────────────────────────────────

    @POST("/v1/trade/refund/apply")
    suspend fun postTradeRefundApply(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Any?>

    /**
     * This takes no parameters and returns the list of selectable reasons.
     */
    @GET("/v1/trade/refund/buyer/apply-reasons")
    suspend fun getTradeRefundBuyerApplyReasons(): BaseResponse<List<TradeRefundBuyerApplyReasonItem>>

    /**
     * Available types and the refund calculation both need the order number and the item number.
     * For example, orderNo O1 and orderItemNo I2 give ?orderNo=O1&orderItemNo=I2.
     */
    @GET("/v1/trade/refund/buyer/available-types")
    suspend fun getTradeRefundBuyerAvailableTypes(
        @Query("orderNo") orderNo: String,
        @Query("orderItemNo") orderItemNo: String,
    ): BaseResponse<TradeRefundBuyerAvailableTypesData>

    @GET("/v1/trade/refund/buyer/refund-calculate")
    suspend fun getTradeRefundBuyerRefundCalculate(
        @Query("orderNo") orderNo: String,
        @Query("orderItemNo") orderItemNo: String,
    ): BaseResponse<AfterSaleRefundCalcData>

    /**
     * The buyer's apply call uses a typed request and returns a nullable String payload.
     */
    @POST("/v1/trade/refund/buyer/apply")
    suspend fun postTradeRefundBuyerApply(@Body body: TradeRefundBuyerApplyRequest): BaseResponse<String?>

    /**
     * The detail is looked up only by the query key aftersaleNo, written exactly as shown.
     */
    @GET("/v1/trade/refund/buyer/detail")
    suspend fun getBuyerAfterSaleDetail(
        @Query("aftersaleNo") aftersaleNo: String,
    ): BaseResponse<AfterSaleDetailData>

    /**
     * Cancel, supplement evidence, ship back, confirm exchange, appeal and direct intervene each
     * take their own typed request class. Their payloads are Unit? or Any?, so none returns an
     * updated detail.
     */
    @POST("/v1/trade/refund/buyer/cancel")
    suspend fun postTradeRefundBuyerCancel(@Body body: AfterSaleCancelRequest): BaseResponse<Unit?>

    @POST("/v1/trade/refund/buyer/supplement-evidence")
    suspend fun postTradeRefundBuyerSupplementEvidence(
        @Body body: AfterSaleSupplementEvidenceRequest,
    ): BaseResponse<Any?>

    @POST("/v1/trade/refund/buyer/ship-back")
    suspend fun postTradeRefundBuyerShipBack(@Body body: AfterSaleShipBackRequest): BaseResponse<Any?>

    @POST("/v1/trade/refund/buyer/confirm-exchange")
    suspend fun postTradeRefundBuyerConfirmExchange(@Body body: AfterSaleConfirmExchangeRequest): BaseResponse<Unit?>

    @POST("/v1/trade/refund/buyer/appeal")
    suspend fun postTradeRefundBuyerAppeal(@Body body: AfterSaleAppealRequest): BaseResponse<Any?>

    @POST("/v1/trade/refund/buyer/direct-intervene")
    suspend fun postTradeRefundBuyerDirectIntervene(
        @Body body: AfterSaleDirectInterveneRequest,
    ): BaseResponse<Unit?>

    // ── Misc ────────────────────────────────────────────────────────────────

    @GET("/v1/mall/seckill/sessions")
    suspend fun getSeckillSessions(): BaseResponse<SeckillData>

    /**
     * A spirit's comment is added with a typed request, while the generic comment add earlier
     * takes a map.
     */
    @POST("/v1/mall/product/productComment/spiritAdd")
    suspend fun postSpiritProductCommentAdd(
        @Body body: SpiritProductCommentAddRequest,
    ): BaseResponse<Any?>

    /**
     * The spirit comment detail is keyed by orderNo, not by shop and product as the public comment
     * list is.
     */
    @GET("/v1/mall/product/productComment/spiritDetail")
    suspend fun getSpiritProductCommentDetail(
        @Query("orderNo") orderNo: String,
    ): BaseResponse<SpiritProductCommentDetailData>

    @Multipart
    @POST("/v1/user/ocr/upload")
    suspend fun uploadSpiritOcrFile(
        @Query("type") type: String,
        @Part files: MultipartBody.Part,
    ): BaseResponse<List<FileUploadData>>

    /**
     * ID card verification takes a non-null Any-valued map and returns an untyped payload.
     */
    @POST("/v1/user/ocr/id-card")
    suspend fun postSpiritIdCardVerify(
        @Body body: Map<String, @JvmSuppressWildcards Any>,
    ): BaseResponse<Any?>

    /**
     * The spirit application is submitted as a typed SpiritApplyRequest and answered with a
     * SpiritApplyResult.
     */
    @POST("/v1/crm/spirit/apply")
    suspend fun postSpiritApply(@Body params: SpiritApplyRequest): BaseResponse<SpiritApplyResult>

    @POST("/v1/crm/spirit/apply/face-init")
    suspend fun postSpiritFaceVerifyInit(
        @Body params: SpiritFaceVerifyInitRequest,
    ): BaseResponse<SpiritFaceVerifySession>

    /**
     * The face result is looked up only by orderNo, and nothing in this interface ties it to an
     * earlier face-init call.
     */
    @GET("/v1/crm/spirit/apply/face-result")
    suspend fun getSpiritFaceVerifyResult(
        @Query("orderNo") orderNo: String,
    ): BaseResponse<SpiritFaceVerifyResult>

    /**
     * The application status takes no parameters, so the server selects whose status to return.
     */
    @GET("/v1/crm/spirit/apply/status")
    suspend fun getSpiritApplyStatus(): BaseResponse<SpiritApplyStatusData>

    // ── Spirit 钱包 ──────────────────────────────────────────────────────────

    @GET("/v1/crm/spirit/wallet/home")
    suspend fun getSpiritWalletHome(): BaseResponse<WalletHomeData>

    /**
     * bizType, direction, page and size are always sent, and yearMonth is dropped when null. For
     * example, bizType 0, direction 1, yearMonth null, page 1 and size 20 give
     * ?bizType=0&direction=1&page=1&size=20.
     */
    @GET("/v1/crm/spirit/wallet/transactions")
    suspend fun getSpiritWalletTransactions(
        @Query("bizType") bizType: Int,
        @Query("direction") direction: Int,
        @Query("yearMonth") yearMonth: String?,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): BaseResponse<WalletTransactionPageData>

    /**
     * The monthly summary returns a list of WalletMonthlySummaryData without any month filter.
     */
    @GET("/v1/crm/spirit/wallet/transactions/monthly-summary")
    suspend fun getSpiritWalletMonthlySummary(): BaseResponse<List<WalletMonthlySummaryData>>

    @GET("/v1/crm/spirit/wallet/withdrawal/check")
    suspend fun getSpiritWalletWithdrawCheck(): BaseResponse<WalletWithdrawCheckData>

    @GET("/v1/user/withdrawal/rules")
    suspend fun getUserWithdrawalRules(): BaseResponse<WalletWithdrawRulesData>

    @GET("/v1/user/card/banks")
    suspend fun getUserCardBanks(): BaseResponse<List<WalletBankItemData>>

    /**
     * The card number is sent as a query parameter, so it appears URL-encoded in the request URL.
     */
    @GET("/v1/user/card/bank/recognize")
    suspend fun getUserCardBankRecognize(
        @Query("cardNumber") cardNumber: String,
    ): BaseResponse<WalletBankRecognizeData>

    @GET("/v1/crm/spirit/wallet/income-summary")
    suspend fun getSpiritWalletIncomeSummary(): BaseResponse<SpiritIncomeSummaryData>

    @GET("/v1/crm/spirit/wallet/income-types")
    suspend fun getSpiritWalletIncomeTypes(): BaseResponse<List<SpiritIncomeTypeData>>

    /**
     * timeRange, page and size are always present, while startDate, endDate and incomeType are
     * each omitted when null. For example, timeRange 2 with only incomeType 3 set gives
     * ?timeRange=2&incomeType=3&page=1&size=20 for page 1 and size 20.
     */
    @GET("/v1/crm/spirit/wallet/income-records")
    suspend fun getSpiritWalletIncomeRecords(
        @Query("timeRange") timeRange: Int,
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?,
        @Query("incomeType") incomeType: Int?,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): BaseResponse<SpiritIncomeRecordsData>

    @GET("/v1/crm/spirit/wallet/withdrawal/cards")
    suspend fun getSpiritWalletWithdrawCards(): BaseResponse<List<WalletCardData>>

    /**
     * Adding a card posts a typed WalletAddCardRequest and returns Any?, so the new card is seen
     * through the card list.
     */
    @POST("/v1/crm/spirit/wallet/withdrawal/card")
    suspend fun postSpiritWalletWithdrawCard(
        @Body body: WalletAddCardRequest,
    ): BaseResponse<Any?>

    /**
     * The card id is written into the path, so cardId 42 sends DELETE
     * /v1/crm/spirit/wallet/withdrawal/card/42 with no request body.
     */
    @DELETE("/v1/crm/spirit/wallet/withdrawal/card/{cardId}")
    suspend fun deleteSpiritWalletWithdrawCard(
        @Path("cardId") cardId: Long,
    ): BaseResponse<Any?>

    /**
     * The withdrawal submit is typed on both sides, taking a WalletWithdrawSubmitRequest and
     * returning a WalletWithdrawSubmitResult.
     */
    @POST("/v1/crm/spirit/wallet/withdrawal/submit")
    suspend fun postSpiritWalletWithdrawSubmit(
        @Body body: WalletWithdrawSubmitRequest,
    ): BaseResponse<WalletWithdrawSubmitResult>

    /**
     * This multipart request has two parts. The file part is named by its own MultipartBody.Part
     * headers, and the part named fileType carries the given RequestBody with the media type that
     * body was built with. Unlike the OCR upload, the result is a single FileUploadData.
     */
    @Multipart
    @POST("/v1/register/files/upload")
    suspend fun uploadMerchantRegisterFile(
        @Part file: MultipartBody.Part,
        @Part("fileType") fileType: RequestBody,
    ): BaseResponse<FileUploadData>

    /**
     * Business categories come back as a flat list of BizCategory with no paging parameters.
     */
    @GET("/v1/register/biz-categories")
    suspend fun getMerchantRegisterBizCategories(): BaseResponse<List<BizCategory>>

    /**
     * The SMS request takes string-only values and returns a Boolean payload.
     */
    @POST("/v1/register/sms/send")
    suspend fun postMerchantRegisterSmsSend(
        @Body params: Map<String, @JvmSuppressWildcards String>,
    ): BaseResponse<Boolean>

    /**
     * The shop application body accepts null values, so fields the caller has no value for may be
     * sent as null.
     */
    @POST("/v1/register/shop-apply/submit")
    suspend fun postMerchantShopApplySubmit(
        @Body params: Map<String, @JvmSuppressWildcards Any?>,
    ): BaseResponse<Any?>

    @POST("/v1/register/shop-apply/detail")
    suspend fun getMerchantShopApplyDetail(): BaseResponse<MerchantShopApplyDetail>

    @GET("/v1/crm/spirit/workbench/home")
    suspend fun getSpiritWorkbenchHome(): BaseResponse<SpiritUserCenterInfo>

    @GET("/v1/crm/spirit/workbench/work-status")
    suspend fun getSpiritWorkbenchWorkStatus(): BaseResponse<SpiritWorkbenchWorkStatus>

    /**
     * Both dates are required strings, and no format is enforced here; they are written into the
     * query exactly as the caller passes them.
     */
    @GET("/v1/crm/spirit/workbench/stats")
    suspend fun getSpiritWorkbenchStats(
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
    ): BaseResponse<SpiritWorkbenchStats>

    /**
     * The status count takes no parameters and returns one SpiritOrderStatusCount.
     */
    @GET("/v1/trade/order/spirit/status-count")
    suspend fun getSpiritOrderStatusCount(): BaseResponse<SpiritOrderStatusCount>

    /**
     * The prefill decodes into UserRealNamePrefill from the core model, not a mall data class.
     */
    @GET("/v1/crm/spirit/apply/realname-prefill")
    suspend fun getSpiritRealnamePrefill(): BaseResponse<UserRealNamePrefill>

    /**
     * When areaCode is null the parameter is left off, so the request carries no area filter.
     */
    @GET("/v1/user/spirit/ad-slot/list")
    suspend fun getSpiritAdSlotList(
        @Query("areaCode") areaCode: String?,
    ): BaseResponse<List<MallSpiritAdSlotDto>>

    @POST("/v1/user/spirit/ad-slot/click")
    suspend fun postSpiritAdSlotClick(
        @Body body: MallSpiritAdSlotClickRequest,
    ): BaseResponse<Any?>

    /**
     * This GET shares its path with the POST that follows: the GET reads a location by the token
     * query, and the POST reports one with a typed body. Retrofit tells them apart only by HTTP
     * method.
     */
    @GET("/v1/trade/order/guard/location")
    suspend fun getTradeOrderGuardLocation(
        @Query("token") token: String,
    ): BaseResponse<GuardLocationQueryResponse>

    /**
     * Starting the guard returns a GuardTokenResponse, the only guard call here whose result is a
     * token type.
     */
    @POST("/v1/trade/order/guard/start")
    suspend fun postTradeOrderGuardStart(
        @Body body: GuardTokenRequest,
    ): BaseResponse<GuardTokenResponse>

    @POST("/v1/trade/order/guard/location")
    suspend fun postTradeOrderGuardLocation(
        @Body body: GuardLocationReportRequest,
    ): BaseResponse<Boolean>

    /**
     * The status query is a POST with a typed GuardStatusRequest, not a GET with query parameters.
     */
    @POST("/v1/trade/order/guard/status")
    suspend fun postTradeOrderGuardStatus(
        @Body body: GuardStatusRequest,
    ): BaseResponse<GuardStatusResponse>

    /**
     * Revoking returns Unit?, so only the envelope reports the outcome.
     */
    @POST("/v1/trade/order/guard/revoke")
    suspend fun postTradeOrderGuardRevoke(
        @Body body: GuardRevokeRequest,
    ): BaseResponse<Unit?>
}
