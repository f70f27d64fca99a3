package app.mall.repository

import app.util3.CurrentUserHolder
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.mall.data.OrderAvailableCouponsRequest
import com.ixrivel.feature.mall.network.MallApi
import retrofit2.HttpException

/**
 * Each method turns a MallApi call into a Resource. Any Exception thrown by the call is caught and
 * returned as Resource.Error, never rethrown. A success always comes back as Resource.Success.
 */
class MallRepository {

    /**
     * The MallApi instance is created once for each repository and shared by all of its calls.
     */
    val api = RetrofitManager.create<MallApi>()

    suspend fun getAvailableCoupons(
        request: OrderAvailableCouponsRequest
    ): Resource<*> {
        return try {
            val response = api.postOrderAvailableCoupons(request)
                if (response.isSuccess()) {
                    val data = response.data
                    // Trimming first turns a whitespace-only msg into null. For example, "  "
                    // becomes null and " ok " becomes "ok".
                    val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                    // A success code with null data is reported as an Error. The server message is
                    // used if it is present; otherwise the error reads "empty data".
                    if (data == null) {
                        return Resource.Error(message = message ?: "empty data", code = response.code)
                    }
                    return Resource.Success(data, message)
                }
            // Every non-success response code goes to notifyRequiresReLogin before the error is
            // returned. The raw, untrimmed msg is passed both there and into the Error.
            RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
            Resource.Error(message = response.msg, code = response.code)
        } catch (e: Exception) {
            val http = e as? HttpException
            // A 401 while no user is logged in returns an error with a null message and skips
            // mapApiExceptionMessage, so there is no error text for this case. Every method in
            // this class repeats the same check.
            if (http?.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                return Resource.Error(
                    message = null,
                    code = http.code()
                )
            }
            val message = RetrofitManager.mapApiExceptionMessage(e)
            // The code is null for failures that are not HttpException, such as I/O errors. It is
            // the HTTP status for HttpException.
            Resource.Error(message = message, code = (e as? HttpException)?.code())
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
            val params = buildMap<String, Any?> {
                put("userId", userId)
                put("cartId", cartId)
                put("quantity", quantity)
                // These entries are added last, so a key from buildCartParams that matches userId,
                // cartId or quantity replaces the value put above.
                putAll(buildCartParams(productId, skuId))
            }
            val response = api.postCartUpdateQuantity(params)
                if (response.isSuccess()) {
                    // A successful response with no payload becomes Unit, so Success always holds
                    // non-null data here. A null payload is never an error for this call.
                    val data = response.data ?: Unit
                    val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                    return Resource.Success(data, message)
                }
            RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
            Resource.Error(message = response.msg, code = response.code)
        } catch (e: Exception) {
            val http = e as? HttpException
            if (http?.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                return Resource.Error(
                    message = null,
                    code = http.code()
                )
            }
            val message = RetrofitManager.mapApiExceptionMessage(e)
            Resource.Error(message = message, code = (e as? HttpException)?.code())
        }
    }

    suspend fun getPointProductPage(
        sortType: Int,
        pageNo: Int,
        pageSize: Int
    ): Resource<*> {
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
                if (response.isSuccess()) {
                    val data = response.data
                    val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                    if (data == null) {
                        // The fallback text is used only when the server sent no non-blank
                        // message.
                        return Resource.Error(message = message ?: "empty data", code = response.code)
                    }
                    return Resource.Success(data, message)
                }
            RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
            Resource.Error(message = response.msg, code = response.code)
        } catch (e: Exception) {
            val http = e as? HttpException
            if (http?.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                return Resource.Error(
                    message = null,
                    code = http.code()
                )
            }
            val message = RetrofitManager.mapApiExceptionMessage(e)
            Resource.Error(message = message, code = (e as? HttpException)?.code())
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
            val response = api.postUpdateShippingAddress(
                mapOf(
                    "userId" to userId,
                    "addressId" to addressId,
                    "receiverName" to receiverName,
                    "receiverPhone" to receiverPhone,
                    "provinceId" to provinceId,
                    "cityId" to (Nb.l_2.j(cityId) ?: cityId),
                    "districtId" to (Nb.l_2.j(districtId) ?: districtId),
                    "addressDetail" to addressDetail,
                    "isDefault" to isDefault
                )
            )
            if (response.isSuccess()) {
                val data = response.data ?: Unit
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                return Resource.Success(data, message)
            }
            RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
            Resource.Error(message = response.msg, code = response.code)
        } catch (e: Exception) {
            val http = e as? HttpException
            if (http?.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                return Resource.Error(
                    message = null,
                    code = http.code()
                )
            }
            val message = RetrofitManager.mapApiExceptionMessage(e)
            Resource.Error(message = message, code = (e as? HttpException)?.code())
        }
    }

    suspend fun getProductBaseInfo(
        productId: Long,
        skuId: Long,
        deviceCode: String,
        terminal: String,
        userId: Long?
    ): Resource<*> {
        return try {
            val response = api.getProductBaseInfo(
                productId = productId,
                skuId = skuId,
                deviceCode = deviceCode,
                terminal = terminal,
                userId = userId?.takeIf { it > 0L }
            )
            if (response.isSuccess()) {
                val data = response.data
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                if (data == null) {
                    return Resource.Error(message = message ?: "empty data", code = response.code)
                }
                return Resource.Success(data, message)
            }
            RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
            Resource.Error(message = response.msg, code = response.code)
        } catch (e: Exception) {
            val http = e as? HttpException
            if (http?.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                return Resource.Error(
                    message = null,
                    code = http.code()
                )
            }
            val message = RetrofitManager.mapApiExceptionMessage(e)
            Resource.Error(message = message, code = (e as? HttpException)?.code())
        }
    }

    /**
     * cityId and districtId are sent as Long here, while updateShippingAddress sends them as
     * String values.
     */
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
            if (response.isSuccess()) {
                val data = response.data
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                // Unlike the other calls, this Success can carry null data, so callers must accept
                // a null payload.
                return Resource.Success(data, message)
            }
            RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
            Resource.Error(message = response.msg, code = response.code)
        } catch (e: Exception) {
            val http = e as? HttpException
            if (http?.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                return Resource.Error(
                    message = null,
                    code = http.code()
                )
            }
            val message = RetrofitManager.mapApiExceptionMessage(e)
            Resource.Error(message = message, code = (e as? HttpException)?.code())
        }
    }
}
