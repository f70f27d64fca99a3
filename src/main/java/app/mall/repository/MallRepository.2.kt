package app.mall.repository

import app.util3.AuthSession
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.mall.data.DeliverTrackingMapData
import com.ixrivel.feature.mall.data.ProductPageData
import com.ixrivel.feature.mall.data.ShopFavoriteData
import com.ixrivel.feature.mall.data.parseDeliverTrackingMapData
import com.ixrivel.feature.mall.network.MallApi
import retrofit2.HttpException

// Mall requests: delivery tracking, merchant registration SMS, favourite product and
// shop paging, default shipping address and spirit showcase delivery fee, each wrapped
// as a Resource.
internal class MallRepository(private val api: MallApi) {

    /**
     * 物流查询：将返回的字符串解析为 [DeliverTrackingMapData]。
     */
    suspend fun trackDelivery(orderId: String?): Resource<DeliverTrackingMapData> {
        val orderIdStr = (orderId ?: "").trim()
        // A null or blank id, such as "  ", returns an error with no message and makes no request.
        if (orderIdStr.isEmpty()) {
            return Resource.Error(null)
        }
        val result = try {
            val resp = api.getDeliverTrackingMap(orderIdStr)
            if (resp.isSuccess()) {
                val raw = resp.data
                // A blank or whitespace-only message becomes null, so the "empty data" fallback
                // below applies to it.
                val msg = resp.msg?.trim()?.takeIf { it.isNotBlank() }
                if (raw != null) {
                    Resource.Success(raw, msg)
                } else {
                    Resource.Error(msg ?: "empty data", resp.code)
                }
            } else {
                // Every non-success response goes through the re-login check before its message
                // and code are returned as the error.
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            // 未登录时的 401 不带提示信息
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                // Any other failure gets a mapped message; the code is set only for HTTP errors
                // and stays null for other exceptions.
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
        return when (result) {
            is Resource.Success -> {
                // Parsing is a second stage: the server message is dropped here, and text that
                // fails to parse becomes an error with neither message nor code.
                val parsed = parseDeliverTrackingMapData(result.data)
                if (parsed != null) {
                    Resource.Success(parsed)
                } else {
                    Resource.Error(null)
                }
            }
            is Resource.Error -> Resource.Error(result.msg, result.code)
            Resource.Loading -> Resource.Loading
        }
    }

    /**
     * 商家入驻：发送注册短信。
     */
    suspend fun sendRegisterSms(phone: String): Resource<Boolean> {
        return try {
            // The phone is only trimmed, so an empty value is still sent.
            val phoneStr = phone.trim()
            val body = mapOf("phone" to phoneStr)
            val resp = api.postMerchantRegisterSmsSend(body)
            if (resp.isSuccess()) {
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

    suspend fun fetchFavoriteProducts(
        userId: String,
        pageNum: Int,
        pageSize: Int
    ): Resource<ProductPageData> {
        return try {
            // pageNum and pageSize are sent as given, with no range checks.
            val body = mapOf("userId" to userId, "pageNum" to pageNum, "pageSize" to pageSize)
            val resp = api.postFavoriteProductsPage(body)
            if (resp.isSuccess()) {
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
            if (resp.isSuccess()) {
                val data = resp.data
                val msg = resp.msg?.trim()?.takeIf { it.isNotBlank() }
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    // Unlike the paging calls, a successful response without data still counts as
                    // success, carrying only the trimmed message.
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

    suspend fun fetchFavoriteShops(
        userId: String,
        pageNum: Int,
        pageSize: Int
    ): Resource<ShopFavoriteData> {
        return try {
            val body = mapOf("userId" to userId, "pageNum" to pageNum, "pageSize" to pageSize)
            val resp = api.postFavoriteShopsPage(body)
            if (resp.isSuccess()) {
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
        val result = try {
            val body = mapOf<String, Any?>(
                "showcaseItemId" to showcaseItemId,
                "deliveryFeeType" to deliveryFeeType
            )
            val resp = api.postSpiritShowcaseDeliveryFeeSet(body)
            when {
                resp.isSuccess() -> {
                    val data = resp.data
                    val msg = resp.msg?.trim()?.takeIf { it.isNotBlank() }
                    // A null data field still counts as success here, because the result is
                    // reduced to Unit below.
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
        // Whatever data and message the server returned, success is reported as Unit with no
        // message; errors pass through unchanged.
        return when (result) {
            is Resource.Success -> Resource.Success(Unit)
            is Resource.Error -> result
            Resource.Loading -> Resource.Loading
        }
    }
}
