package app.mall.repository

import app.util3.CurrentUserHolder
import common.JsonHelper
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.mall.data.AfterSaleCancelRequest
import com.ixrivel.feature.mall.data.AfterSaleConfirmExchangeRequest
import com.ixrivel.feature.mall.data.OrderDetailData
import com.ixrivel.feature.mall.data.SeckillProductData
import com.ixrivel.feature.mall.data.SpiritWorkbenchWorkStatus
import com.ixrivel.feature.mall.network.MallApi
import retrofit2.HttpException

/**
 * The API defaults to RetrofitManager.mallApi, and another MallApi can be passed in.
 */
class MallRepository(
    private val api: MallApi = RetrofitManager.mallApi
) {
    suspend fun cancelAfterSale(aftersaleNo: String): Resource<Unit?> {
        val id = aftersaleNo.trim()
        // An id that is blank after trimming is rejected before any request. The trimmed id is
        // what gets sent.
        if (id.isEmpty()) return Resource.Error("aftersaleNo invalid")
        return try {
            val resp = api.postTradeRefundBuyerCancel(AfterSaleCancelRequest(aftersaleNo = id))
            if (resp.isSuccess()) {
                // A blank or whitespace-only server message becomes null, so Success never carries
                // an empty string.
                val msg = resp.msg?.trim()?.takeIf { it.isNotBlank() }
                // A missing data payload still counts as success for these Unit? actions. Only a
                // failed business code produces an Error.
                resp.data?.let { Resource.Success(it, msg) } ?: Resource.Success(null, msg)
            } else {
                // Every failed business response passes its code and message here first. The Error
                // returned below keeps the same code.
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (t: Exception) {
            // A 401 while no user is logged in returns an error with a null message and only the
            // status code, so no mapped text is produced. Every other exception goes through
            // mapApiExceptionMessage.
            if (t is HttpException && t.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(message = null, errorCode = t.code())
            } else {
                // The error code is the HTTP status only for HttpException. Other exceptions, such
                // as I/O failures, carry a null code.
                Resource.Error(RetrofitManager.mapApiExceptionMessage(t), (t as? HttpException)?.code())
            }
        }
    }

    suspend fun getWorkbenchStatus(): Resource<SpiritWorkbenchWorkStatus> {
        return try {
            val resp = api.getSpiritWorkbenchWorkStatus()
            if (resp.isSuccess()) {
                val msg = resp.msg?.trim()?.takeIf { it.isNotBlank() }
                // A successful response without data becomes an Error that keeps resp.code. Its
                // message is the server text, or "empty data" when that is blank.
                resp.data?.let { Resource.Success(it, msg) }
                    ?: Resource.Error(msg ?: "empty data", resp.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (t: Exception) {
            if (t is HttpException && t.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(message = null, errorCode = t.code())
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
            val body = buildMap {
                put("userId", userId)
                put("orderNo", orderNo)
                // cancelReason is left out of the body when it is null or blank after trimming,
                // e.g. "  " sends no key. userId and orderNo are sent untrimmed.
                cancelReason?.trim()?.takeIf { it.isNotEmpty() }?.let { put("cancelReason", it) }
            }
            val resp = api.postTradeOrderCancel(body)
            if (resp.isSuccess()) {
                val msg = resp.msg?.trim()?.takeIf { it.isNotBlank() }
                resp.data?.let { Resource.Success(it, msg) } ?: Resource.Success(null, msg)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (t: Exception) {
            if (t is HttpException && t.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(message = null, errorCode = t.code())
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
            val body = mapOf(
                "sortType" to sortType,
                "pageNo" to pageNo,
                "pageSize" to pageSize,
            )
            val resp = api.postSubsidyActivityCurrent(body)
            if (resp.isSuccess()) {
                val msg = resp.msg?.trim()?.takeIf { it.isNotBlank() }
                resp.data?.let { Resource.Success(it, msg) }
                    ?: Resource.Error(msg ?: "empty data", resp.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (t: Exception) {
            if (t is HttpException && t.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(message = null, errorCode = t.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(t), (t as? HttpException)?.code())
            }
        }
    }

    suspend fun clearSearchHistory(userId: Long): Resource<Unit> {
        return try {
            val body = JsonHelper.singletonMapOf("userId" to userId)
            val resp = api.postSearchHistoryClear(body)
            if (resp.isSuccess()) {
                val msg = resp.msg?.trim()?.takeIf { it.isNotBlank() }
                // The return type is non-null Unit, so a null payload is replaced with Unit.
                resp.data?.let { Resource.Success(it, msg) } ?: Resource.Success(Unit, msg)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (t: Exception) {
            if (t is HttpException && t.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(message = null, errorCode = t.code())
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
            val body = mutableMapOf(
                "userId" to userId,
                "orderNo" to orderNo,
            )
            // shopId is added only when it is non-blank after trimming. The trimmed value is sent.
            shopId.trim().takeIf { it.isNotEmpty() }?.let { body["shopId"] = it }
            val resp = api.postTradeOrderDetail(body)
            if (resp.isSuccess()) {
                val msg = resp.msg?.trim()?.takeIf { it.isNotBlank() }
                resp.data?.let { Resource.Success(it, msg) }
                    ?: Resource.Error(msg ?: "empty data", resp.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (t: Exception) {
            if (t is HttpException && t.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(message = null, errorCode = t.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(t), (t as? HttpException)?.code())
            }
        }
    }

    suspend fun confirmExchange(aftersaleNo: String): Resource<Unit?> {
        val id = aftersaleNo.trim()
        // Same rule as cancelAfterSale: a blank id is rejected before the request, and the trimmed
        // value is sent.
        if (id.isEmpty()) return Resource.Error("aftersaleNo invalid")
        return try {
            val resp = api.postTradeRefundBuyerConfirmExchange(AfterSaleConfirmExchangeRequest(aftersaleNo = id))
            if (resp.isSuccess()) {
                val msg = resp.msg?.trim()?.takeIf { it.isNotBlank() }
                resp.data?.let { Resource.Success(it, msg) } ?: Resource.Success(null, msg)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (t: Exception) {
            if (t is HttpException && t.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(message = null, errorCode = t.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(t), (t as? HttpException)?.code())
            }
        }
    }
}
