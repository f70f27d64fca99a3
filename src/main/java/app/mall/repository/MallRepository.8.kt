package app.mall.repository

import app.util3.CurrentUserHolder
import com.ixrivel.core.model.Resource
import com.ixrivel.core.model.UserRealNamePrefill
import com.ixrivel.core.model.mall.CategoryProductData
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.mall.data.AfterSaleAppealRequest
import com.ixrivel.feature.mall.data.OrderDetailData
import com.ixrivel.feature.mall.network.MallApi
import retrofit2.HttpException

/**
 * Wraps MallApi calls in Resource. Exceptions from a call come back as Resource.Error rather than
 * being thrown, and input checks return errors without a network call.
 */
class MallRepository(
    private val api: MallApi,
) {

    suspend fun appealAfterSale(
        aftersaleNo: String,
        appealReason: String,
        evidenceImages: List<String>,
    ): Resource<Any?> {
        val no = aftersaleNo.trim()
        val reason = appealReason.trim()
        // The number is checked before the reason, so when both are blank the error names
        // aftersaleNo. Neither check sends a request.
        if (no.isEmpty()) {
            return Resource.Error("aftersaleNo invalid")
        }
        if (reason.isEmpty()) {
            return Resource.Error("appeal reason empty")
        }
        val retrofitManager = RetrofitManager
        return try {
            val response = api.postTradeRefundBuyerAppeal(
                AfterSaleAppealRequest(
                    aftersaleNo = no,
                    appealReason = reason,
                    evidenceImages = evidenceImages
                        .map { it.trim() }
                        .filter { it.isNotEmpty() },
                )
            )
            if (response.isSuccess()) {
                // Here null data still counts as success. A blank or whitespace-only msg becomes a
                // null message.
                Resource.Success(
                    data = response.data,
                    message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                )
            } else {
                // Every non-success business response goes to notifyRequiresReLogin with its code
                // and raw msg, whatever the code, before the error is built. The error keeps msg
                // untrimmed, unlike the success path.
                retrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(message = response.msg, errorCode = response.code)
            }
        } catch (e: Exception) {
            // A 401 while no user is logged in gives an error with the code and no message. Any
            // other exception gets the message from mapApiExceptionMessage, plus the HTTP status
            // when it is an HttpException, or null otherwise.
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(message = null, errorCode = e.code())
            } else {
                Resource.Error(
                    message = retrofitManager.mapApiExceptionMessage(e),
                    errorCode = (e as? HttpException)?.code(),
                )
            }
        }
    }

    suspend fun fetchRealnamePrefill(): Resource<UserRealNamePrefill?> {
        val retrofitManager = RetrofitManager
        return try {
            val response = api.getSpiritRealnamePrefill()
            if (response.isSuccess()) {
                val data = response.data
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                // A successful response with null data counts as a failure. The message becomes
                // the server text or "empty data", with the response code.
                if (data != null) {
                    Resource.Success(data = data, message = message)
                } else {
                    Resource.Error(message = message ?: "empty data", errorCode = response.code)
                }
            } else {
                retrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(message = response.msg, errorCode = response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(message = null, errorCode = e.code())
            } else {
                Resource.Error(
                    message = retrofitManager.mapApiExceptionMessage(e),
                    errorCode = (e as? HttpException)?.code(),
                )
            }
        }
    }

    suspend fun applySpiritRefund(
        orderNo: String,
        refundReason: String,
    ): Resource<Any?> {
        val no = orderNo.trim()
        val reason = refundReason.trim()
        // When both are blank, the error reports orderNo first, and no request is made.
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
            if (response.isSuccess()) {
                Resource.Success(
                    data = response.data,
                    message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                )
            } else {
                retrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(message = response.msg, errorCode = response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(message = null, errorCode = e.code())
            } else {
                Resource.Error(
                    message = retrofitManager.mapApiExceptionMessage(e),
                    errorCode = (e as? HttpException)?.code(),
                )
            }
        }
    }

    /** 炫耀榜列表。 */
    suspend fun fetchShowcaseList(
        sortType: Int,
        pageNo: Int,
        pageSize: Int,
    ): Resource<CategoryProductData?> {
        val retrofitManager = RetrofitManager
        return try {
            // Paging and sort values are passed to the server as given, with no range checks.
            val body = mapOf(
                "sortType" to sortType,
                "pageNo" to pageNo,
                "pageSize" to pageSize,
            )
            val response = api.postSpiritShowcaseList(body)
            if (response.isSuccess()) {
                val data = response.data
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                if (data != null) {
                    Resource.Success(data = data, message = message)
                } else {
                    Resource.Error(message = message ?: "empty data", errorCode = response.code)
                }
            } else {
                retrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(message = response.msg, errorCode = response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(message = null, errorCode = e.code())
            } else {
                Resource.Error(
                    message = retrofitManager.mapApiExceptionMessage(e),
                    errorCode = (e as? HttpException)?.code(),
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
        // userId must parse as a positive Long after trimming: " 42 " gives 42, while "0", "-7"
        // and "abc" are rejected before any request. The other fields are only trimmed, so an
        // empty orderNo is sent as "", and refundAmount is sent unchanged.
        val uid = userId.trim().toLongOrNull()
        if (uid == null || uid <= 0L) {
            return Resource.Error("userId invalid")
        }
        val retrofitManager = RetrofitManager
        return try {
            val response = api.postTradeRefundApply(
                mapOf(
                    "userId" to uid,
                    "orderNo" to orderNo.trim(),
                    "orderItemNo" to orderItemNo.trim(),
                    "refundAmount" to refundAmount,
                    "refundReason" to refundReason.trim(),
                )
            )
            if (response.isSuccess()) {
                Resource.Success(
                    data = response.data,
                    message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                )
            } else {
                retrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(message = response.msg, errorCode = response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(message = null, errorCode = e.code())
            } else {
                Resource.Error(
                    message = retrofitManager.mapApiExceptionMessage(e),
                    errorCode = (e as? HttpException)?.code(),
                )
            }
        }
    }

    suspend fun fetchOrderDetail(orderNo: String): Resource<OrderDetailData?> {
        val retrofitManager = RetrofitManager
        return try {
            // orderNo is trimmed but not checked, so a blank value is still sent as "".
            val body = mapOf("orderNo" to orderNo.trim())
            val response = api.postSpiritTradeOrderDetail(body)
            if (response.isSuccess()) {
                val data = response.data
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                if (data != null) {
                    Resource.Success(data = data, message = message)
                } else {
                    Resource.Error(message = message ?: "empty data", errorCode = response.code)
                }
            } else {
                retrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(message = response.msg, errorCode = response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(message = null, errorCode = e.code())
            } else {
                Resource.Error(
                    message = retrofitManager.mapApiExceptionMessage(e),
                    errorCode = (e as? HttpException)?.code(),
                )
            }
        }
    }
}
