package app.mall.repository

import app.util3.AuthSession
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.mall.data.AfterSaleRefundCalcData
import com.ixrivel.feature.mall.data.OrderFreightCalculateData
import com.ixrivel.feature.mall.data.OrderFreightCalculateRequest
import com.ixrivel.feature.mall.data.OrderListData
import com.ixrivel.feature.mall.data.SpiritUserCenterInfo
import com.ixrivel.feature.mall.data.SpiritWorkbenchStats
import com.ixrivel.feature.mall.data.TradeRefundBuyerApplyRequest
import com.ixrivel.feature.mall.network.MallApi
import retrofit2.HttpException

// Mall repository: suspending requests that call the mall API for refunds, trade
// orders, workbench data and freight, and turn each response or failure into a Resource.
class MallRepository(@JvmField val api: MallApi) {

    /**
     * Unlike the other calls, a successful response with null data is still a success, because the
     * result type allows a null String.
     */
    suspend fun applyTradeRefund(request: TradeRefundBuyerApplyRequest): Resource<String?> {
        return try {
            val response = api.postTradeRefundBuyerApply(request)
            if (response.isSuccess) {
                // The server message is trimmed, and a blank one becomes null so that no empty
                // text rides along with the success.
                val msg = response.msg?.trim()?.takeIf { it.isNotBlank() }
                Resource.Success(response.data, msg)
            } else {
                // The re-login check runs on every failed response, before the error is built, and
                // it is given the raw code and message.
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            // A 401 while no session is logged in returns an error with no message, so the caller
            // gets only the code and no mapped text to show.
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                // Non-HTTP failures, such as I/O or parse errors, get a mapped message and a null
                // code.
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    /**
     * Builds the request body as a map, so only pageNo, pageSize and an optional orderStatus are
     * sent.
     */
    suspend fun getSpiritTradeOrderList(
        orderStatus: Int?,
        pageNo: Int,
        pageSize: Int
    ): Resource<OrderListData> {
        return try {
            val body = mutableMapOf<String, Any?>(
                "pageNo" to pageNo,
                "pageSize" to pageSize
            ).apply {
                // When no status is given, the key is left out of the body instead of being sent
                // as null.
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
                    // A success flag with no data becomes an error. It keeps the server code and
                    // uses "empty data" when the server sent no usable message.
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
        val on = orderNo.trim()
        val itemNo = orderItemNo.trim()
        // Blank or whitespace-only ids are rejected before any request is made, and this error
        // carries no code.
        if (on.isEmpty() || itemNo.isEmpty()) {
            return Resource.Error("orderNo/orderItemNo invalid")
        }
        return try {
            // The trimmed ids are sent, so " A1 " goes out as "A1".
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

    /**
     * The date strings are passed through unchanged, and the format is left to the server.
     */
    suspend fun getSpiritWorkbenchStats(startDate: String, endDate: String): Resource<SpiritWorkbenchStats> {
        return try {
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
}
