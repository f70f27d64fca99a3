/*
 * Wraps MineApi calls into Resource results, and each fetch method handles the response the same
 * way. A successful response becomes Success carrying the data and the trimmed message, or blank
 * becomes null; a missing payload becomes an Error. A failed response first goes to
 * RetrofitManager.notifyRequiresReLogin and then becomes an Error with the server's message and
 * code. buildShopProducts builds product items from a shop and calls getProductImageUrl to fill in
 * any image URLs the shop lacks.
 */
package account

import app.util3.AuthSession
import com.ixrivel.core.model.Resource
import com.ixrivel.core.model.mall.CategoryProductData
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.user.data.FootprintPageData
import com.ixrivel.feature.user.data.MineShopProductItem
import com.ixrivel.feature.user.data.ShopInfo
import com.ixrivel.feature.user.data.storeProductIds
import com.ixrivel.feature.user.network.MineApi
import retrofit2.HttpException

class MineRepository {
    private val api: MineApi = RetrofitManager.create(MineApi::class.java)

    suspend fun getFootprints(shopKeyword: String?, limit: Int): Resource<FootprintPageData> {
        return try {
            // A blank keyword sends no filter: "  " becomes null, while " abc " becomes "abc".
            val filter = shopKeyword?.trim()?.takeIf { it.isNotEmpty() }
            val resp = api.getFootprintList(filter, limit)
            if (resp.isSuccess) {
                val msg = resp.msg?.trim()?.takeUnless { it.isBlank() }
                // The inner return leaves the whole function, so a successful response with null
                // data becomes an Error with the server message, or "empty data" if that message
                // is blank.
                Resource.Success(resp.data ?: return Resource.Error(msg ?: "empty data", resp.code), msg)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            // A 401 while AuthSession reports no login yields an Error with a null message, so no
            // text is shown; any other exception is mapped to a message and keeps its HTTP code,
            // if there is one.
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    suspend fun getMyShops(): Resource<List<ShopInfo>> {
        return try {
            val resp = api.getMyShops(null)
            if (resp.isSuccess) {
                val msg = resp.msg?.trim()?.takeUnless { it.isBlank() }
                Resource.Success(resp.data ?: return Resource.Error(msg ?: "empty data", resp.code), msg)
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

    /**
     * Returns an empty string instead of an error on any failure, error response, null data or
     * null image URL; otherwise it returns the trimmed primaryImageUrl.
     */
    suspend fun getProductImageUrl(productId: Long, shopId: Long): String {
        val resp = when (
            val r = try {
                val response = api.getProductBaseInfo(productId, shopId)
                if (response.isSuccess) {
                    Resource.Success(response.data ?: return "", response.msg?.trim()?.takeUnless { it.isBlank() })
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
        ) {
            is Resource.Success -> r.data
            is Resource.Error -> return ""
            // This branch is only here so the when covers all of Resource; the try above yields
            // only Success or Error.
            Resource.Loading -> return ""
        }
        return resp.primaryImageUrl?.trim().orEmpty()
    }

    suspend fun getSpiritShowcase(
        spiritUserId: String,
        pageNo: Int,
        pageSize: Int,
    ): Resource<CategoryProductData> {
        return try {
            // Sent as the request body, so these key names form the server contract.
            val row = mapOf(
                "spiritUserId" to spiritUserId,
                "pageNo" to pageNo,
                "pageSize" to pageSize,
            )
            val resp = api.postSpiritShowcaseList(row)
            if (resp.isSuccess) {
                val msg = resp.msg?.trim()?.takeUnless { it.isBlank() }
                Resource.Success(resp.data ?: return Resource.Error(msg ?: "empty data", resp.code), msg)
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

    /**
     * Builds the shop's product items; a product without a known image URL
     * gets it from the product base info.
     */
    suspend fun buildShopProducts(shop: ShopInfo, productsNum: Int): List<MineShopProductItem> {
        // A non-positive shopId yields an empty list without any request.
        if (shop.shopId <= 0) return emptyList()
        val ids = shop.storeProductIds(productsNum)
        if (ids.isEmpty()) return emptyList()
        // mapIndexed is inline, so the suspend image lookups run one after another, one request
        // per product without an image.
        return ids.mapIndexed { index, pid ->
            MineShopProductItem(
                pid,
                shop.shopId,
                shop.productImageUrls.getOrNull(index)?.trim().orEmpty().ifEmpty {
                    getProductImageUrl(pid, shop.shopId)
                },
            )
        }
    }
}
