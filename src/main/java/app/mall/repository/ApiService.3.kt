package app.mall.repository

import app.util3.AuthSession
import app.util3.requireNonNullAndNormalize
import com.ixrivel.core.model.BaseResponse
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.mall.data.AfterSaleDetailData
import com.ixrivel.feature.mall.data.AfterSaleDirectInterveneRequest
import com.ixrivel.feature.mall.data.GuardLocationQueryResponse
import com.ixrivel.feature.mall.data.GuardRevokeRequest
import com.ixrivel.feature.mall.data.PayOrderResult
import com.ixrivel.feature.mall.data.SpiritFaceVerifyResult
import com.ixrivel.feature.mall.data.UnipayPayRequest
import com.ixrivel.feature.mall.network.MallApi
import retrofit2.HttpException

// Suspend functions that send mall requests through the API
// and turn each response into a Resource.
internal class ApiService(
    private val api: MallApi,
) {

    suspend fun postAfterSaleDirectIntervene(aftersaleNo: String): Resource<Unit?> {
        // An empty value after normalizing returns an error with no code, before any request is
        // sent; the `return` leaves the whole function.
        val safe = aftersaleNo.requireNonNullAndNormalize().ifEmpty { return Resource.Error("aftersaleNo invalid") }
        return try {
            val body = api.postTradeRefundBuyerDirectIntervene(AfterSaleDirectInterveneRequest(safe))
            if (body.isSuccess()) {
                // `data` may be null here and still counts as success, since this endpoint returns
                // `Unit?`. A blank or whitespace-only server message becomes null.
                Resource.Success(body.data, body.msg?.trim()?.takeIf { it.isNotBlank() })
            } else {
                // Every failed body goes through `notifyRequiresReLogin` with its code and message
                // before the error is returned, so the call order must stay.
                RetrofitManager.notifyRequiresReLogin(body.code, body.msg)
                Resource.Error(body.msg, body.code)
            }
        } catch (e: Exception) {
            // Only HTTP status failures carry a code. Any other exception maps to an error with a
            // null code.
            val he = e as? HttpException
            // A 401 while logged out carries no message
            if (he != null && he.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, he.code())
            } else {
                // The message comes from `mapApiExceptionMessage`, not from the raw exception.
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), he?.code())
            }
        }
    }

    suspend fun postUnipayPay(request: UnipayPayRequest): Resource<PayOrderResult?> {
        return try {
            val body = api.postUnipayPayOrder(request)
            if (body.isSuccess()) {
                val msg = body.msg?.trim()?.takeIf { it.isNotBlank() }
                val data = body.data
                // A successful body without data is still an error for this call, because callers
                // expect a non-null result.
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    // The error keeps the server's non-blank message, falling back to "empty
                    // data", and carries the success code from the body.
                    Resource.Error(msg ?: "empty data", body.code)
                }
            } else {
                // This follows the same failure path as the other calls: notify first, then return
                // the server's code and message.
                RetrofitManager.notifyRequiresReLogin(body.code, body.msg)
                Resource.Error(body.msg, body.code)
            }
        } catch (e: Exception) {
            val he = e as? HttpException
            // A 401 while logged out yields an error with no message, the same as
            // `postAfterSaleDirectIntervene`.
            if (he != null && he.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, he.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), he?.code())
            }
        }
    }

    suspend fun postGuardRevoke(token: String): Resource<Unit?> {
        val safe = token.requireNonNullAndNormalize().ifEmpty { return Resource.Error("token empty") }
        return try {
            val body = api.postTradeOrderGuardRevoke(GuardRevokeRequest(safe))
            if (body.isSuccess()) {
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

    suspend fun getSpiritFaceVerifyResult(bizNo: String): Resource<SpiritFaceVerifyResult?> {
        return try {
            // Unlike the token and `aftersaleNo` calls, `bizNo` is sent as given, without
            // normalizing or an empty check.
            val body = api.getSpiritFaceVerifyResult(bizNo)
            if (body.isSuccess()) {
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
        val safe = token.requireNonNullAndNormalize().ifEmpty { return Resource.Error("token empty") }
        return try {
            // The token is sent as the normalized value, not the raw argument.
            val body = api.getTradeOrderGuardLocation(safe)
            if (body.isSuccess()) {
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

    /** 买家售后单详情 */
    suspend fun fetchAfterSaleDetail(aftersaleNo: String): Resource<AfterSaleDetailData?> {
        val safe = aftersaleNo.requireNonNullAndNormalize().ifEmpty { return Resource.Error("aftersaleNo invalid") }
        return try {
            val body = api.getBuyerAfterSaleDetail(safe)
            if (body.isSuccess()) {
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
}
