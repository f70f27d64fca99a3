package app.mall.repository

import app.util3.CurrentUserHolder
import android.content.Context
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.mall.data.CartData
import com.ixrivel.feature.mall.data.DeliverDetailData
import com.ixrivel.feature.mall.data.GuardLocationReportRequest
import com.ixrivel.feature.mall.network.MallApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import retrofit2.HttpException

/**
 * 商城模块 Repository
 *
 * 提供购物车、订单等业务的数据访问
 */
class MallRepository(private val appContext: Context) {

    private val api = RetrofitManager.create(MallApi::class.java)

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * 购物车列表
     */
    suspend fun fetchCartList(userId: String, cartType: Int, spiritUserId: Long? = null): Resource<CartData> {
        return try {
            val params = buildMap {
                put("userId", userId)
                put("cartType", cartType.toString())
                // spiritUserId is sent only for cartType 3 and only when it is positive. A null,
                // zero or negative id is left out of the request.
                if (cartType == 3 && spiritUserId != null && spiritUserId > 0) {
                    put("spiritUserId", spiritUserId.toString())
                }
            }
            val response = api.postCartList(params)
            if (response.isSuccess) {
                val data = response.data ?: Unit as? CartData
                // A success with null data is turned into an Error. It carries the trimmed server
                // msg, or "empty data" when msg is blank, plus the server code. The inline return
                // leaves the whole function, so no Success is built.
                Resource.Success(data ?: return Resource.Error(response.msg?.trim()?.takeIf { it.isNotEmpty() } ?: "empty data", response.code), response.msg?.trim()?.takeIf { it.isNotEmpty() })
            } else {
                // A business failure is reported to notifyRequiresReLogin with the raw code and
                // msg before the Error is returned. The msg here is not trimmed.
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            // A 401 while no user is logged in yields an Error with no message, so callers show no
            // prompt. Any other exception gets a mapped message, and the HTTP code is null when
            // the exception is not an HttpException.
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
            val body = mapOf(
                "productId" to productId,
                "shopId" to shopId,
            )
            val response = api.postFootprintRecord(body)
            if (response.isSuccess) {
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
            val params = buildMap {
                put("userId", userId)
                put("cartType", cartType.toString())
                if (cartType == 3 && spiritUserId != null && spiritUserId > 0) {
                    put("spiritUserId", spiritUserId.toString())
                }
            }
            val response = api.postCartSkuCount(params)
            if (response.isSuccess) {
                val cart = response.data ?: Unit as? CartData
                // Same as the cart list: null data becomes an Error with the trimmed msg or "empty
                // data" and the server code.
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
            val body = mutableMapOf("orderNo" to orderNo.trim())
            // A blank or whitespace-only reason omits rejectReason entirely rather than sending an
            // empty string.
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
            // The order number is trimmed before it is used as the lookup key.
            val response = api.getDeliverDetailByOrderNo(orderNo.trim())
            if (response.isSuccess) {
                // Null data returns an Error from the function before Success is built.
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
        lat: Double,
        lng: Double,
        locatedAt: Long?,
        accuracy: Int?,
        locationText: String?,
        speed: Double?,
    ): Resource<Boolean> {
        val safeToken = token.trim()
        // A blank token fails locally without any request, and the Error carries no code.
        if (safeToken.isEmpty()) return Resource.Error("token empty")
        return try {
            // A whitespace-only locationText is sent as null. lat, lng and the other optional
            // fields are passed unchanged.
            val body = GuardLocationReportRequest(
                token = safeToken,
                lat = lat,
                lng = lng,
                locatedAt = locatedAt,
                accuracy = accuracy,
                locationText = locationText?.trim()?.takeIf { it.isNotEmpty() },
                speed = speed,
            )
            val response = api.postTradeOrderGuardLocation(body)
            if (response.isSuccess) {
                Resource.Success(response.data, response.msg?.trim()?.takeIf { it.isNotEmpty() })
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            // A 401 while logged out returns a code without a message, as in the other calls.
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    private fun buildCartParams(cartType: Int, spiritUserId: Long?): Map<String, Any?> {
        return buildMap<String, Any?> {
            put("cartType", cartType)
            if (cartType == 3 && spiritUserId != null && spiritUserId > 0) put("spiritUserId", spiritUserId)
        }
    }
}
