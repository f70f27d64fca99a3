package app.mall.repository

import app.util3.CurrentUserHolder
import com.ixrivel.core.model.BaseResponse
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.mall.data.OrderListData
import com.ixrivel.feature.mall.data.TradeRefundBuyerAvailableTypesData
import com.ixrivel.feature.mall.network.MallApi
import retrofit2.HttpException

// Suspend calls that fetch the order list, confirm receipt, load refund reasons and available refund types,
// deduct spirit stock and delete cart items.
class MallRepository(
    private val api: MallApi
) {
    /**
     * Page arguments are always sent. bizType, orderStatus and timeRange are optional filters.
     */
    suspend fun getOrderList(
        userId: String,
        bizType: Int?,
        orderStatus: Int?,
        timeRange: Int?,
        pageNo: Int,
        pageSize: Int
    ): Resource<OrderListData> {
        return try {
            val body = mutableMapOf<String, Any?>(
                "userId" to userId,
                "pageNo" to pageNo,
                "pageSize" to pageSize
            )
            // Null filters are left out of the body rather than sent as null, so the server sees
            // no key at all.
            if (bizType != null) body.put("bizType", bizType)
            if (orderStatus != null) body.put("orderStatus", orderStatus)
            if (timeRange != null) body.put("timeRange", timeRange)
            val response = api.postTradeOrderList(body)
            if (response.isSuccess) {
                val data = response.data
                // The message is trimmed, and a blank one becomes null, so " ok " gives "ok" and "
                // " gives null.
                val msg = response.msg?.let { it.trim() }?.takeIf { !it.isBlank() }
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    // A success with no data is reported as an Error, carrying "empty data" unless
                    // the server sent a message.
                    Resource.Error(msg ?: "empty data", response.code)
                }
            } else {
                // Each non-success response is passed to notifyRequiresReLogin before the Error is
                // returned. The Error keeps the server msg untrimmed, unlike the success path.
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            // A 401 thrown while no user is logged in yields an Error with only the code and no
            // message. Every other exception gets a mapped message, plus the HTTP code when it is
            // an HttpException and null otherwise.
            val isHttp401 = e is HttpException && e.code() == 401
            if (isHttp401 && !CurrentUserHolder.isLoggedIn()) {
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
            val body = buildMap {
                put("userId", userId.trim())
                put("orderNo", orderNo.trim())
                // Type 2 sends spiritUserId and omits shopId, and every other type sends shopId
                // instead. So the id that goes unused may be passed blank.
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
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    // Unlike the list and refund calls, a success with no data still counts as
                    // Success, with null data.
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

    suspend fun getRefundReasons(): Resource<List<*>> {
        return try {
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
    ): Resource<Any?> {
        return try {
            val body = mapOf(
                "showcaseItemId" to showcaseItemId,
                "quantity" to quantity
            )
            val response = api.postSpiritInventoryDeductStock(body)
            if (response.isSuccess) {
                val data = response.data
                val msg = response.msg?.let { it.trim() }?.takeIf { !it.isBlank() }
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    // A success with no data counts as Success with null data, the same as
                    // confirmReceive.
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
        val qOrderNo = orderNo.trim()
        val qOrderItemNo = orderItemNo.trim()
        // The check runs after trimming, so "  " counts as empty. This Error has no code, and it
        // skips both the request and the re-login notice.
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
            val body = buildMap<String, Any?> {
                put("userId", userId)
                put("cartIds", cartIds)
                // These keys are added last, so any returned key named "userId" or "cartIds"
                // replaces the value put above.
                putAll(buildCartParams(this@MallRepository, type, spirit))
            }
            val response = api.postCartDelete(body)
            if (response.isSuccess) {
                val data = response.data
                val msg = response.msg?.let { it.trim() }?.takeIf { !it.isBlank() }
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    // No data maps to Unit, so callers of a successful delete always get a
                    // non-null value.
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
}
