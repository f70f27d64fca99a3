package app.mall.repository

import android.content.Context
import app.util3.AuthSession
import app.util3.requireNonNullAndNormalize
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.mall.data.MallSpiritAdSlotDto
import com.ixrivel.feature.mall.data.ProductPageData
import com.ixrivel.feature.mall.data.SpiritApplyStatusData
import com.ixrivel.feature.mall.data.toOperationAd
import com.ixrivel.feature.mall.network.MallApi
import ads.OperationAd
import retrofit2.HttpException

/**
 * Mall API calls, each wrapped into a [Resource] result.
 */
class ApiService(private val context: Context, private val api: MallApi) {

    // ─── Mall API ────────────────────────────────────────────────────────

    suspend fun acceptSpiritOrder(orderNo: String): Resource<Boolean?> {
        return try {
            // The trimmed number is sent even when empty, and nothing is rejected locally.
            val orderNo = orderNo.trim()
            val param = mapOf("orderNo" to orderNo)
            val response = api.postSpiritTradeOrderAccept(param)
            // Success here may hold null data, because the body is passed through unchecked.
            if (response.isSuccess) {
                // A blank or whitespace-only message becomes null, so Success carries no message.
                val msg = response.msg?.trim()?.takeUnless { it.isBlank() }
                Resource.Success(response.data, msg)
            } else {
                // This runs for every non-success business response, before the error is returned.
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            // A 401 while logged out becomes an Error with a null message, so no mapped text
            // reaches the UI. Any other exception gets a mapped message, plus the HTTP code only
            // when it is an HttpException.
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
            val form = mapOf(
                "shopId" to shopId,
                "frontCategoryId" to frontCategoryId,
                "pageNum" to pageNum.toString(),
                "pageSize" to pageSize.toString(),
            )
            val response = api.postShopProductsPage(form)
            if (response.isSuccess) {
                val msg = response.msg?.trim()?.takeUnless { it.isBlank() }
                // A success with null data is returned as an Error, using the server message or
                // "empty data". The return leaves the function from inside try.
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
     * Every failure, including an error response or a null body, ends as an empty list and never
     * throws. An exception from requireNonNullAndNormalize is raised before the try, so it reaches
     * the caller.
     */
    suspend fun getSpiritAdSlots(pageKey: String): List<OperationAd> {
        val normalized = pageKey.requireNonNullAndNormalize()
        val result = try {
            // An empty normalized key is sent as a null query value instead of an empty string.
            val queryPageKey = normalized.takeIf { it.isNotEmpty() }
            val response = api.getSpiritAdSlotList(pageKey = queryPageKey)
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
        // DTOs that toOperationAd maps to null are dropped. The rest are sorted ascending by sort,
        // and sortedBy is stable, so ties keep server order.
        return when (result) {
            is Resource.Success -> result.data.orEmpty()
                .mapNotNull { dto: MallSpiritAdSlotDto -> dto.toOperationAd(normalized) }
                .sortedBy { it.sort }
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
            val request = buildMap<String, Any> {
                put("userId", userId)
                put("shopId", shopId)
                put("productId", productId)
                put("skuId", skuId)
                put("quantity", quantity)
                put("cartType", cartType)
                // spiritUserId is silently dropped unless cartType is 3 and it is positive. For
                // example, cartType 1 with spiritUserId 42, or cartType 3 with 0, sends no
                // spiritUserId.
                if (cartType == 3 && spiritUserId != null && spiritUserId > 0) {
                    put("spiritUserId", spiritUserId)
                }
            }
            val response = api.postCartAdd(request)
            if (response.isSuccess) {
                val msg = response.msg?.trim()?.takeUnless { it.isBlank() }
                // A null body still counts as success and maps to Unit.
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
            val request = buildMap<String, Any> {
                put("orderNo", orderNo)
                put("bizType", bizType)
                put("productScore", productScore)
                put("deliveryScore", deliveryScore)
                // Content is trimmed, and whitespace-only content leaves the key out entirely.
                val normalizedContent = content.trim()
                if (normalizedContent.isNotEmpty()) {
                    put("content", normalizedContent)
                }
                // Unlike addToCart, serviceScore and spiritUserId are sent whenever non-null,
                // including 0.
                if (serviceScore != null) {
                    put("serviceScore", serviceScore)
                }
                if (spiritUserId != null) {
                    put("spiritUserId", spiritUserId)
                }
                // Only empty strings are omitted here. A whitespace-only id is sent untrimmed.
                shopId?.takeIf { it.isNotEmpty() }?.let { put("shopId", it) }
                productId?.takeIf { it.isNotEmpty() }?.let { put("productId", it) }
                orderItemNo?.takeIf { it.isNotEmpty() }?.let { put("orderItemNo", it) }
            }
            val response = api.postProductCommentAdd(request)
            if (response.isSuccess) {
                val msg = response.msg?.trim()?.takeUnless { it.isBlank() }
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

}
