package app.mall.repository

import app.util3.AuthSession
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.mall.data.PayOrderResult
import com.ixrivel.feature.mall.data.SpiritFaceVerifyInitRequest
import com.ixrivel.feature.mall.data.SpiritFaceVerifySession
import com.ixrivel.feature.mall.data.UnipayMergePayRequest
import com.ixrivel.feature.mall.network.MallApi
import retrofit2.HttpException

/**
 * Each method turns one MallApi call into a Resource and catches every Exception, so callers get
 * Success or Error instead of a throw. The error code comes from the body for a failed response,
 * from the HTTP status for HttpException, and is null otherwise.
 */
class MallRepository(
    val api: MallApi,
) {

    /**
     * A success body with null data is still reported as Error, carrying the server message if
     * present, else "empty data", plus the body's code.
     */
    suspend fun spiritFaceVerifyInit(request: SpiritFaceVerifyInitRequest): Resource<SpiritFaceVerifySession> = try {
        val response = api.postSpiritFaceVerifyInit(request)
        if (response.isSuccess) {
            val data = response.data
            // A blank or whitespace-only message becomes null, so callers never get empty text.
            val msg = response.msg?.trim()?.takeIf { it.isNotEmpty() }
            if (data != null) Resource.Success(data, msg)
            else Resource.Error(msg ?: "empty data", response.code)
        } else {
            // This runs before every failed-body Error, whatever the code. The raw, untrimmed
            // message is passed on.
            RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
            Resource.Error(response.msg, response.code)
        }
    } catch (e: Exception) {
        // A 401 while logged out yields an error without a message
        if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
            // This return leaves the function from inside the catch, so the mapped message below
            // is never built for this case.
            return Resource.Error<SpiritFaceVerifySession>(null, e.code())
        }
        // Failures other than HttpException, such as I/O errors, carry a null code.
        Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
    }

    suspend fun deleteShippingAddress(userId: String, addressId: String): Resource<Unit> = try {
        val body = mapOf(
            "userId" to userId,
            "addressId" to addressId,
        )
        val response = api.postDeleteShippingAddress(body)
        if (response.isSuccess) {
            val msg = response.msg?.trim()?.takeIf { it.isNotEmpty() }
            // Success here does not depend on a payload. Null data maps to Unit.
            if (response.data != null) Resource.Success(response.data, msg)
            else Resource.Success(Unit, msg)
        } else {
            RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
            Resource.Error(response.msg, response.code)
        }
    } catch (e: Exception) {
        // A 401 while logged out yields an error without a message
        if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
            return Resource.Error<Unit>(null, e.code())
        }
        Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
    }

    suspend fun productFavoriteAction(
        productId: String,
        userId: String,
        actionType: String,
    ): Resource<Unit> = try {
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
            return Resource.Error<Unit>(null, e.code())
        }
        Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
    }

    suspend fun deleteTradeOrder(orderNo: String, orderItemNo: String?): Resource<Unit> = try {
        val body = mutableMapOf<String, Any>(
            "orderNo" to orderNo.trim(),
        )
        // orderItemNo is sent only if it is non-blank after trimming. Otherwise the key is left
        // out of the body rather than sent empty.
        orderItemNo?.trim()?.takeIf { it.isNotEmpty() }?.let { body["orderItemNo"] = it }
        val response = api.postTradeOrderDelete(body)
        if (response.isSuccess) {
            val msg = response.msg?.trim()?.takeIf { it.isNotEmpty() }
            // Unlike the address and favorite calls, a missing payload here yields a Success
            // holding null rather than Unit.
            if (response.data != null) Resource.Success(response.data, msg)
            else Resource.Success(null, msg)
        } else {
            RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
            Resource.Error(response.msg, response.code)
        }
    } catch (e: Exception) {
        // A 401 while logged out yields an error without a message
        if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
            return Resource.Error<Unit>(null, e.code())
        }
        Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
    }

    suspend fun shopFavoriteAction(
        shopId: String,
        userId: String,
        actionType: String,
    ): Resource<Unit> = try {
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
            return Resource.Error<Unit>(null, e.code())
        }
        Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
    }

    suspend fun deliverSpiritTradeOrder(orderNo: String): Resource<Unit> = try {
        val body = mapOf("orderNo" to orderNo.trim())
        val response = api.postSpiritTradeOrderDeliver(body)
        if (response.isSuccess) {
            val msg = response.msg?.trim()?.takeIf { it.isNotEmpty() }
            // A missing payload yields a Success holding null, as in deleteTradeOrder.
            if (response.data != null) Resource.Success(response.data, msg)
            else Resource.Success(null, msg)
        } else {
            RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
            Resource.Error(response.msg, response.code)
        }
    } catch (e: Exception) {
        // A 401 while logged out yields an error without a message
        if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
            return Resource.Error<Unit>(null, e.code())
        }
        Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
    }

    /**
     * As in spiritFaceVerifyInit, a success body without data becomes Error.
     */
    suspend fun mergePayOrder(request: UnipayMergePayRequest): Resource<PayOrderResult> = try {
        val response = api.postUnipayMergePayOrder(request)
        if (response.isSuccess) {
            val data = response.data
            val msg = response.msg?.trim()?.takeIf { it.isNotEmpty() }
            if (data != null) Resource.Success(data, msg)
            else Resource.Error(msg ?: "empty data", response.code)
        } else {
            RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
            Resource.Error(response.msg, response.code)
        }
    } catch (e: Exception) {
        // A 401 while logged out yields an error without a message
        if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
            return Resource.Error<PayOrderResult>(null, e.code())
        }
        Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
    }

}
