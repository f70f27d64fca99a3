package app.mall.repository

import app.util3.CurrentUserHolder
import com.ixrivel.core.model.BaseResponse
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.mall.data.CategoryData
import com.ixrivel.feature.mall.data.MallSearchFilters
import com.ixrivel.feature.mall.data.SearchResultData
import com.ixrivel.feature.mall.data.SeckillData
import com.ixrivel.feature.mall.data.SeckillProductData
import com.ixrivel.feature.mall.network.MallApi
import retrofit2.HttpException

/**
 * Wraps MallApi calls as Resource results; every call catches exceptions and turns them into
 * Resource.Error instead of throwing.
 */
class MallRepository(
    private val api: MallApi
) {

    /** 商品多条件搜索 */
    suspend fun searchProducts(
        userId: Long,
        keyword: String,
        sortType: Int,
        filters: MallSearchFilters,
        pageNo: Int,
        pageSize: Int
    ): Resource<SearchResultData> {
        return try {
            val m = mutableMapOf<String, Any>()
            m["userId"] = userId
            m["keyword"] = keyword
            m["sortType"] = sortType
            m["pageNo"] = pageNo
            m["pageSize"] = pageSize
            // Filter entries are added last, so a filter key equal to one of the keys above
            // replaces that value.
            m.putAll(filters.toApiMap())
            val response = api.postSearchResult(m)
            if (response.isSuccess) {
                val data = response.data
                val msg = normalizeMsg(response.msg)
                // A successful response with no data is still reported as an error, with the
                // trimmed server message or "empty data", plus the server code.
                if (data != null) {
                    Resource.Success(data, msg)
                } else Resource.Error(msg ?: "empty data", response.code)
            } else {
                // Every failed response is first passed to the re-login check with its code and
                // raw message; the returned error keeps the untrimmed message.
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            handleException(e)
        }
    }

    suspend fun submitIdCardVerify(
        frontImageUrl: String,
        backImageUrl: String,
        realName: String,
        idCardNo: String
    ): Resource<Unit> {
        return try {
            // All four values are trimmed before sending.
            val m = mapOf(
                "frontImageUrl" to frontImageUrl.trim(),
                "backImageUrl" to backImageUrl.trim(),
                "realName" to realName.trim(),
                "idCardNo" to idCardNo.trim(),
            )
            val response = api.postSpiritIdCardVerify(m)
            if (response.isSuccess) {
                Resource.Success(
                    data = Unit,
                )
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            handleException(e)
        }
    }

    /** 场次下商品列表 */
    suspend fun getSeckillSessionProducts(
        sessionId: String,
        pageNo: Int,
        pageSize: Int,
    ): Resource<SeckillProductData> = try {
        val body = mapOf(
            "sessionId" to sessionId,
            "pageNo" to pageNo,
            "pageSize" to pageSize,
        )
        val response = api.postSeckillSessionProducts(body)
        if (response.isSuccess) response.data?.let {
            Resource.Success(it, normalizeMsg(response.msg))
        } ?: Resource.Error(normalizeMsg(response.msg) ?: "empty data", response.code)
        else {
            RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
            Resource.Error(response.msg, response.code)
        }
    } catch (e: Exception) {
        handleException(e)
    }

    /** 秒杀场次列表 */
    suspend fun getSeckillSessions(): Resource<SeckillData> = try {
        val response = api.getSeckillSessions()
        if (response.isSuccess) response.data?.let {
            Resource.Success(it, normalizeMsg(response.msg))
        } ?: Resource.Error(normalizeMsg(response.msg) ?: "empty data", response.code)
        else {
            RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
            Resource.Error(response.msg, response.code)
        }
    } catch (e: Exception) {
        handleException(e)
    }

    suspend fun getShippingAddresses(userId: String): Resource<List<*>> {
        return try {
            val response = api.postShippingAddressList(mapOf("userId" to userId))
            if (response.isSuccess) {
                val data = response.data
                val msg = normalizeMsg(response.msg)
                if (data != null) {
                    Resource.Success(data, msg)
                } else Resource.Error(msg ?: "empty data", response.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            handleException(e)
        }
    }

    /** 店铺商品分类 */
    suspend fun getShopCategories(shopId: String): Resource<List<*>> {
        return try {
            val response = api.postShopProductCategories(mapOf("shopId" to shopId))
            if (response.isSuccess) {
                val d = response.data
                val msg = normalizeMsg(response.msg)
                if (d != null) {
                    // Only the category list is returned on success, without the server message.
                    Resource.Success(d.categories)
                } else Resource.Error(msg ?: "empty data", response.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            handleException(e)
        }
    }

    /**
     * Null, empty or whitespace-only messages become null, so callers can fall back to a default;
     * "  ok " becomes "ok".
     */
    private fun normalizeMsg(msg: String?): String? {
        if (msg == null) return null
        val s = msg.trim()
        return if (s.isBlank()) null else s
    }

    private fun handleException(e: Exception): Resource.Error {
        // A 401 while no user is logged in returns an error with no message, so the message
        // mapping below is skipped and no error text is produced for it.
        if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
            return Resource.Error(msg = null, code = e.code())
        }
        // Non-HTTP exceptions get a mapped message but a null code.
        val msg = RetrofitManager.mapApiExceptionMessage(e)
        val code = when (e) {
            is HttpException -> e.code()
            else -> null
        }
        return Resource.Error(msg, code)
    }
}
