/*
 * Wraps the calls of the MallApi Retrofit interface in suspend methods that each return a
 * Resource. These cover cart, product, order, after-sale, merchant, guard-location, payment and
 * nearby search. Most methods follow one path: build a map or request object from the arguments,
 * call api, then map the reply. A reply with isSuccess set becomes Resource.Success with the
 * trimmed non-blank msg. A failed reply first goes to RetrofitManager.notifyRequiresReLogin and
 * then becomes Resource.Error with its raw msg and code. Exceptions are caught inside each method:
 * an HTTP 401 while no user is logged in gives an Error with a null msg, and any other failure
 * gets text from mapApiExceptionMessage plus the HTTP code, if there is one. Methods differ mainly
 * on whether missing data is an error or a success, and a few reshape the result in a second when
 * over Success, Error and Loading.
 */
package app.mall.repository

import app.util3.CurrentUserHolder
import android.content.Context
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.mall.data.CartData
import com.ixrivel.feature.mall.data.TradeRefundBuyerApplyReasonItem
import com.ixrivel.feature.mall.data.CategoryItem
import com.ixrivel.feature.mall.data.CouponGroupData
import com.ixrivel.feature.mall.data.AddressData
import com.ixrivel.feature.mall.data.DeliverDetailData
import com.ixrivel.feature.mall.data.GuardLocationReportRequest
import com.ixrivel.feature.mall.network.MallApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import retrofit2.HttpException
import app.util3.AuthSession
import com.ixrivel.feature.mall.data.DeliverTrackingMapData
import com.ixrivel.feature.mall.data.ProductPageData
import com.ixrivel.feature.mall.data.ProductData
import com.ixrivel.feature.mall.data.ShopFavoriteData
import com.ixrivel.feature.mall.data.parseDeliverTrackingMapData
import com.ixrivel.feature.mall.data.CouponRecords
import com.ixrivel.feature.mall.data.BizCategory
import com.ixrivel.feature.mall.data.MerchantShopApplyDetail
import com.ixrivel.feature.mall.data.MallMerchantSoleBasicInfo
import com.ixrivel.feature.mall.data.MerchantShopApplySubmit
import com.ixrivel.feature.mall.data.MerchantSoleRegisterFileUrls
import com.ixrivel.feature.mall.data.SpiritApplyRequest
import com.ixrivel.feature.mall.data.SpiritApplyResult
import com.ixrivel.feature.mall.data.TradeOrderSubmitRequest
import com.ixrivel.feature.mall.data.TradeOrderSubmitResponse
import com.ixrivel.feature.mall.data.OrderAvailableCouponsRequest
import android.net.Uri
import common.JsonHelper
import com.ixrivel.core.network.MultipartUploadPartFactory
import com.ixrivel.feature.mall.data.CommentListData
import com.ixrivel.feature.mall.data.FileUploadData
import com.ixrivel.feature.mall.data.HotSearchData
import com.ixrivel.feature.mall.data.ShopData
import com.ixrivel.core.model.BaseResponse
import com.ixrivel.feature.mall.data.CategoryData
import com.ixrivel.feature.mall.data.MallSearchFilters
import com.ixrivel.feature.mall.data.SearchResultData
import com.ixrivel.feature.mall.data.SeckillData
import com.ixrivel.feature.mall.data.SeckillProductData
import com.ixrivel.core.model.mall.CategoryProductData
import com.ixrivel.feature.mall.data.SpiritOrderStatusCount
import com.ixrivel.feature.mall.data.SpiritProductCommentAddRequest
import com.ixrivel.feature.mall.data.SpiritProductCommentDetailData
import com.ixrivel.feature.mall.data.SpiritProfileData
import com.ixrivel.core.model.UserRealNamePrefill
import com.ixrivel.feature.mall.data.AfterSaleAppealRequest
import com.ixrivel.feature.mall.data.OrderDetailData
import com.ixrivel.feature.mall.data.AfterSaleRefundCalcData
import com.ixrivel.feature.mall.data.OrderFreightCalculateData
import com.ixrivel.feature.mall.data.OrderFreightCalculateRequest
import com.ixrivel.feature.mall.data.OrderListData
import com.ixrivel.feature.mall.data.SpiritUserCenterInfo
import com.ixrivel.feature.mall.data.SpiritWorkbenchStats
import com.ixrivel.feature.mall.data.TradeRefundBuyerApplyRequest
import com.ixrivel.feature.mall.data.AfterSaleCancelRequest
import com.ixrivel.feature.mall.data.AfterSaleConfirmExchangeRequest
import com.ixrivel.feature.mall.data.SpiritWorkbenchWorkStatus
import com.ixrivel.feature.mall.data.TradeRefundBuyerAvailableTypesData
import com.ixrivel.feature.mall.data.PayOrderResult
import com.ixrivel.feature.mall.data.SpiritFaceVerifyInitRequest
import com.ixrivel.feature.mall.data.SpiritFaceVerifySession
import com.ixrivel.feature.mall.data.UnipayMergePayRequest
import com.ixrivel.feature.mall.data.AfterSaleShipBackRequest
import com.ixrivel.feature.mall.data.GuardTokenRequest
import com.ixrivel.feature.mall.data.GuardTokenResponse
import com.ixrivel.feature.mall.data.MallHomeData
import app.util3.requireNonNullAndNormalize
import com.ixrivel.feature.mall.data.MallSpiritAdSlotDto
import com.ixrivel.feature.mall.data.SpiritApplyStatusData
import com.ixrivel.feature.mall.data.toOperationAd
import ads.OperationAd
import com.ixrivel.feature.mall.data.AfterSaleDetailData
import com.ixrivel.feature.mall.data.AfterSaleDirectInterveneRequest
import com.ixrivel.feature.mall.data.GuardLocationQueryResponse
import com.ixrivel.feature.mall.data.GuardRevokeRequest
import com.ixrivel.feature.mall.data.SpiritFaceVerifyResult
import com.ixrivel.feature.mall.data.UnipayPayRequest
import com.ixrivel.feature.mall.data.SpiritInventoryDeductStockData
import com.ixrivel.feature.mall.data.AfterSaleSupplementEvidenceRequest
import com.ixrivel.feature.mall.data.PeopleNearData
import com.ixrivel.feature.mall.data.PeopleNearbyQuery
import com.ixrivel.feature.mall.data.SpiritNearData
import com.ixrivel.feature.mall.data.SpiritNearbyQuery

/**
 * 商城模块 Repository
 *
 * 提供购物车、订单等业务的数据访问
 */
class MallRepository(private val appContext: Context) {
    /**
     * Created once per repository through RetrofitManager.create and shared by every method in the
     * class. Internal visibility lets code in the same module reach the raw MallApi next to these
     * wrappers. No method adds headers or other per-call setup on top of it.
     */
    internal val api = RetrofitManager.create(MallApi::class.java)
    /**
     * Reads appContext again on each access. The only users are uploadMerchantFile and
     * uploadSpiritOcrFile, which need a Context to open the picked Uri through
     * MultipartUploadPartFactory.
     */
    private val context: Context get() = appContext

    /**
     * Lives as long as the repository object, and only reportSpiritAdClickFireAndForget launches
     * into it. With the SupervisorJob, one failed child coroutine does not cancel its siblings or
     * the scope. Dispatchers.IO runs the launched network work off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * 购物车列表
     */
    suspend fun fetchCartList(userId: String, cartType: Int, spiritUserId: Long? = null): Resource<CartData> {
        return try {
            // All values are sent as strings. spiritUserId is added only for cartType 3 with an id
            // above zero. For example, (3, 7) adds "7", while (2, 7), (3, 0) and (3, null) send
            // just userId and cartType.
            val params = buildMap {
                put("userId", userId)
                put("cartType", cartType.toString())
                if (cartType == 3 && spiritUserId != null && spiritUserId > 0) {
                    put("spiritUserId", spiritUserId.toString())
                }
            }
            val response = api.postCartList(params)
            if (response.isSuccess) {
                // Casting Unit to CartData with as? gives null. A reply with no data therefore
                // leaves data null and reaches the empty-data return on the next line instead of
                // becoming a Success.
                val data = response.data ?: Unit as? CartData
                // The return inside the argument list makes the whole method return an Error. Its
                // text is the trimmed reply msg, or "empty data" when msg is null or blank, and it
                // carries the reply code. A present data becomes a Success carrying the same
                // trimmed msg.
                Resource.Success(data ?: return Resource.Error(response.msg?.trim()?.takeIf { it.isNotEmpty() } ?: "empty data", response.code), response.msg?.trim()?.takeIf { it.isNotEmpty() })
            } else {
                // Runs for every failed reply, before the Error is built. It receives the
                // untrimmed code and msg exactly as the server sent them.
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            // Only a 401 HttpException while CurrentUserHolder reports no login takes this branch.
            // It returns code 401 with a null msg, so callers can recognise it by the missing
            // text. A 401 while logged in, any other status, and non-HTTP exceptions all go to the
            // else branch. There the code is the HTTP status, or null when the exception is not an
            // HttpException.
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())  // 未登录时的 401 不带提示文案
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    /**
     * 记录商品浏览足迹
     */
    suspend fun recordFootprint(productId: Long, shopId: Long): Resource<Boolean> {
        return try {
            // Both ids go in the body as Long numbers, not as strings like the cart list map
            // above. No id is checked, so zero or negative values are sent as given.
            val body = mapOf(
                "productId" to productId,
                "shopId" to shopId,
            )
            val response = api.postFootprintRecord(body)
            if (response.isSuccess) {
                // The reply data is passed through without a null check. A successful reply
                // without data is therefore still a Success, and the caller has to treat the
                // Boolean payload as possibly absent.
                Resource.Success(response.data, response.msg?.trim()?.takeIf { it.isNotEmpty() })
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    /**
     * 购物车 SKU 条数
     */
    suspend fun fetchCartSkuCount(userId: String, cartType: Int, spiritUserId: Long? = null): Resource<CartData> {
        return try {
            // Uses the same rule as fetchCartList: spiritUserId is added only when cartType is 3
            // and the id is above 0, and every value is sent as a string. For example, cartType 3
            // with spiritUserId 12 sends {userId, cartType="3", spiritUserId="12"}.
            val params = buildMap {
                put("userId", userId)
                put("cartType", cartType.toString())
                if (cartType == 3 && spiritUserId != null && spiritUserId > 0) {
                    put("spiritUserId", spiritUserId.toString())
                }
            }
            val response = api.postCartSkuCount(params)
            if (response.isSuccess) {
                // A null data turns into a null cart, because Unit is not a CartData. The return
                // in the first argument of Success then leaves the method with the empty-data
                // Error.
                val cart = response.data ?: Unit as? CartData
                Resource.Success(
                    cart ?: return Resource.Error(response.msg?.trim()?.takeIf { it.isNotEmpty() } ?: "empty data", response.code),
                    response.msg?.trim()?.takeIf { it.isNotEmpty() },
                )
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    /** 拒绝订单；原因为空时不传 rejectReason */
    suspend fun rejectTradeOrder(orderNo: String, reason: String): Resource<Boolean> {
        return try {
            // The body is mutable so that rejectReason can be added afterwards. A reason made only
            // of spaces trims to empty and is left out, while " out of stock " is sent as "out of
            // stock".
            val body = mutableMapOf("orderNo" to orderNo.trim())
            reason.trim().ifEmpty { null }?.let { body["rejectReason"] = it }
            val response = api.postSpiritTradeOrderReject(body)
            if (response.isSuccess) {
                Resource.Success(response.data, response.msg?.trim()?.takeIf { it.isNotEmpty() })
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())  // 未登录时的 401 不带提示文案
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    /** 按订单号拉取发货详情 */
    suspend fun fetchDeliverDetail(orderNo: String): Resource<DeliverDetailData> {
        return try {
            // orderNo is trimmed and passed straight to the GET call. An empty orderNo is not
            // rejected here, so the request is still made with an empty value.
            val response = api.getDeliverDetailByOrderNo(orderNo.trim())
            if (response.isSuccess) {
                // Nesting the elvis return inside the argument list means a null data skips
                // building the Success. The method then returns an Error with the trimmed msg, or
                // "empty data" when there is none, together with the reply code.
                Resource.Success(
                    response.data ?: Unit as? DeliverDetailData ?: return Resource.Error(
                        response.msg?.trim()?.takeIf { it.isNotEmpty() } ?: "empty data",
                        response.code
                    ),
                    response.msg?.trim()?.takeIf { it.isNotEmpty() }
                )
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    /** 位置上报，token 与位置字段一并放在请求体中。 */
    suspend fun reportGuardLocation(
        token: String,
        latitude: Double,
        longitude: Double,
        time: Long?,
        battery: Int?,
        address: String?,
        distanceKm: Double?,
    ): Resource<Boolean> {
        // The token check runs before the try. A null-free but blank token returns Error("token
        // empty") with no code and makes no request. A valid token is sent trimmed inside the
        // request body, not as a header.
        val safeToken = token.trim()
        if (safeToken.isEmpty()) return Resource.Error("token empty")
        return try {
            // Latitude and longitude are always sent. time, battery and distanceKm stay null when
            // the caller has no value. address is trimmed, and a blank one becomes null, so "  "
            // is never sent as an address.
            val body = GuardLocationReportRequest(
                token = safeToken,
                lat = latitude,
                lng = longitude,
                timestamp = time,
                battery = battery,
                address = address?.trim()?.takeIf { it.isNotEmpty() },
                distanceKm = distanceKm,
            )
            val response = api.postTradeOrderGuardLocation(body)
            if (response.isSuccess) {
                // The reply data is passed through unchecked, so a successful report with no data
                // still counts as a Success.
                Resource.Success(response.data, response.msg?.trim()?.takeIf { it.isNotEmpty() })
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    /**
     * Builds the cart keys shared by updateCartQuantity, deleteCartItems and updateCartChecked,
     * which merge them into their own maps with putAll. cartType stays an Int, and spiritUserId is
     * added as a Long only when cartType is 3 and the id is above 0. For example, (3, 12) gives
     * {cartType=3, spiritUserId=12}, while (1, 12) and (3, null) give just {cartType}.
     */
    private fun buildCartParams(cartType: Int, spiritUserId: Long?): Map<String, Any?> {
        return buildMap<String, Any?> {
            put("cartType", cartType)
            if (cartType == 3 && spiritUserId != null && spiritUserId > 0) put("spiritUserId", spiritUserId)
        }
    }

    /**
     * 物流查询：将返回的字符串解析为 [DeliverTrackingMapData]。
     */
    suspend fun trackDelivery(orderId: String?): Resource<DeliverTrackingMapData> {
        // A null orderId is treated like an empty one. After trimming, an empty id returns an
        // Error with a null msg and no code before any request is made.
        val orderIdStr = (orderId ?: "").trim()
        if (orderIdStr.isEmpty()) {
            return Resource.Error(null)
        }
        // The first stage only fetches the raw tracking data. Parsing happens after this
        // expression, outside the try, so it is not covered by this catch block.
        val result = try {
            val resp = api.getDeliverTrackingMap(orderIdStr)
            if (resp.isSuccess) {
                val raw = resp.data
                // Takes the reply msg once. It goes into the first-stage Success or Error, and in
                // the Error case it falls back to "empty data".
                val msg = resp.msg?.trim()?.takeIf { it.isNotBlank() }
                if (raw != null) {
                    Resource.Success(raw, msg)
                } else {
                    Resource.Error(msg ?: "empty data", resp.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            // 未登录时的 401 不带提示信息
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
        // In the second stage, a Success raw value goes through parseDeliverTrackingMapData. A
        // non-null result becomes a new Success without the server msg, and a null result becomes
        // an Error with a null msg and no code. Errors from the first stage are rebuilt with the
        // same msg and code.
        return when (result) {
            is Resource.Success -> {
                val parsed = parseDeliverTrackingMapData(result.data)
                if (parsed != null) {
                    Resource.Success(parsed)
                } else {
                    Resource.Error(null)
                }
            }
            is Resource.Error -> Resource.Error(result.msg, result.code)
            // The first stage never produces Loading, but listing it makes the when expression
            // cover every Resource case.
            Resource.Loading -> Resource.Loading
        }
    }

    /**
     * 商家入驻：发送注册短信。
     */
    suspend fun sendRegisterSms(phone: String): Resource<Boolean> {
        return try {
            // The phone is only trimmed. Its format is not checked and an empty number is not
            // rejected, so validation is left to the server reply.
            val phoneStr = phone.trim()
            val body = mapOf("phone" to phoneStr)
            val resp = api.postMerchantRegisterSmsSend(body)
            if (resp.isSuccess) {
                val data = resp.data
                val msg = resp.msg?.trim()?.takeIf { it.isNotBlank() }
                // A successful reply must carry data. Without it, the method returns an Error with
                // the trimmed msg or "empty data", so a sent code is only reported when the server
                // returns a value.
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    Resource.Error(msg ?: "empty data", resp.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    /**
     * Loads one page of the user's favourite products. userId is sent as a string and pageNum and
     * pageSize as numbers. A successful reply without data becomes an Error, so the caller
     * receives either a page object or a message.
     */
    suspend fun fetchFavoriteProducts(
        userId: String,
        pageNum: Int,
        pageSize: Int
    ): Resource<ProductPageData> {
        return try {
            val body = mapOf("userId" to userId, "pageNum" to pageNum, "pageSize" to pageSize)
            val resp = api.postFavoriteProductsPage(body)
            if (resp.isSuccess) {
                val data = resp.data
                val msg = resp.msg?.trim()?.takeIf { it.isNotBlank() }
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    Resource.Error(msg ?: "empty data", resp.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    /** 将地址设为默认 */
    suspend fun setDefaultShippingAddress(userId: String, addressId: String): Resource<Unit> {
        return try {
            val body = mapOf("userId" to userId, "addressId" to addressId)
            val resp = api.postShippingAddressDefault(body)
            if (resp.isSuccess) {
                val data = resp.data
                val msg = resp.msg?.trim()?.takeIf { it.isNotBlank() }
                // Both branches give a Success carrying Unit and the trimmed msg. A reply without
                // data still counts as the address having been set, and only a failed reply or an
                // exception produces an Error.
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    Resource.Success(Unit, msg)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    /**
     * Loads one page of favourite shops with the same body shape and outcomes as
     * fetchFavoriteProducts. A successful reply with a null data object becomes an Error with the
     * trimmed msg or "empty data".
     */
    suspend fun fetchFavoriteShops(
        userId: String,
        pageNum: Int,
        pageSize: Int
    ): Resource<ShopFavoriteData> {
        return try {
            val body = mapOf("userId" to userId, "pageNum" to pageNum, "pageSize" to pageSize)
            val resp = api.postFavoriteShopsPage(body)
            if (resp.isSuccess) {
                val data = resp.data
                val msg = resp.msg?.trim()?.takeIf { it.isNotBlank() }
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    Resource.Error(msg ?: "empty data", resp.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    // ---------- 橱窗商品配送费设置 ----------

    suspend fun setSpiritShowcaseDeliveryFee(showcaseItemId: Long, deliveryFeeType: Int): Resource<Unit> {
        // The result is built in two stages: this try turns the reply into a Resource, and the
        // when at the end narrows it to Resource<Unit>. Both ids are sent as numbers and neither
        // is checked.
        val result = try {
            val body = mapOf<String, Any?>(
                "showcaseItemId" to showcaseItemId,
                "deliveryFeeType" to deliveryFeeType
            )
            val resp = api.postSpiritShowcaseDeliveryFeeSet(body)
            when {
                resp.isSuccess -> {
                    val data = resp.data
                    val msg = resp.msg?.trim()?.takeIf { it.isNotBlank() }
                    // Both branches are Success. The data and msg chosen here are dropped by the
                    // final when, which keeps only the fact that the call succeeded.
                    if (data != null) Resource.Success(data, msg) else Resource.Success(null, msg)
                }
                else -> {
                    RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                    Resource.Error(resp.msg, resp.code)
                }
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
        // Any Success, with or without data, becomes Success(Unit) with no msg, so the server's
        // success text is lost. Error passes through unchanged with its msg and code, and Loading
        // is listed so the when covers every case.
        return when (result) {
            is Resource.Success -> Resource.Success(Unit)
            is Resource.Error -> result
            Resource.Loading -> Resource.Loading
        }
    }

    /** 分页查询用户的营销优惠券。 */
    suspend fun fetchMarketingCouponsPage(
        userId: String,
        pageNo: Int,
        status: String,
        pageSize: Int,
    ): Resource<CouponRecords> {
        return try {
            // status is sent as the given string, untrimmed. pageNo and pageSize go as numbers. No
            // value is validated before the request.
            val resp = api.postMarketingCouponsPage(
                mapOf(
                    "userId" to userId,
                    "status" to status,
                    "pageNo" to pageNo,
                    "pageSize" to pageSize,
                ),
            )
            if (resp.isSuccess) {
                // let runs only when data is non-null and then builds the Success. A null data
                // skips the let and falls to the elvis, which returns an Error with the trimmed
                // msg or "empty data" and the reply code.
                resp.data?.let { d ->
                    Resource.Success(
                        d,
                        resp.msg?.trim()?.takeIf { it.isNotEmpty() },
                    )
                } ?: Resource.Error(resp.msg?.trim()?.takeIf { it.isNotEmpty() } ?: "empty data", resp.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) Resource.Error(null, e.code())
            else Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

    /**
     * Sends the apply request object as given. A successful reply must carry an apply result,
     * otherwise the method returns the empty-data Error. Failed replies and exceptions follow the
     * usual notify and 401 rules.
     */
    suspend fun submitSpiritApply(req: SpiritApplyRequest): Resource<SpiritApplyResult> {
        return try {
            val resp = api.postSpiritApply(req)
            if (resp.isSuccess) {
                resp.data?.let { d ->
                    Resource.Success(
                        d,
                        resp.msg?.trim()?.takeIf { it.isNotEmpty() },
                    )
                } ?: Resource.Error(resp.msg?.trim()?.takeIf { it.isNotEmpty() } ?: "empty data", resp.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) Resource.Error(null, e.code())
            else Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

    /** 商户入驻·审核结果；data 可能为 null。 */
    suspend fun fetchMerchantShopApplyDetail(): Resource<MerchantShopApplyDetail?> {
        return try {
            val resp = api.getMerchantShopApplyDetail()
            if (resp.isSuccess) {
                // data goes through without a null check. A successful reply with no detail is
                // Success(null), not an Error, and callers must treat a null payload as a valid
                // answer.
                Resource.Success(
                    resp.data,
                    resp.msg?.trim()?.takeIf { it.isNotEmpty() },
                )
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) Resource.Error(null, e.code())
            else Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

    /** 商户经营类目（无参数） */
    suspend fun fetchMerchantBizCategories(): Resource<List<BizCategory>> {
        return try {
            val resp = api.getMerchantRegisterBizCategories()
            if (resp.isSuccess) {
                // Only a null list becomes an Error. An empty list is a Success with no
                // categories, and the caller sees the trimmed msg either way.
                resp.data?.let { list ->
                    Resource.Success(
                        list,
                        resp.msg?.trim()?.takeIf { it.isNotEmpty() },
                    )
                } ?: Resource.Error(resp.msg?.trim()?.takeIf { it.isNotEmpty() } ?: "empty data", resp.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) Resource.Error(null, e.code())
            else Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

    /** 个体商户入驻：按 [MerchantShopApplySubmit.buildParams] 提交到 shop-apply/submit。 */
    suspend fun registerSoleMerchant(
        info: MallMerchantSoleBasicInfo,
        urls: MerchantSoleRegisterFileUrls,
        userId: String,
        shopApplyId: String,
    ): Resource<Any?> = try {
        // The request body is built by MerchantShopApplySubmit.buildParams from the basic info,
        // the uploaded file urls, userId and shopApplyId, all passed through unchanged.
        val resp = api.postMerchantShopApplySubmit(MerchantShopApplySubmit.buildParams(info, urls, userId, shopApplyId))
        // Unlike most methods here, a failed reply is not handed to notifyRequiresReLogin, and the
        // msg is passed through untrimmed in both branches. The data can be anything, since the
        // result type is Resource<Any?>.
        if (resp.isSuccess) Resource.Success(resp.data, resp.msg) else Resource.Error(resp.msg, resp.code)
    } catch (e: Exception) {
        // Every exception becomes an Error with mapped text. That includes a 401 while logged out,
        // which other methods report with a null msg.
        Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
    }

    suspend fun submitMerchantShopApply(
        info: MallMerchantSoleBasicInfo,
        urls: MerchantSoleRegisterFileUrls,
        announcement: String,
        intro: String,
    ): Resource<Unit> {
        // The when over the try result maps any Success to Success(Unit) without the msg. Error
        // and Loading are returned as they are.
        return when (
            val r = try {
                // intro replaces the intro field in a copy of info, so the caller's object is left
                // unchanged. The user id is read from AuthSession.userIdString at the moment of
                // the call, not passed in by the caller.
                val resp = api.postMerchantShopApplySubmit(
                    MerchantShopApplySubmit.buildParams(
                        basic = info.copy(intro = intro),
                        files = urls,
                        userId = AuthSession.userIdString,
                    ),
                )
                if (resp.isSuccess) {
                    Resource.Success(Unit, resp.msg?.trim()?.takeIf { it.isNotEmpty() })
                } else {
                    RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                    Resource.Error(resp.msg, resp.code)
                }
            } catch (e: Exception) {
                if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) Resource.Error(null, e.code())
                else Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        ) {
            is Resource.Success -> Resource.Success(Unit)
            is Resource.Error -> r
            Resource.Loading -> r
        }
    }

    /** 订单提交。 */
    suspend fun submitTradeOrder(req: TradeOrderSubmitRequest): Resource<TradeOrderSubmitResponse> {
        // A successful submit must carry the submit response. Without it the caller gets an Error
        // with the trimmed msg or "empty data" plus the reply code, and no order result.
        return try {
            val resp = api.postTradeOrderSubmit(req)
            if (resp.isSuccess) {
                val d = resp.data
                if (d != null) {
                    Resource.Success(d, resp.msg?.trim()?.takeIf { it.isNotEmpty() })
                } else {
                    Resource.Error(resp.msg?.trim()?.takeIf { it.isNotEmpty() } ?: "empty data", resp.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) Resource.Error(null, e.code())
            else Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

    suspend fun getAvailableCoupons(
        request: OrderAvailableCouponsRequest
    ): Resource<List<CouponGroupData>> {
        return try {
            val response = api.postOrderAvailableCoupons(request)
                // Both outcomes of a successful reply return from inside this if. Only a failed
                // reply reaches the notify and Error lines after it.
                if (response.isSuccess) {
                    val data = response.data
                    val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                    if (data == null) {
                        return Resource.Error(msg = message ?: "empty data", code = response.code)
                    }
                    return Resource.Success(data, message)
                }
            RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
            Resource.Error(msg = response.msg, code = response.code)
        } catch (e: Exception) {
            val http = e as? HttpException
            // http is null for non-HTTP exceptions, so the safe call makes the comparison false.
            // Those exceptions skip the early return and get mapped text with a null code.
            if (http?.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                return Resource.Error(
                    msg = null,
                    code = http.code()
                )
            }
            val message = RetrofitManager.mapApiExceptionMessage(e)
            Resource.Error(msg = message, code = (e as? HttpException)?.code())
        }
    }

    suspend fun updateCartQuantity(
        userId: Long,
        cartId: Long,
        quantity: Int,
        productId: Int,
        skuId: Long?
    ): Resource<*> {
        return try {
            // userId, cartId and quantity are put first as numbers. The map from buildCartParams
            // is then merged in with putAll, and it overwrites any key it shares with them.
            val params = buildMap<String, Any?> {
                put("userId", userId)
                put("cartId", cartId)
                put("quantity", quantity)
                putAll(buildCartParams(productId, skuId))
            }
            val response = api.postCartUpdateQuantity(params)
                if (response.isSuccess) {
                    // A missing data is replaced by Unit, so every successful reply becomes a
                    // Success. The star-projected Resource<*> return type means callers cannot
                    // read the data as a specific type without a cast.
                    val data = response.data ?: Unit
                    val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                    return Resource.Success(data, message)
                }
            RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
            Resource.Error(msg = response.msg, code = response.code)
        } catch (e: Exception) {
            val http = e as? HttpException
            if (http?.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                return Resource.Error(
                    msg = null,
                    code = http.code()
                )
            }
            val message = RetrofitManager.mapApiExceptionMessage(e)
            Resource.Error(msg = message, code = (e as? HttpException)?.code())
        }
    }

    /**
     * Pages the point products. sortType, pageNo and pageSize are sent as numbers, and a
     * successful reply without data returns an Error from inside the if.
     */
    suspend fun getPointProductPage(
        sortType: Int,
        pageNo: Int,
        pageSize: Int
    ): Resource<SeckillProductData> {
        return try {
            val response =
                api
                    .postPointProductPage(
                        mapOf(
                            "sortType" to sortType,
                            "pageNo" to pageNo,
                            "pageSize" to pageSize
                        )
                    )
                if (response.isSuccess) {
                    val data = response.data
                    val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                    if (data == null) {
                        return Resource.Error(msg = message ?: "empty data", code = response.code)
                    }
                    return Resource.Success(data, message)
                }
            RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
            Resource.Error(msg = response.msg, code = response.code)
        } catch (e: Exception) {
            val http = e as? HttpException
            if (http?.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                return Resource.Error(
                    msg = null,
                    code = http.code()
                )
            }
            val message = RetrofitManager.mapApiExceptionMessage(e)
            Resource.Error(msg = message, code = (e as? HttpException)?.code())
        }
    }

    suspend fun updateShippingAddress(
        userId: String,
        addressId: String,
        receiverName: String,
        receiverPhone: String,
        provinceId: String,
        cityId: String,
        districtId: String,
        addressDetail: String,
        isDefault: Int
    ): Resource<*> {
        return try {
            // cityId and districtId are sent as Long when they parse as numbers and as the
            // original string otherwise. For example, "310100" goes as 310100, while "" or "abc"
            // stay text. provinceId and the other fields always stay strings, and nothing is
            // trimmed.
            val response = api.postUpdateShippingAddress(
                mapOf(
                    "userId" to userId,
                    "addressId" to addressId,
                    "receiverName" to receiverName,
                    "receiverPhone" to receiverPhone,
                    "provinceId" to provinceId,
                    "cityId" to (cityId.toLongOrNull() ?: cityId),
                    "districtId" to (districtId.toLongOrNull() ?: districtId),
                    "addressDetail" to addressDetail,
                    "isDefault" to isDefault
                )
            )
            if (response.isSuccess) {
                // Missing data becomes Unit, so every successful update is a Success carrying the
                // trimmed msg.
                val data = response.data ?: Unit
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                return Resource.Success(data, message)
            }
            RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
            Resource.Error(msg = response.msg, code = response.code)
        } catch (e: Exception) {
            val http = e as? HttpException
            if (http?.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                return Resource.Error(
                    msg = null,
                    code = http.code()
                )
            }
            val message = RetrofitManager.mapApiExceptionMessage(e)
            Resource.Error(msg = message, code = (e as? HttpException)?.code())
        }
    }

    suspend fun fetchProductBaseInfo(
        productId: Long,
        shopId: Long,
        channel: String?,
        sessionId: String?,
        spiritUserId: Long?
    ): Resource<ProductData> {
        return try {
            // A spiritUserId of 0 or below is turned into null, which is the same as not passing
            // one. channel and sessionId are forwarded as given, nulls included.
            val response = api.getProductBaseInfo(
                productId = productId,
                shopId = shopId,
                channel = channel,
                sessionId = sessionId,
                spiritUserId = spiritUserId?.takeIf { it > 0L }
            )
            if (response.isSuccess) {
                val data = response.data
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                // A successful reply without product data returns an Error with the trimmed msg or
                // "empty data". The caller never receives a Success without a product.
                if (data == null) {
                    return Resource.Error(msg = message ?: "empty data", code = response.code)
                }
                return Resource.Success(data, message)
            }
            RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
            Resource.Error(msg = response.msg, code = response.code)
        } catch (e: Exception) {
            val http = e as? HttpException
            if (http?.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                return Resource.Error(
                    msg = null,
                    code = http.code()
                )
            }
            val message = RetrofitManager.mapApiExceptionMessage(e)
            Resource.Error(msg = message, code = (e as? HttpException)?.code())
        }
    }

    suspend fun updateTradeOrderAddress(
        userId: String,
        orderNo: String,
        receiverName: String,
        receiverPhone: String,
        provinceId: String,
        cityId: Long,
        districtId: Long,
        addressDetail: String
    ): Resource<*> {
        return try {
            // Unlike updateShippingAddress, cityId and districtId arrive as Long and are sent
            // directly. No value is trimmed or checked before the request.
            val response =
                api.postTradeOrderUpdateAddress(
                    mapOf(
                        "userId" to userId,
                        "orderNo" to orderNo,
                        "receiverName" to receiverName,
                        "receiverPhone" to receiverPhone,
                        "provinceId" to provinceId,
                        "cityId" to cityId,
                        "districtId" to districtId,
                        "addressDetail" to addressDetail
                    )
                )
            if (response.isSuccess) {
                val data = response.data
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                // The reply data is passed through as received. A successful reply with no data is
                // still a Success, with the trimmed msg.
                return Resource.Success(data, message)
            }
            RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
            Resource.Error(msg = response.msg, code = response.code)
        } catch (e: Exception) {
            val http = e as? HttpException
            if (http?.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                return Resource.Error(
                    msg = null,
                    code = http.code()
                )
            }
            val message = RetrofitManager.mapApiExceptionMessage(e)
            Resource.Error(msg = message, code = (e as? HttpException)?.code())
        }
    }

    suspend fun fetchProductComments(
        productId: Long,
        shopId: Long,
        currentPage: Int,
        pageSize: Int,
    ): Resource<CommentListData> {
        return try {
            // All four arguments go to the GET call positionally, in the order productId, shopId,
            // currentPage, pageSize, with no range check on the paging values.
            val response = api.getProductComments(productId, shopId, currentPage, pageSize)
            if (response.isSuccess) {
                val data = response.data
                val msg = response.msg?.trim()?.takeIf { it.isNotEmpty() }
                // A non-null data becomes a Success with the trimmed msg. When data is null the
                // chain ends in the Error with that msg or "empty data".
                if (data != null) Resource.Success(data, msg)
                else if (data is CommentListData) Resource.Success(data, msg)
                else Resource.Error(msg ?: "empty data", response.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            // A 401 while logged out is reported without a message
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                val msg = RetrofitManager.mapApiExceptionMessage(e)
                Resource.Error(msg, (e as? HttpException)?.code())
            }
        }
    }

    suspend fun updateUserLocation(lng: Double, lat: Double): Resource<*> {
        return try {
            // Longitude is put before latitude, and both are sent as Double numbers with no range
            // check.
            val response = api.postUserLocationUpdate(
                mapOf(
                    "lng" to lng,
                    "lat" to lat,
                )
            )
            if (response.isSuccess) {
                val data = response.data
                val msg = response.msg?.trim()?.takeIf { it.isNotEmpty() }
                // Any successful reply is a Success carrying the data as received, null included.
                Resource.Success(data, msg)
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                val msg = RetrofitManager.mapApiExceptionMessage(e)
                Resource.Error(msg, (e as? HttpException)?.code())
            }
        }
    }

    /**
     * Fetches the shop of one product. A successful reply without shop data ends in an Error with
     * the trimmed msg or "empty data".
     */
    suspend fun fetchProductShopInfo(productId: Long): Resource<ShopData> {
        return try {
            val response = api.getProductShopInfo(productId)
            if (response.isSuccess) {
                val data = response.data
                val msg = response.msg?.trim()?.takeIf { it.isNotEmpty() }
                if (data != null) Resource.Success(data, msg)
                else if (data is ShopData) Resource.Success(data, msg)
                else Resource.Error(msg ?: "empty data", response.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                val msg = RetrofitManager.mapApiExceptionMessage(e)
                Resource.Error(msg, (e as? HttpException)?.code())
            }
        }
    }

    suspend fun uploadMerchantFile(uri: Uri, kind: String): Resource<FileUploadData> {
        return try {
            // The file part is read from the Uri using the repository context. kind is sent as a
            // separate text part, and both parts go into one multipart request.
            val part = MultipartUploadPartFactory.createFilePart(
                context = context,
                uri = uri,
                mimeType = "merchant",
            )
            val bizType = MultipartUploadPartFactory.createTextPart(kind)

            val rsp = api.uploadMerchantRegisterFile(part, bizType)
            if (rsp.isSuccess) {
                val data = rsp.data
                val msg = rsp.msg?.trim()?.takeIf { it.isNotEmpty() }
                // Non-null upload data becomes a Success. A reply without data ends in the
                // empty-data Error, so callers always get either an upload result or a message.
                if (data != null) Resource.Success(data, msg)
                else if (data is FileUploadData) Resource.Success(data, msg)
                else Resource.Error(msg ?: "empty data", rsp.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(rsp.code, rsp.msg)
                Resource.Error(rsp.msg, rsp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                val msg = RetrofitManager.mapApiExceptionMessage(e)
                Resource.Error(msg, (e as? HttpException)?.code())
            }
        }
    }

    suspend fun fetchHotSearches(userId: Long): Resource<HotSearchData> {
        return try {
            // The body is a one-entry map from JsonHelper.singletonMapOf holding the numeric
            // userId. No other filter is sent.
            val response = api.postSearchMiddle(
                JsonHelper.singletonMapOf("userId" to userId),
            )
            if (response.isSuccess) {
                val data = response.data
                val msg = response.msg?.trim()?.takeIf { it.isNotEmpty() }
                // A reply without hot-search data ends in an Error with the trimmed msg or "empty
                // data".
                if (data != null) Resource.Success(data, msg)
                else if (data is HotSearchData) Resource.Success(data, msg)
                else Resource.Error(msg ?: "empty data", response.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                val msg = RetrofitManager.mapApiExceptionMessage(e)
                Resource.Error(msg, (e as? HttpException)?.code())
            }
        }
    }

    suspend fun uploadSpiritOcrFile(uri: Uri, kind: String): Resource<FileUploadData> {
        val result = try {
            // The file goes under form field "files". The mimeType argument is "bank_card" only
            // when kind is exactly "BANK_CARD", and "spirit_id" for every other kind, including
            // lower-case "bank_card".
            val part = MultipartUploadPartFactory.createFilePart(
                context = context,
                uri = uri,
                formFieldName = "files",
                mimeType = if (kind == "BANK_CARD") "bank_card" else "spirit_id",
            )
            // kind is also passed to the API call, ahead of the multipart file part.
            val rsp = api.uploadSpiritOcrFile(kind, part)
            if (rsp.isSuccess) {
                val data = rsp.data
                val msg = rsp.msg?.trim()?.takeIf { it.isNotEmpty() }
                // The first stage keeps any non-null data as a Success. A null data ends in an
                // Error with the trimmed msg or "empty data".
                if (data != null) {
                    Resource.Success(data, msg)
                } else if (data is List<*>) {
                    Resource.Success(data, msg)
                } else {
                    Resource.Error(msg ?: "empty data", rsp.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(rsp.code, rsp.msg)
                Resource.Error(rsp.msg, rsp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                val msg = RetrofitManager.mapApiExceptionMessage(e)
                Resource.Error(msg, (e as? HttpException)?.code())
            }
        }

        // Only the first uploaded file is returned
        return when (result) {
            is Resource.Success -> {
                // The cast is unchecked: as? only confirms that the data is a List, not the
                // element type, so the elements are assumed to be FileUploadData.
                @Suppress("UNCHECKED_CAST")
                val list = result.data as? List<FileUploadData>
                val first = list?.firstOrNull()
                // A data that is not a list, or an empty list, gives Error("图片上传失败") with no code.
                // Otherwise the first element becomes a Success without the server msg, and any
                // further elements are dropped.
                if (first == null) {
                    Resource.Error("图片上传失败", null)
                } else {
                    Resource.Success(first)
                }
            }
            is Resource.Error -> result
            Resource.Loading -> Resource.Loading
        }
    }

    /** 商品多条件搜索 */
    suspend fun searchProducts(
        userId: Long,
        keyword: String,
        sortType: Int,
        filters: MallSearchFilters,
        pageNo: Int,
        pageSize: Int
    ): Resource<SearchResultData> {
        return try {
            // Base keys are set first. filters.toApiMap() is then merged with putAll, so a filter
            // key with the same name as a base key replaces that key's value. The map type Any
            // does not accept null values.
            val m = mutableMapOf<String, Any>()
            m["userId"] = userId
            m["keyword"] = keyword
            m["sortType"] = sortType
            m["pageNo"] = pageNo
            m["pageSize"] = pageSize
            m.putAll(filters.toApiMap())
            val response = api.postSearchResult(m)
            if (response.isSuccess) {
                val data = response.data
                // normalizeMsg trims the text and drops blank text, the same result as the inline
                // trim chains in the other methods.
                val msg = normalizeMsg(response.msg)
                if (data != null) {
                    Resource.Success(data, msg)
                } else Resource.Error(msg ?: "empty data", response.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            // handleException gives the same 401-while-logged-out and mapped-text outcomes as the
            // inline catch blocks.
            handleException(e)
        }
    }

    suspend fun submitIdCardVerify(
        frontImageUrl: String,
        backImageUrl: String,
        realName: String,
        idCardNo: String
    ): Resource<Unit> {
        return try {
            // All four values are trimmed before sending, but none is checked for being empty.
            // Blank input reaches the server as empty strings, so validation is left to the reply.
            val m = mapOf(
                "frontImageUrl" to frontImageUrl.trim(),
                "backImageUrl" to backImageUrl.trim(),
                "realName" to realName.trim(),
                "idCardNo" to idCardNo.trim(),
            )
            val response = api.postSpiritIdCardVerify(m)
            if (response.isSuccess) {
                // A successful reply carries only Unit. Both the reply data and its msg are
                // discarded.
                Resource.Success(
                    data = Unit,
                )
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            handleException(e)
        }
    }

    /** 场次下商品列表 */
    suspend fun getSeckillSessionProducts(
        sessionId: String,
        pageNo: Int,
        pageSize: Int,
    ): Resource<SeckillProductData> = try {
        val body = mapOf(
            "sessionId" to sessionId,
            "pageNo" to pageNo,
            "pageSize" to pageSize,
        )
        val response = api.postSeckillSessionProducts(body)
        // This if has no braces. A successful reply with data yields a Success, and one without
        // data falls to the elvis Error. The else on the following lines belongs to the if, not to
        // the elvis.
        if (response.isSuccess) response.data?.let {
            Resource.Success(it, normalizeMsg(response.msg))
        } ?: Resource.Error(normalizeMsg(response.msg) ?: "empty data", response.code)
        else {
            RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
            Resource.Error(response.msg, response.code)
        }
    } catch (e: Exception) {
        handleException(e)
    }

    /** 秒杀场次列表 */
    suspend fun getSeckillSessions(): Resource<SeckillData> = try {
        // Uses the same if-elvis shape as getSeckillSessionProducts, but sends no request body.
        val response = api.getSeckillSessions()
        if (response.isSuccess) response.data?.let {
            Resource.Success(it, normalizeMsg(response.msg))
        } ?: Resource.Error(normalizeMsg(response.msg) ?: "empty data", response.code)
        else {
            RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
            Resource.Error(response.msg, response.code)
        }
    } catch (e: Exception) {
        handleException(e)
    }

    suspend fun getShippingAddresses(userId: String): Resource<List<AddressData>> {
        return try {
            // userId is the only key. An empty address list is a Success, while a null data is an
            // Error with the normalized msg or "empty data".
            val response = api.postShippingAddressList(mapOf("userId" to userId))
            if (response.isSuccess) {
                val data = response.data
                val msg = normalizeMsg(response.msg)
                if (data != null) {
                    Resource.Success(data, msg)
                } else Resource.Error(msg ?: "empty data", response.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            handleException(e)
        }
    }

    /** 店铺商品分类 */
    suspend fun getShopCategories(shopId: String): Resource<List<CategoryItem>> {
        return try {
            val response = api.postShopProductCategories(mapOf("shopId" to shopId))
            if (response.isSuccess) {
                val d = response.data
                val msg = normalizeMsg(response.msg)
                if (d != null) {
                    // Only the categories field of data is returned, and the msg is not passed on.
                    // The null-data Error, by contrast, carries the msg.
                    Resource.Success(d.categories)
                } else Resource.Error(msg ?: "empty data", response.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            handleException(e)
        }
    }

    /**
     * Returns the trimmed msg, or null for null, empty or whitespace-only text. For example, "  ok
     * " gives "ok" and "   " gives null. It is used by searchProducts, the two seckill calls,
     * getShippingAddresses and getShopCategories.
     */
    private fun normalizeMsg(msg: String?): String? {
        if (msg == null) return null
        val s = msg.trim()
        return if (s.isBlank()) null else s
    }

    /**
     * Turns a caught exception into an Error the same way the inline catch blocks do. A 401
     * HttpException while CurrentUserHolder reports no login gives Error(null, 401). Otherwise the
     * text comes from mapApiExceptionMessage, and the code is the HTTP status for an HttpException
     * or null for anything else. For example, an HTTP 500 gives code 500 and an IOException gives
     * a null code.
     */
    private fun handleException(e: Exception): Resource.Error {
        if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
            return Resource.Error(msg = null, code = e.code())
        }
        val msg = RetrofitManager.mapApiExceptionMessage(e)
        val code = when (e) {
            is HttpException -> e.code()
            else -> null
        }
        return Resource.Error(msg, code)
    }

    /**
     * 仙灵背包道具列表（分页）
     */
    suspend fun getSpiritInventoryList(pageNo: Int, pageSize: Int): Resource<CategoryProductData> {
        return try {
            val body = mapOf(
                "pageNo" to pageNo,
                "pageSize" to pageSize
            )

            // The request map holds only pageNo and pageSize. It is shadowed below by a second val
            // named body that holds the reply data.
            val response = api.postSpiritInventoryList(body)
            if (response.isSuccess) {
                val dataChk = response.data
                val rawMessage = response.msg?.trim()?.toString()?.takeIf { !it.isBlank() }
                // A null data is replaced by Unit, which is not a CategoryProductData. The is
                // check then fails, and missing data ends in the empty-data Error.
                val body = dataChk ?: Unit
                if (body is CategoryProductData) {
                    Resource.Success(body as CategoryProductData, rawMessage)
                } else {
                    Resource.Error(rawMessage ?: "empty data", response.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            // A 401 while logged out yields an error without a message
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(e),
                    (e as? HttpException)?.code()
                )
            }
        }
    }

    /**
     * 仙灵商城添加收货地址
     */
    suspend fun addShippingAddress(
        userId: String,
        receiverName: String,
        receiverPhone: String,
        provinceId: String,
        cityId: String,
        districtId: String,
        addressDetail: String,
        isDefault: Int
    ): Resource<Any> {
        return try {
            // All ids stay strings here. updateShippingAddress, by contrast, converts numeric city
            // and district ids to Long. Nothing is trimmed or checked before sending.
            val body = mapOf(
                "userId" to userId,
                "receiverName" to receiverName,
                "receiverPhone" to receiverPhone,
                "provinceId" to provinceId,
                "cityId" to cityId,
                "districtId" to districtId,
                "addressDetail" to addressDetail,
                "isDefault" to isDefault
            )

            val response = api.postAddShippingAddress(body)
            if (response.isSuccess) {
                val dataChk = response.data
                val rawMessage = response.msg?.trim()?.toString()?.takeIf { !it.isBlank() }
                // Null data becomes Unit, so any successful add is a Success typed as Any.
                val body = dataChk ?: Unit
                Resource.Success(body, rawMessage)
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(e),
                    (e as? HttpException)?.code()
                )
            }
        }
    }

    /**
     * 仙灵商城-订单状态数量统计
     */
    suspend fun getSpiritOrderStatusCount(): Resource<SpiritOrderStatusCount> {
        return try {
            val response = api.getSpiritOrderStatusCount()
            if (response.isSuccess) {
                val dataChk = response.data
                val rawMessage = response.msg?.trim()?.toString()?.takeIf { !it.isBlank() }
                val body = dataChk ?: Unit
                // A missing count object has been replaced by Unit, which fails this is check, so
                // the method returns Error with the trimmed msg or "empty data".
                if (body is SpiritOrderStatusCount) {
                    Resource.Success(body as SpiritOrderStatusCount, rawMessage)
                } else {
                    Resource.Error(rawMessage ?: "empty data", response.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(e),
                    (e as? HttpException)?.code()
                )
            }
        }
    }

    /**
     * 仙灵商城-添加商品评论
     */
    suspend fun addProductComment(request: SpiritProductCommentAddRequest): Resource<Any?> {
        return try {
            val response = api.postSpiritProductCommentAdd(request)
            if (response.isSuccess) {
                val dataChk = response.data
                val rawMessage = response.msg?.trim()?.toString()?.takeIf { !it.isBlank() }

                // Both branches are Success. A comment added with no reply data gives
                // Success(null) with the msg.
                if (dataChk != null) {
                    Resource.Success(dataChk, rawMessage)
                } else {
                    Resource.Success(null, rawMessage)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(e),
                    (e as? HttpException)?.code()
                )
            }
        }
    }

    /**
     * 仙灵商城-查询评论详情
     */
    suspend fun getProductCommentDetail(commentId: String): Resource<SpiritProductCommentDetailData> {
        return try {
            // commentId is passed untrimmed. An empty id is still sent.
            val response = api.getSpiritProductCommentDetail(commentId)
            if (response.isSuccess) {
                val dataChk = response.data
                val rawMessage = response.msg?.trim()?.toString()?.takeIf { !it.isBlank() }
                val body = dataChk ?: Unit
                // The is check replaces a null check: Unit, substituted for missing data, fails
                // it, and the method returns the empty-data Error.
                if (body is SpiritProductCommentDetailData) {
                    Resource.Success(body as SpiritProductCommentDetailData, rawMessage)
                } else {
                    Resource.Error(rawMessage ?: "empty data", response.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(e),
                    (e as? HttpException)?.code()
                )
            }
        }
    }

    /**
     * 仙灵商城-同意退款
     */
    suspend fun agreeRefund(orderNo: String): Resource<Any?> {
        return try {
            // Only the trimmed orderNo is sent. An empty value is not rejected before the request.
            val body = mapOf(
                "orderNo" to orderNo.trim()
            )

            val response = api.postSpiritRefundAgree(body)
            if (response.isSuccess) {
                val dataChk = response.data
                val rawMessage = response.msg?.trim()?.toString()?.takeIf { !it.isBlank() }

                // Whether or not data is present, the refund agreement counts as a Success once
                // the reply has isSuccess set.
                if (dataChk != null) {
                    Resource.Success(dataChk, rawMessage)
                } else {
                    Resource.Success(null, rawMessage)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(e),
                    (e as? HttpException)?.code()
                )
            }
        }
    }

    /**
     * 查询仙灵主页信息
     * Body: { spiritUserId: number }
     */
    suspend fun getSpiritProfile(spiritUserId: Long): Resource<SpiritProfileData> {
        return try {
            val body = mapOf(
                "spiritUserId" to spiritUserId
            )
            val response = api.postSpiritProfile(body)
            if (response.isSuccess) {
                val data = response.data
                val msg = response.msg?.trim()?.toString()?.takeIf { !it.isBlank() }
                // A null data ends in an Error, because unitAsAny holds Unit, which is not a
                // SpiritProfileData. A present profile becomes a Success with the trimmed msg.
                if (data != null) Resource.Success(data, msg) else {
                    val unitAsAny: Any = Unit
                    if (unitAsAny is SpiritProfileData) Resource.Success(unitAsAny, msg) else Resource.Error(
                        msg ?: "empty data",
                        response.code
                    )
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(e),
                    (e as? HttpException)?.code()
                )
            }
        }
    }

    suspend fun appealAfterSale(
        aftersaleNo: String,
        appealReason: String,
        evidenceImages: List<String>,
    ): Resource<Any?> {
        // Both checks run before any request, and aftersaleNo is checked first. A blank
        // aftersaleNo returns Error("aftersaleNo invalid") and a blank reason returns
        // Error("appeal reason empty"), each with no code.
        val no = aftersaleNo.trim()
        val reason = appealReason.trim()
        if (no.isEmpty()) {
            return Resource.Error("aftersaleNo invalid")
        }
        if (reason.isEmpty()) {
            return Resource.Error("appeal reason empty")
        }
        // Holds the RetrofitManager object itself, so calls through this local reach the same
        // notify and mapping functions as the other methods.
        val retrofitManager = RetrofitManager
        return try {
            // Evidence urls are trimmed and empty entries dropped. For example, [" a ", "", "b"]
            // sends ["a", "b"], and an empty result is still sent rather than rejected.
            val response = api.postTradeRefundBuyerAppeal(
                AfterSaleAppealRequest(
                    aftersaleNo = no,
                    appealReason = reason,
                    evidenceUrls = evidenceImages
                        .map { it.trim() }
                        .filter { it.isNotEmpty() },
                )
            )
            // The appeal result is passed through unchecked, so a successful reply without data is
            // Success(null).
            if (response.isSuccess) {
                Resource.Success(
                    data = response.data,
                    msg = response.msg?.trim()?.takeIf { it.isNotBlank() }
                )
            } else {
                retrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(msg = response.msg, code = response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(msg = null, code = e.code())
            } else {
                Resource.Error(
                    msg = retrofitManager.mapApiExceptionMessage(e),
                    code = (e as? HttpException)?.code(),
                )
            }
        }
    }

    /**
     * Takes no arguments. A successful reply must carry the real-name prefill data, otherwise it
     * becomes an Error with the trimmed msg or "empty data".
     */
    suspend fun fetchRealnamePrefill(): Resource<UserRealNamePrefill> {
        val retrofitManager = RetrofitManager
        return try {
            val response = api.getSpiritRealnamePrefill()
            if (response.isSuccess) {
                val data = response.data
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                if (data != null) {
                    Resource.Success(data = data, msg = message)
                } else {
                    Resource.Error(msg = message ?: "empty data", code = response.code)
                }
            } else {
                retrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(msg = response.msg, code = response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(msg = null, code = e.code())
            } else {
                Resource.Error(
                    msg = retrofitManager.mapApiExceptionMessage(e),
                    code = (e as? HttpException)?.code(),
                )
            }
        }
    }

    suspend fun applySpiritRefund(
        orderNo: String,
        refundReason: String,
    ): Resource<Any?> {
        // orderNo is checked before refundReason. Either one being blank after trimming returns an
        // Error with no code and makes no request, while valid values are sent in their trimmed
        // form.
        val no = orderNo.trim()
        val reason = refundReason.trim()
        if (no.isEmpty()) {
            return Resource.Error("orderNo empty")
        }
        if (reason.isEmpty()) {
            return Resource.Error("refundReason empty")
        }
        val retrofitManager = RetrofitManager
        return try {
            val response = api.postSpiritRefundApply(
                mapOf(
                    "orderNo" to no,
                    "refundReason" to reason,
                )
            )
            if (response.isSuccess) {
                Resource.Success(
                    data = response.data,
                    msg = response.msg?.trim()?.takeIf { it.isNotBlank() }
                )
            } else {
                retrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(msg = response.msg, code = response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(msg = null, code = e.code())
            } else {
                Resource.Error(
                    msg = retrofitManager.mapApiExceptionMessage(e),
                    code = (e as? HttpException)?.code(),
                )
            }
        }
    }

    /** 炫耀榜列表。 */
    suspend fun fetchShowcaseList(
        sortType: Int,
        pageNo: Int,
        pageSize: Int,
    ): Resource<CategoryProductData> {
        val retrofitManager = RetrofitManager
        return try {
            val body = mapOf(
                "sortType" to sortType,
                "pageNo" to pageNo,
                "pageSize" to pageSize,
            )
            // sortType, pageNo and pageSize go as numbers. A successful reply without a list page
            // becomes the empty-data Error.
            val response = api.postSpiritShowcaseList(body)
            if (response.isSuccess) {
                val data = response.data
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                if (data != null) {
                    Resource.Success(data = data, msg = message)
                } else {
                    Resource.Error(msg = message ?: "empty data", code = response.code)
                }
            } else {
                retrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(msg = response.msg, code = response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(msg = null, code = e.code())
            } else {
                Resource.Error(
                    msg = retrofitManager.mapApiExceptionMessage(e),
                    code = (e as? HttpException)?.code(),
                )
            }
        }
    }

    /** 订单退款申请。 */
    suspend fun applyOrderRefund(
        userId: String,
        orderNo: String,
        orderItemNo: String,
        refundAmount: Double,
        refundReason: String,
    ): Resource<Any?> {
        // userId must parse as a positive Long after trimming. "abc", "0" and "-3" all return
        // Error("userId invalid") before any request, while " 42 " is sent as the number 42.
        val uid = userId.trim().toLongOrNull()
        if (uid == null || uid <= 0L) {
            return Resource.Error("userId invalid")
        }
        val retrofitManager = RetrofitManager
        return try {
            // orderNo, orderItemNo and refundReason are trimmed but not checked for being empty.
            // refundAmount goes as the Double given, with no range check.
            val response = api.postTradeRefundApply(
                mapOf(
                    "userId" to uid,
                    "orderNo" to orderNo.trim(),
                    "orderItemNo" to orderItemNo.trim(),
                    "refundAmount" to refundAmount,
                    "refundReason" to refundReason.trim(),
                )
            )
            if (response.isSuccess) {
                Resource.Success(
                    data = response.data,
                    msg = response.msg?.trim()?.takeIf { it.isNotBlank() }
                )
            } else {
                retrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(msg = response.msg, code = response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(msg = null, code = e.code())
            } else {
                Resource.Error(
                    msg = retrofitManager.mapApiExceptionMessage(e),
                    code = (e as? HttpException)?.code(),
                )
            }
        }
    }

    /**
     * Sends only the trimmed orderNo. getOrderDetail, by contrast, also sends userId and an
     * optional shopId to a different endpoint.
     */
    suspend fun fetchOrderDetail(orderNo: String): Resource<OrderDetailData> {
        val retrofitManager = RetrofitManager
        return try {
            val body = mapOf("orderNo" to orderNo.trim())
            val response = api.postSpiritTradeOrderDetail(body)
            if (response.isSuccess) {
                val data = response.data
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                if (data != null) {
                    Resource.Success(data = data, msg = message)
                } else {
                    Resource.Error(msg = message ?: "empty data", code = response.code)
                }
            } else {
                retrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(msg = response.msg, code = response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(msg = null, code = e.code())
            } else {
                Resource.Error(
                    msg = retrofitManager.mapApiExceptionMessage(e),
                    code = (e as? HttpException)?.code(),
                )
            }
        }
    }

    /**
     * Returns the data as a nullable String without a null check, so a successful reply without
     * data is Success(null).
     */
    suspend fun applyTradeRefund(request: TradeRefundBuyerApplyRequest): Resource<String?> {
        return try {
            val response = api.postTradeRefundBuyerApply(request)
            if (response.isSuccess) {
                val msg = response.msg?.trim()?.takeIf { it.isNotBlank() }
                Resource.Success(response.data, msg)
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    suspend fun getSpiritTradeOrderList(
        orderStatus: Int?,
        pageNo: Int,
        pageSize: Int
    ): Resource<OrderListData> {
        return try {
            // orderStatus is added only when it is not null. A null status leaves the key out of
            // the body rather than sending null.
            val body = mutableMapOf<String, Any?>(
                "pageNo" to pageNo,
                "pageSize" to pageSize
            ).apply {
                if (orderStatus != null) {
                    this["orderStatus"] = orderStatus
                }
            }
            val response = api.postSpiritTradeOrderList(body)
            if (response.isSuccess) {
                val msg = response.msg?.trim()?.takeIf { it.isNotBlank() }
                val data = response.data
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    Resource.Error(msg ?: "empty data", response.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }
    suspend fun getTradeRefundCalculate(
        orderNo: String,
        orderItemNo: String
    ): Resource<AfterSaleRefundCalcData> {
        // Both ids are trimmed and must be non-empty. If either is blank, the method returns
        // Error("orderNo/orderItemNo invalid") without a request.
        val on = orderNo.trim()
        val itemNo = orderItemNo.trim()
        if (on.isEmpty() || itemNo.isEmpty()) {
            return Resource.Error("orderNo/orderItemNo invalid")
        }
        return try {
            val response = api.getTradeRefundBuyerRefundCalculate(on, itemNo)
            if (response.isSuccess) {
                val msg = response.msg?.trim()?.takeIf { it.isNotBlank() }
                val data = response.data
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    Resource.Error(msg ?: "empty data", response.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    suspend fun getSpiritWorkbenchHome(): Resource<SpiritUserCenterInfo> {
        return try {
            // Takes no arguments. A successful reply without user-center data becomes an Error
            // with the trimmed msg or "empty data".
            val response = api.getSpiritWorkbenchHome()
            if (response.isSuccess) {
                val msg = response.msg?.trim()?.takeIf { it.isNotBlank() }
                val data = response.data
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    Resource.Error(msg ?: "empty data", response.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    /** 计算订单运费。 */
    suspend fun calculateOrderFreight(
        request: OrderFreightCalculateRequest
    ): Resource<OrderFreightCalculateData> {
        return try {
            // The freight request object is sent as given. A successful reply must carry the
            // freight result or it becomes an Error.
            val response = api.postOrderFreightCalculate(request)
            if (response.isSuccess) {
                val msg = response.msg?.trim()?.takeIf { it.isNotBlank() }
                val data = response.data
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    Resource.Error(msg ?: "empty data", response.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    suspend fun getSpiritWorkbenchStats(startDate: String, endDate: String): Resource<SpiritWorkbenchStats> {
        return try {
            // startDate and endDate go to the API as given, with no trimming or format check.
            val response = api.getSpiritWorkbenchStats(startDate, endDate)
            if (response.isSuccess) {
                val msg = response.msg?.trim()?.takeIf { it.isNotBlank() }
                val data = response.data
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    Resource.Error(msg ?: "empty data", response.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    suspend fun cancelAfterSale(aftersaleNo: String): Resource<Unit?> {
        // The trimmed id must be non-empty. A blank one returns an Error with no code before the
        // request.
        val id = aftersaleNo.trim()
        if (id.isEmpty()) return Resource.Error("aftersaleNo invalid")
        return try {
            val resp = api.postTradeRefundBuyerCancel(AfterSaleCancelRequest(aftersaleNo = id))
            if (resp.isSuccess) {
                val msg = resp.msg?.trim()?.takeIf { it.isNotBlank() }
                // The result is a Success either way: the data when present, otherwise null, with
                // the trimmed msg in both cases.
                resp.data?.let { Resource.Success(it, msg) } ?: Resource.Success(null, msg)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (t: Exception) {
            if (t is HttpException && t.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(msg = null, code = t.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(t), (t as? HttpException)?.code())
            }
        }
    }

    /** 切换接单状态：workStatus 1 接单，0 休息；data 为空也算成功。 */
    suspend fun toggleSpiritWorkStatus(workStatus: Int): Resource<Unit> {
        return try {
            // workStatus is sent without a check, so a value other than 1 or 0 reaches the server
            // as given.
            val resp = api.postSpiritWorkbenchToggleWorkStatus(mapOf("workStatus" to workStatus))
            if (resp.isSuccess) {
                // The reply data is not read. Every reply with isSuccess set becomes Success(Unit)
                // carrying the trimmed msg.
                Resource.Success(Unit, resp.msg?.trim()?.takeIf { it.isNotBlank() })
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (t: Exception) {
            if (t is HttpException && t.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(msg = null, code = t.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(t), (t as? HttpException)?.code())
            }
        }
    }

    suspend fun getWorkbenchStatus(): Resource<SpiritWorkbenchWorkStatus> {
        return try {
            val resp = api.getSpiritWorkbenchWorkStatus()
            if (resp.isSuccess) {
                val msg = resp.msg?.trim()?.takeIf { it.isNotBlank() }
                // let gives a Success only for non-null data. Otherwise the elvis returns the
                // empty-data Error with the reply code.
                resp.data?.let { Resource.Success(it, msg) }
                    ?: Resource.Error(msg ?: "empty data", resp.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (t: Exception) {
            if (t is HttpException && t.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(msg = null, code = t.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(t), (t as? HttpException)?.code())
            }
        }
    }

    suspend fun cancelOrder(
        userId: String,
        orderNo: String,
        cancelReason: String?,
    ): Resource<Unit?> {
        return try {
            // cancelReason is trimmed and added only when non-empty, so null and "  " both leave
            // it out. userId and orderNo are sent untrimmed.
            val body = buildMap {
                put("userId", userId)
                put("orderNo", orderNo)
                cancelReason?.trim()?.takeIf { it.isNotEmpty() }?.let { put("cancelReason", it) }
            }
            val resp = api.postTradeOrderCancel(body)
            if (resp.isSuccess) {
                val msg = resp.msg?.trim()?.takeIf { it.isNotBlank() }
                // A cancel with no reply data still gives Success(null), so callers should not use
                // a null payload to detect failure.
                resp.data?.let { Resource.Success(it, msg) } ?: Resource.Success(null, msg)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (t: Exception) {
            if (t is HttpException && t.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(msg = null, code = t.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(t), (t as? HttpException)?.code())
            }
        }
    }

    suspend fun getSubsidyActivity(
        sortType: Int,
        pageNo: Int,
        pageSize: Int,
    ): Resource<SeckillProductData> {
        return try {
            // The paging values and sortType are sent as numbers. A successful reply without
            // product data becomes the empty-data Error.
            val body = mapOf(
                "sortType" to sortType,
                "pageNo" to pageNo,
                "pageSize" to pageSize,
            )
            val resp = api.postSubsidyActivityCurrent(body)
            if (resp.isSuccess) {
                val msg = resp.msg?.trim()?.takeIf { it.isNotBlank() }
                resp.data?.let { Resource.Success(it, msg) }
                    ?: Resource.Error(msg ?: "empty data", resp.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (t: Exception) {
            if (t is HttpException && t.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(msg = null, code = t.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(t), (t as? HttpException)?.code())
            }
        }
    }

    suspend fun clearSearchHistory(userId: Long): Resource<Unit> {
        return try {
            // The body is a one-entry map with the numeric userId, built the same way as in
            // fetchHotSearches.
            val body = JsonHelper.singletonMapOf("userId" to userId)
            val resp = api.postSearchHistoryClear(body)
            if (resp.isSuccess) {
                val msg = resp.msg?.trim()?.takeIf { it.isNotBlank() }
                // A null data is replaced by Success(Unit), so any successful reply counts as the
                // history having been cleared.
                resp.data?.let { Resource.Success(it, msg) } ?: Resource.Success(Unit, msg)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (t: Exception) {
            if (t is HttpException && t.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(msg = null, code = t.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(t), (t as? HttpException)?.code())
            }
        }
    }

    suspend fun getOrderDetail(
        userId: String,
        orderNo: String,
        shopId: String,
    ): Resource<OrderDetailData> {
        return try {
            // userId and orderNo go untrimmed. shopId is trimmed and sent only when non-empty, so
            // "" or "  " leaves it out.
            val body = mutableMapOf(
                "userId" to userId,
                "orderNo" to orderNo,
            )
            shopId.trim().takeIf { it.isNotEmpty() }?.let { body["shopId"] = it }
            val resp = api.postTradeOrderDetail(body)
            if (resp.isSuccess) {
                val msg = resp.msg?.trim()?.takeIf { it.isNotBlank() }
                resp.data?.let { Resource.Success(it, msg) }
                    ?: Resource.Error(msg ?: "empty data", resp.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (t: Exception) {
            if (t is HttpException && t.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(msg = null, code = t.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(t), (t as? HttpException)?.code())
            }
        }
    }

    suspend fun confirmExchange(aftersaleNo: String): Resource<Unit?> {
        // Uses the same guard as cancelAfterSale: an aftersaleNo that is blank after trimming
        // returns an Error with no code and makes no request.
        val id = aftersaleNo.trim()
        if (id.isEmpty()) return Resource.Error("aftersaleNo invalid")
        return try {
            val resp = api.postTradeRefundBuyerConfirmExchange(AfterSaleConfirmExchangeRequest(aftersaleNo = id))
            if (resp.isSuccess) {
                val msg = resp.msg?.trim()?.takeIf { it.isNotBlank() }
                // An exchange confirmed with no reply data still gives Success(null) with the
                // trimmed msg.
                resp.data?.let { Resource.Success(it, msg) } ?: Resource.Success(null, msg)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (t: Exception) {
            if (t is HttpException && t.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(msg = null, code = t.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(t), (t as? HttpException)?.code())
            }
        }
    }

    suspend fun getOrderList(
        userId: String,
        bizType: Int?,
        orderStatus: Int?,
        timeRange: Int?,
        pageNo: Int,
        pageSize: Int
    ): Resource<OrderListData> {
        return try {
            // Filters are added only when they are not null. For example, bizType 2 with a null
            // orderStatus and timeRange sends userId, pageNo, pageSize and bizType only.
            val body = mutableMapOf<String, Any?>(
                "userId" to userId,
                "pageNo" to pageNo,
                "pageSize" to pageSize
            )
            if (bizType != null) body.put("bizType", bizType)
            if (orderStatus != null) body.put("orderStatus", orderStatus)
            if (timeRange != null) body.put("timeRange", timeRange)
            val response = api.postTradeOrderList(body)
            if (response.isSuccess) {
                val data = response.data
                val msg = response.msg?.let { it.trim() }?.takeIf { !it.isBlank() }
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    Resource.Error(msg ?: "empty data", response.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            val isHttp401 = e is HttpException && e.code() == 401
            if (isHttp401 && !CurrentUserHolder.isLoggedIn()) {
                // The cast cannot fail here, because isHttp401 is true only for an HttpException.
                Resource.Error(null, (e as HttpException).code())
            } else {
            Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    suspend fun confirmReceive(
        userId: String,
        type: Int,
        orderNo: String,
        shopId: String,
        spiritUserId: String
    ): Resource<Any?> {
        return try {
            // Type 2 sends spiritUserId and leaves out shopId. Every other type sends shopId and
            // leaves out spiritUserId; for example, type 1 with shopId " 9 " sends shopId "9". All
            // values are trimmed.
            val body = buildMap {
                put("userId", userId.trim())
                put("orderNo", orderNo.trim())
                if (type == 2) {
                    put("spiritUserId", spiritUserId.trim())
                } else {
                    put("shopId", shopId.trim())
                }
            }
            val response = api.postTradeOrderConfirmReceive(body)
            if (response.isSuccess) {
                val data = response.data
                val msg = response.msg?.let { it.trim() }?.takeIf { !it.isBlank() }
                // Both branches are Success, so a confirmed receipt with no reply data is
                // Success(null).
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    Resource.Success(null, msg)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            val isHttp401 = e is HttpException && e.code() == 401
            if (isHttp401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, (e as HttpException).code())
            } else {
            Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    suspend fun getRefundReasons(): Resource<List<TradeRefundBuyerApplyReasonItem>> {
        return try {
            // Takes no arguments. A null reason list is an Error, while an empty list is a Success
            // with no reasons.
            val response = api.getTradeRefundBuyerApplyReasons()
            if (response.isSuccess) {
                val data = response.data
                val msg = response.msg?.let { it.trim() }?.takeIf { !it.isBlank() }
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    Resource.Error(msg ?: "empty data", response.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if ((e is HttpException && e.code() == 401) && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, (e as HttpException).code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }
    suspend fun deductSpiritStock(
        showcaseItemId: Long,
        quantity: Int
    ): Resource<SpiritInventoryDeductStockData?> {
        return try {
            // quantity is sent as given, with no range check, alongside the numeric
            // showcaseItemId.
            val body = mapOf(
                "showcaseItemId" to showcaseItemId,
                "quantity" to quantity
            )
            val response = api.postSpiritInventoryDeductStock(body)
            if (response.isSuccess) {
                val data = response.data
                val msg = response.msg?.let { it.trim() }?.takeIf { !it.isBlank() }
                // Null data gives Success(null) rather than an Error, which the nullable result
                // type allows. Callers must treat a null payload as a successful deduction.
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    Resource.Success(null, msg)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if ((e is HttpException && e.code() == 401) && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, (e as HttpException).code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }
    suspend fun getRefundAvailableTypes(
        orderNo: String,
        orderItemNo: String
    ): Resource<TradeRefundBuyerAvailableTypesData> {
        // Both ids are trimmed and must be non-empty. If either is blank, the method returns
        // Error("orderNo/orderItemNo invalid") with no code and no request.
        val qOrderNo = orderNo.trim()
        val qOrderItemNo = orderItemNo.trim()
        if (qOrderNo.isEmpty() || qOrderItemNo.isEmpty()) {
            return Resource.Error("orderNo/orderItemNo invalid")
        }
        return try {
            val response = api.getTradeRefundBuyerAvailableTypes(qOrderNo, qOrderItemNo)
            if (response.isSuccess) {
                val data = response.data
                val msg = response.msg?.let { it.trim() }?.takeIf { !it.isBlank() }
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    Resource.Error(msg ?: "empty data", response.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if ((e is HttpException && e.code() == 401) && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, (e as HttpException).code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    suspend fun deleteCartItems(
        userId: Long,
        cartIds: List<Long>,
        type: Int,
        spirit: Long?
    ): Resource<Unit> {
        return try {
            // cartIds goes as a list. An empty list is not checked and is sent as is. The cart
            // keys from buildCartParams are merged in after userId and cartIds.
            val body = buildMap<String, Any?> {
                put("userId", userId)
                put("cartIds", cartIds)
                putAll(buildCartParams(type, spirit))
            }
            val response = api.postCartDelete(body)
            if (response.isSuccess) {
                val data = response.data
                val msg = response.msg?.let { it.trim() }?.takeIf { !it.isBlank() }
                // Both branches are Success: the data when present, otherwise Unit, so a delete
                // without reply data still counts as done.
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    Resource.Success(Unit, msg)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if ((e is HttpException && e.code() == 401) && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, (e as HttpException).code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    suspend fun spiritFaceVerifyInit(request: SpiritFaceVerifyInitRequest): Resource<SpiritFaceVerifySession> {
        return try {
        val response = api.postSpiritFaceVerifyInit(request)
        if (response.isSuccess) {
            val data = response.data
            val msg = response.msg?.trim()?.takeIf { it.isNotEmpty() }
            // A session is required: a null data returns an Error with the trimmed msg or "empty
            // data" and the reply code.
            if (data != null) Resource.Success(data, msg)
            else Resource.Error(msg ?: "empty data", response.code)
        } else {
            RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
            Resource.Error(response.msg, response.code)
        }
    } catch (e: Exception) {
        // A 401 while logged out yields an error without a message
        if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
            // This return leaves the function from inside the catch block. Any other exception
            // falls through to the mapped-text Error on the next line, which becomes the catch's
            // value.
            return Resource.Error(null, e.code())
        }
        Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
    }
    }

    suspend fun deleteShippingAddress(userId: String, addressId: String): Resource<Unit> {
        return try {
        val body = mapOf(
            "userId" to userId,
            "addressId" to addressId,
        )
        val response = api.postDeleteShippingAddress(body)
        if (response.isSuccess) {
            val msg = response.msg?.trim()?.takeIf { it.isNotEmpty() }
            // Both branches are Success: the reply data when present, otherwise Unit, each with
            // the trimmed msg.
            if (response.data != null) Resource.Success(response.data, msg)
            else Resource.Success(Unit, msg)
        } else {
            RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
            Resource.Error(response.msg, response.code)
        }
    } catch (e: Exception) {
        // A 401 while logged out yields an error without a message
        if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
            return Resource.Error(null, e.code())
        }
        Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
    }
    }

    suspend fun productFavoriteAction(
        productId: String,
        userId: String,
        actionType: String,
    ): Resource<Unit> {
        return try {
        // All three values are strings sent untrimmed and unchecked, so actionType reaches the
        // server exactly as the caller passes it.
        val body = mapOf(
            "productId" to productId,
            "userId" to userId,
            "actionType" to actionType,
        )
        val response = api.postProductFavoriteAction(body)
        if (response.isSuccess) {
            val msg = response.msg?.trim()?.takeIf { it.isNotEmpty() }
            if (response.data != null) Resource.Success(response.data, msg)
            else Resource.Success(Unit, msg)
        } else {
            RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
            Resource.Error(response.msg, response.code)
        }
    } catch (e: Exception) {
        // A 401 while logged out yields an error without a message
        if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
            return Resource.Error(null, e.code())
        }
        Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
    }
    }

    suspend fun deleteTradeOrder(orderNo: String, orderItemNo: String?): Resource<Unit?> {
        return try {
        // orderItemNo is trimmed and added only when non-empty, so a null or blank one sends just
        // the trimmed orderNo.
        val body = mutableMapOf<String, Any>(
            "orderNo" to orderNo.trim(),
        )
        orderItemNo?.trim()?.takeIf { it.isNotEmpty() }?.let { body["orderItemNo"] = it }
        val response = api.postTradeOrderDelete(body)
        if (response.isSuccess) {
            val msg = response.msg?.trim()?.takeIf { it.isNotEmpty() }
            // A successful delete with no data gives Success(null), matching the nullable Unit
            // result type.
            if (response.data != null) Resource.Success(response.data, msg)
            else Resource.Success(null, msg)
        } else {
            RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
            Resource.Error(response.msg, response.code)
        }
    } catch (e: Exception) {
        // A 401 while logged out yields an error without a message
        if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
            return Resource.Error(null, e.code())
        }
        Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
    }
    }

    suspend fun shopFavoriteAction(
        shopId: String,
        userId: String,
        actionType: String,
    ): Resource<Unit> {
        return try {
        // Mirrors productFavoriteAction with shopId in place of productId. A reply without data is
        // still Success(Unit).
        val body = mapOf(
            "shopId" to shopId,
            "userId" to userId,
            "actionType" to actionType,
        )
        val response = api.postShopFavoriteAction(body)
        if (response.isSuccess) {
            val msg = response.msg?.trim()?.takeIf { it.isNotEmpty() }
            if (response.data != null) Resource.Success(response.data, msg)
            else Resource.Success(Unit, msg)
        } else {
            RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
            Resource.Error(response.msg, response.code)
        }
    } catch (e: Exception) {
        // A 401 while logged out yields an error without a message
        if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
            return Resource.Error(null, e.code())
        }
        Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
    }
    }

    suspend fun deliverSpiritTradeOrder(orderNo: String): Resource<Unit?> {
        return try {
        // Only the trimmed orderNo is sent. A successful reply with or without data is a Success.
        val body = mapOf("orderNo" to orderNo.trim())
        val response = api.postSpiritTradeOrderDeliver(body)
        if (response.isSuccess) {
            val msg = response.msg?.trim()?.takeIf { it.isNotEmpty() }
            if (response.data != null) Resource.Success(response.data, msg)
            else Resource.Success(null, msg)
        } else {
            RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
            Resource.Error(response.msg, response.code)
        }
    } catch (e: Exception) {
        // A 401 while logged out yields an error without a message
        if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
            return Resource.Error(null, e.code())
        }
        Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
    }
    }

    suspend fun mergePayOrder(request: UnipayMergePayRequest): Resource<PayOrderResult> {
        return try {
        val response = api.postUnipayMergePayOrder(request)
        if (response.isSuccess) {
            val data = response.data
            val msg = response.msg?.trim()?.takeIf { it.isNotEmpty() }
            // A successful reply without a pay result becomes an Error with the trimmed msg or
            // "empty data", so callers never get a Success without payment data.
            if (data != null) Resource.Success(data, msg)
            else Resource.Error(msg ?: "empty data", response.code)
        } else {
            RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
            Resource.Error(response.msg, response.code)
        }
    } catch (e: Exception) {
        // A 401 while logged out yields an error without a message
        if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
            return Resource.Error(null, e.code())
        }
        Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
    }
    }

    /**
     * 商城分类商品分页。
     */
    suspend fun loadCategoryProducts(
        rootFrontCategoryId: Long,
        frontCategoryId: String,
        pageNo: Int,
        pageSize: Int
    ): Resource<CategoryProductData> {
        return try {
            // Every value is sent as a String. rootFrontCategoryId and the page numbers are
            // converted with toString; for example, 5L becomes "5" and page 1 becomes "1".
            val body = mapOf(
                "rootFrontCategoryId" to rootFrontCategoryId.toString(),
                "frontCategoryId" to frontCategoryId,
                "pageNo" to pageNo.toString(),
                "pageSize" to pageSize.toString()
            )
            val resp = api.postFrontCategoryPage(body)
            if (resp.isSuccess) {
                val d = resp.data
                val msg = resp.msg
                val okMsg = msg?.trim()?.takeIf { it.isNotEmpty() }
                // A null data ends in an Error: casting Unit to CategoryProductData gives null, so
                // the let is skipped and the elvis builds the empty-data Error.
                if (d != null) Resource.Success(d, okMsg)
                else (Unit as Any as? CategoryProductData)?.let { Resource.Success(it, okMsg) }
                    ?: Resource.Error(okMsg ?: "empty data", resp.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
                Resource.Error(null, e.code())
            } else Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

    /**
     * 商城售后 - 买家退货快递单填写
     */
    suspend fun submitRefundShipBack(
        aftersaleNo: String,
        logisticsCompany: String,
        logisticsNo: String,
        backupLogisticsNo: String
    ): Resource<*> {
        val afterSale = aftersaleNo.trim()
        val company = logisticsCompany.trim()
        val no = logisticsNo.trim()
        // A blank backup number is replaced by the main number. For example, backup "" with
        // logisticsNo "A1" sends "A1" for both fields.
        val backup = backupLogisticsNo.trim().ifEmpty { no }
        // aftersaleNo is checked first, then company and number together. Either failure returns
        // an Error with no code and skips the request.
        if (afterSale.isEmpty()) return Resource.Error("aftersaleNo invalid")
        if (company.isEmpty() || no.isEmpty()) return Resource.Error("logistics incomplete")
        return try {
            val req = AfterSaleShipBackRequest(
                aftersaleNo = afterSale,
                logisticsCompany = company,
                logisticsNo = no,
                backupLogisticsNo = backup
            )
            val resp = api.postTradeRefundBuyerShipBack(req)
            if (resp.isSuccess) {
                val d = resp.data
                val okMsg = resp.msg?.trim()?.takeIf { it.isNotEmpty() }
                // The ship-back succeeds with or without reply data. A null data gives
                // Success(null) with the trimmed msg.
                if (d != null) Resource.Success(d, okMsg) else Resource.Success(null, okMsg)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
                Resource.Error(null, e.code())
            } else Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

    /**
     * 商城首页数据。
     */
    suspend fun loadHome(): Resource<MallHomeData> {
        return try {
            val resp = api.getHome()
            if (resp.isSuccess) {
                val d = resp.data
                val okMsg = resp.msg?.trim()?.takeIf { it.isNotEmpty() }
                // A null home payload cannot be a MallHomeData after the cast from Unit, so the
                // elvis returns the empty-data Error.
                if (d != null) Resource.Success(d, okMsg)
                else (Unit as Any as? MallHomeData)?.let { Resource.Success(it, okMsg) }
                    ?: Resource.Error(okMsg ?: "empty data", resp.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
                Resource.Error(null, e.code())
            } else Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

    /**
     * Ships a spirit trade order.
     */
    suspend fun shipSpiritOrder(orderNo: String): Resource<*> {
        return try {
            val body = mapOf("orderNo" to orderNo.trim())
            val resp = api.postSpiritTradeOrderShip(body)
            // A successful reply is a Success carrying data as received, null included, with the
            // trimmed msg.
            if (resp.isSuccess) Resource.Success(resp.data, resp.msg?.trim()?.takeIf { it.isNotEmpty() })
            else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
                Resource.Error(null, e.code())
            } else Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

    /**
     * 热点产品/秒杀区。
     */
    suspend fun loadHotProducts(sortType: Int, pageNo: Int, pageSize: Int): Resource<SeckillProductData> {
        return try {
            val body = mapOf(
                "sortType" to sortType,
                "pageNo" to pageNo,
                "pageSize" to pageSize
            )
            val resp = api.postHotProductPage(body)
            if (resp.isSuccess) {
                val d = resp.data
                val msg = resp.msg
                val okMsg = msg?.trim()?.takeIf { it.isNotEmpty() }
                // A null page ends in the empty-data Error through the same Unit cast and elvis as
                // in loadCategoryProducts.
                if (d != null) Resource.Success(d, okMsg)
                else (Unit as Any as? SeckillProductData)?.let { Resource.Success(it, okMsg) }
                    ?: Resource.Error(okMsg ?: "empty data", resp.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
                Resource.Error(null, e.code())
            } else Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

    /**
     * 向交易域获取订单的守护 token。
     */
    suspend fun startGuardToken(orderNo: String): Resource<GuardTokenResponse> {
        // orderNo is trimmed and must be non-empty; otherwise the method returns Error("orderNo
        // empty") with no request.
        val no = orderNo.trim()
        if (no.isEmpty()) return Resource.Error("orderNo empty")
        return try {
            val req = GuardTokenRequest(orderNo = no)
            val resp = api.postTradeOrderGuardStart(req)
            if (resp.isSuccess) {
                val d = resp.data
                val okMsg = resp.msg?.trim()?.takeIf { it.isNotEmpty() }
                // A successful reply must carry the token response. Without it, the Unit cast
                // yields null and the elvis returns the empty-data Error.
                if (d != null) Resource.Success(d, okMsg)
                else (Unit as Any as? GuardTokenResponse)?.let { Resource.Success(it, okMsg) }
                    ?: Resource.Error(okMsg ?: "empty data", resp.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
                Resource.Error(null, e.code())
            } else Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

    // ─── Mall API ────────────────────────────────────────────────────────

    suspend fun acceptSpiritOrder(orderNo: String): Resource<Boolean?> {
        return try {
            // This local orderNo shadows the parameter with its trimmed value, so the request
            // never sees surrounding spaces.
            val orderNo = orderNo.trim()
            val param = mapOf("orderNo" to orderNo)
            val response = api.postSpiritTradeOrderAccept(param)
            if (response.isSuccess) {
                val msg = response.msg?.trim()?.takeUnless { it.isBlank() }
                // The Boolean data is passed through unchecked, so a successful accept may be
                // Success(null).
                Resource.Success(response.data, msg)
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    suspend fun getShopProducts(
        shopId: String,
        pageNum: Int,
        frontCategoryId: String,
        pageSize: Int,
    ): Resource<ProductPageData> {
        return try {
            // pageNum and pageSize are converted to strings. shopId and frontCategoryId go
            // untrimmed, and an empty category id is still sent.
            val form = mapOf(
                "shopId" to shopId,
                "frontCategoryId" to frontCategoryId,
                "pageNum" to pageNum.toString(),
                "pageSize" to pageSize.toString(),
            )
            val response = api.postShopProductsPage(form)
            if (response.isSuccess) {
                val msg = response.msg?.trim()?.takeUnless { it.isBlank() }
                // The elvis return leaves the method with an Error when data is null, so the
                // following Success line runs only with a page.
                val data = response.data ?: return Resource.Error(msg ?: "empty data", response.code)
                Resource.Success(data, msg)
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    /**
     * Failures are not reported to the caller: any Error or Loading becomes an empty list, so
     * callers cannot tell a failed call from a page with no ads.
     */
    suspend fun getSpiritAdSlots(pageKey: String): List<OperationAd> {
        // requireNonNullAndNormalize produces the key that is used both for the query and, after
        // the call, for converting each slot.
        val normalized = pageKey.requireNonNullAndNormalize()
        val result = try {
            // An empty normalized key is sent as a null areaCode rather than as an empty string.
            val queryPageKey = normalized.takeIf { it.isNotEmpty() }
            val response = api.getSpiritAdSlotList(areaCode = queryPageKey)
            if (response.isSuccess) {
                val msg = response.msg?.trim()?.takeUnless { it.isBlank() }
                val data = response.data
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    Resource.Error(msg ?: "empty data", response.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
        // Success data is turned into OperationAd values using the normalized key. Slots for which
        // toOperationAd returns null are dropped, and the rest are ordered by ascending sortNo.
        return when (result) {
            is Resource.Success -> result.data.orEmpty()
                .mapNotNull { dto: MallSpiritAdSlotDto -> dto.toOperationAd(normalized) }
                .sortedBy { it.sortNo }
            else -> emptyList()
        }
    }

    /**
     * 仅当 cartType=3 且 spiritUserId > 0 时才传 spiritUserId。
     */
    suspend fun addToCart(
        userId: Long,
        shopId: Long,
        productId: Long,
        skuId: Long,
        quantity: Int,
        cartType: Int,
        spiritUserId: Long? = null,
    ): Resource<Unit> {
        return try {
            // All values are sent as numbers. fetchCartList, by contrast, sends its values as
            // strings. The map type Any does not accept a null spiritUserId, so it is only put
            // inside the check.
            val request = buildMap<String, Any> {
                put("userId", userId)
                put("shopId", shopId)
                put("productId", productId)
                put("skuId", skuId)
                put("quantity", quantity)
                put("cartType", cartType)
                if (cartType == 3 && spiritUserId != null && spiritUserId > 0) {
                    put("spiritUserId", spiritUserId)
                }
            }
            val response = api.postCartAdd(request)
            if (response.isSuccess) {
                val msg = response.msg?.trim()?.takeUnless { it.isBlank() }
                // A null data becomes Unit, so every successful add is a Success carrying the
                // trimmed msg.
                Resource.Success(response.data ?: Unit, msg)
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    suspend fun getSpiritApplyStatus(): Resource<SpiritApplyStatusData> {
        return try {
            val response = api.getSpiritApplyStatus()
            if (response.isSuccess) {
                val msg = response.msg?.trim()?.takeUnless { it.isBlank() }
                // The elvis return exits with an Error when no status data comes back. Only a
                // present status reaches the Success on the next line.
                val data = response.data ?: return Resource.Error(msg ?: "empty data", response.code)
                Resource.Success(data, msg)
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    suspend fun submitProductComment(
        orderNo: String,
        bizType: Int,
        productScore: Int,
        deliveryScore: Int,
        content: String,
        serviceScore: Int? = null,
        spiritUserId: Long? = null,
        shopId: String? = null,
        productId: String? = null,
        orderItemNo: String? = null,
    ): Resource<Boolean?> {
        return try {
            // bizType and the two required scores are always sent. content is trimmed and dropped
            // when empty. serviceScore and spiritUserId are added only when not null. shopId,
            // productId and orderItemNo are added only when non-empty, without trimming, so " "
            // would still be sent.
            val request = buildMap<String, Any> {
                put("orderNo", orderNo)
                put("bizType", bizType)
                put("productScore", productScore)
                put("deliveryScore", deliveryScore)
                val normalizedContent = content.trim()
                if (normalizedContent.isNotEmpty()) {
                    put("content", normalizedContent)
                }
                if (serviceScore != null) {
                    put("serviceScore", serviceScore)
                }
                if (spiritUserId != null) {
                    put("spiritUserId", spiritUserId)
                }
                shopId?.takeIf { it.isNotEmpty() }?.let { put("shopId", it) }
                productId?.takeIf { it.isNotEmpty() }?.let { put("productId", it) }
                orderItemNo?.takeIf { it.isNotEmpty() }?.let { put("orderItemNo", it) }
            }
            val response = api.postProductCommentAdd(request)
            if (response.isSuccess) {
                val msg = response.msg?.trim()?.takeUnless { it.isBlank() }
                // The Boolean data is passed through unchecked, so a successful comment may be
                // Success(null).
                Resource.Success(response.data, msg)
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    suspend fun postAfterSaleDirectIntervene(aftersaleNo: String): Resource<Unit?> {
        // ifEmpty with a return in its lambda leaves the method with Error("aftersaleNo invalid")
        // when the normalized id is empty. Otherwise safe holds that id.
        val safe = aftersaleNo.requireNonNullAndNormalize().ifEmpty { return Resource.Error("aftersaleNo invalid") }
        return try {
            // body holds the API reply, not a request body. The request is the
            // AfterSaleDirectInterveneRequest built inline.
            val body = api.postTradeRefundBuyerDirectIntervene(AfterSaleDirectInterveneRequest(safe))
            if (body.isSuccess) {
                Resource.Success(body.data, body.msg?.trim()?.takeIf { it.isNotBlank() })
            } else {
                RetrofitManager.notifyRequiresReLogin(body.code, body.msg)
                Resource.Error(body.msg, body.code)
            }
        } catch (e: Exception) {
            val he = e as? HttpException
            // A 401 while logged out carries no message
            if (he != null && he.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, he.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), he?.code())
            }
        }
    }

    suspend fun postUnipayPay(request: UnipayPayRequest): Resource<PayOrderResult> {
        return try {
            // The pay request is sent as given. A successful reply without a pay result becomes an
            // Error with the trimmed msg or "empty data".
            val body = api.postUnipayPayOrder(request)
            if (body.isSuccess) {
                val msg = body.msg?.trim()?.takeIf { it.isNotBlank() }
                val data = body.data
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    Resource.Error(msg ?: "empty data", body.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(body.code, body.msg)
                Resource.Error(body.msg, body.code)
            }
        } catch (e: Exception) {
            val he = e as? HttpException
            if (he != null && he.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, he.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), he?.code())
            }
        }
    }

    suspend fun postGuardRevoke(token: String): Resource<Unit?> {
        // token is normalized the same way as aftersaleNo in postAfterSaleDirectIntervene. An
        // empty result returns Error("token empty") with no request.
        val safe = token.requireNonNullAndNormalize().ifEmpty { return Resource.Error("token empty") }
        return try {
            val body = api.postTradeOrderGuardRevoke(GuardRevokeRequest(safe))
            if (body.isSuccess) {
                // A successful revoke passes the reply data through, so it may be Success(null).
                Resource.Success(body.data, body.msg?.trim()?.takeIf { it.isNotBlank() })
            } else {
                RetrofitManager.notifyRequiresReLogin(body.code, body.msg)
                Resource.Error(body.msg, body.code)
            }
        } catch (e: Exception) {
            val he = e as? HttpException
            if (he != null && he.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, he.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), he?.code())
            }
        }
    }

    suspend fun getSpiritFaceVerifyResult(bizNo: String): Resource<SpiritFaceVerifyResult> {
        return try {
            // bizNo is passed as given, with no trim or empty check, unlike the token and
            // aftersale calls around it.
            val body = api.getSpiritFaceVerifyResult(bizNo)
            if (body.isSuccess) {
                val msg = body.msg?.trim()?.takeIf { it.isNotBlank() }
                val data = body.data
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    Resource.Error(msg ?: "empty data", body.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(body.code, body.msg)
                Resource.Error(body.msg, body.code)
            }
        } catch (e: Exception) {
            val he = e as? HttpException
            if (he != null && he.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, he.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), he?.code())
            }
        }
    }

    suspend fun getGuardLocation(token: String): Resource<GuardLocationQueryResponse?> {
        // Uses the same normalize-and-ifEmpty guard as postGuardRevoke, so a blank token never
        // reaches the query.
        val safe = token.requireNonNullAndNormalize().ifEmpty { return Resource.Error("token empty") }
        return try {
            val body = api.getTradeOrderGuardLocation(safe)
            if (body.isSuccess) {
                val msg = body.msg?.trim()?.takeIf { it.isNotBlank() }
                val data = body.data
                // The return type allows null, but a null data still becomes an Error here, so a
                // Success always carries a location response.
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    Resource.Error(msg ?: "empty data", body.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(body.code, body.msg)
                Resource.Error(body.msg, body.code)
            }
        } catch (e: Exception) {
            val he = e as? HttpException
            if (he != null && he.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, he.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), he?.code())
            }
        }
    }

    /** 买家售后单详情 */
    suspend fun fetchAfterSaleDetail(aftersaleNo: String): Resource<AfterSaleDetailData> {
        // An aftersaleNo that is empty after normalizing returns Error("aftersaleNo invalid")
        // before the detail request.
        val safe = aftersaleNo.requireNonNullAndNormalize().ifEmpty { return Resource.Error("aftersaleNo invalid") }
        return try {
            val body = api.getBuyerAfterSaleDetail(safe)
            if (body.isSuccess) {
                val msg = body.msg?.trim()?.takeIf { it.isNotBlank() }
                val data = body.data
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    Resource.Error(msg ?: "empty data", body.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(body.code, body.msg)
                Resource.Error(body.msg, body.code)
            }
        } catch (e: Exception) {
            val he = e as? HttpException
            if (he != null && he.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, he.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), he?.code())
            }
        }
    }

    suspend fun fetchMyShopIds(): Resource<Set<Long>> {
        val result: Resource<List<ShopData>> = try {
            // null is passed as the only argument to getMyShops.
            val response = api.getMyShops(null)
            if (response.isSuccess) {
                val data = response.data
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                if (data != null) {
                    Resource.Success(data, message)
                } else {
                    Resource.Error(message ?: "empty data", response.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            // A 401 without an active session is reported without a message
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
        // A Success list is reduced to its distinct positive shop ids, and the msg is not carried
        // over. For example, shops with ids 5, 0, 5 and 8 give {5, 8}. Error and Loading pass
        // through unchanged.
        return when (result) {
            is Resource.Success -> Resource.Success(
                result.data.map { it.shopId }.filter { it > 0 }.toSet()
            )
            is Resource.Error -> result
            Resource.Loading -> Resource.Loading
        }
    }

    suspend fun submitAfterSaleEvidence(
        aftersaleNo: String,
        description: String,
        evidence: List<String>
    ): Resource<Unit?> {
        val no = aftersaleNo.trim()
        // Urls are trimmed and blanks dropped before the checks below, so a list made only of
        // blank strings counts as empty evidence.
        val urls = evidence.map { it.trim() }.filter { it.isNotEmpty() }
        // aftersaleNo is checked before the evidence list. Each failure returns an Error with no
        // code and no request.
        if (no.isEmpty()) return Resource.Error("aftersaleNo invalid")
        if (urls.isEmpty()) return Resource.Error("evidence empty")
        return try {
            // description is trimmed and sent as the remark even when it ends up empty.
            val body = AfterSaleSupplementEvidenceRequest(
                aftersaleNo = no,
                evidenceUrls = urls,
                remark = description.trim()
            )
            val response = api.postTradeRefundBuyerSupplementEvidence(body)
            if (response.isSuccess) {
                val data = response.data
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                // The data itself is discarded: a present data gives Success(Unit) and a null one
                // gives Success(null), both with the trimmed msg.
                Resource.Success(if (data != null) Unit else null, message)
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    suspend fun fetchNearbySpirits(query: SpiritNearbyQuery): Resource<SpiritNearData> {
        return try {
            // city and keyword are left out when null, because the map type Any does not accept
            // null values. Coordinates and paging are always sent.
            val body = buildMap<String, Any> {
                put("lng", query.lng)
                put("lat", query.lat)
                query.city?.let { put("city", it) }
                query.keyword?.let { put("keyword", it) }
                put("pageNo", query.pageNo)
                put("pageSize", query.pageSize)
            }
            val response = api.postNearbySpirits(body)
            if (response.isSuccess) {
                val data = response.data
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                if (data != null) {
                    Resource.Success(data, message)
                } else {
                    Resource.Error(message ?: "empty data", response.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    suspend fun fetchNearbyPeople(query: PeopleNearbyQuery): Resource<PeopleNearData> {
        return try {
            // Every filter is put even when null, so the map holds null entries for unset filters
            // instead of leaving them out as fetchNearbySpirits does.
            val body = buildMap<String, Any?> {
                put("lng", query.lng)
                put("lat", query.lat)
                put("radius", query.radius)
                put("minRadius", query.minRadius)
                put("gender", query.gender)
                put("minAge", query.minAge)
                put("maxAge", query.maxAge)
                put("onlineStatus", query.onlineStatus)
                put("keyword", query.keyword)
                put("occupation", query.occupation)
                put("pageNo", query.pageNo)
                put("pageSize", query.pageSize)
            }
            val response = api.postNearbyUsers(body)
            if (response.isSuccess) {
                val data = response.data
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                if (data != null) {
                    Resource.Success(data, message)
                } else {
                    Resource.Error(message ?: "empty data", response.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    suspend fun updateCartChecked(
        userId: Long,
        isChecked: Boolean,
        shopId: Long? = null,
        cartIds: List<Long>?,
        cartType: Int,
        spiritUserId: Long? = null
    ): Resource<Unit> {
        return try {
            // shopId and cartIds are put even when null, so the map can hold null entries. The
            // cart keys from buildCartParams are merged in last.
            val body = buildMap<String, Any?> {
                put("userId", userId)
                put("checked", isChecked)
                put("shopId", shopId)
                put("cartIds", cartIds)
                putAll(buildCartParams(cartType, spiritUserId))
            }
            val response = api.postCartUpdateChecked(body)
            if (response.isSuccess) {
                val data = response.data
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                // Every successful reply becomes Success(Unit) with the trimmed msg, whatever data
                // the reply holds.
                Resource.Success(Unit, message)
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    /** Reports an ad-slot click in the repository's own scope; the caller does not wait and no result comes back. */
    fun reportSpiritAdClickFireAndForget(ad: OperationAd) {
        // Only ad.slotId is passed on. The launched coroutine runs on Dispatchers.IO in the
        // repository scope, and the function returns before the request starts or finishes.
        scope.launch { doPostSpiritAdSlotClick(ad.slotId) }
    }
}
