package repository

import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.mall.data.AfterSaleSupplementEvidenceRequest
import com.ixrivel.feature.mall.data.PeopleNearData
import com.ixrivel.feature.mall.data.PeopleNearbyQuery
import com.ixrivel.feature.mall.data.ShopData
import com.ixrivel.feature.mall.data.SpiritNearData
import com.ixrivel.feature.mall.data.SpiritNearbyQuery
import com.ixrivel.feature.mall.network.MallApi
import app.util3.AuthSession
import retrofit2.HttpException

// Mall API calls: shops, nearby spirits and people, after-sale evidence,
// workbench status and cart selection.
class ApiService(
    val api: MallApi
) {

    suspend fun fetchMyShopIds(): Resource<Set<Long>> {
        val result: Resource<List<ShopData>> = try {
            val response = api.getMyShops(null)
            if (response.isSuccess()) {
                val data = response.data
                // A message that is blank after trimming becomes null, so "  " counts as no
                // message.
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                if (data != null) {
                    Resource.Success(data, message)
                } else {
                    // For fetch calls, a success response with null data becomes an error, using
                    // the trimmed message or "empty data".
                    Resource.Error(message ?: "empty data", response.code)
                }
            } else {
                // Every non-success response goes to the re-login check first, and the raw,
                // untrimmed message is kept in the error.
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            // A 401 without an active session is reported without a message
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                // The status code is attached only for HTTP errors; any other exception gives a
                // null code with the mapped message.
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
        // Only positive shop ids are kept, and the set drops duplicates: ids [5, 0, 5, 7] give {5,
        // 7}. The server message is not carried over on success. An error is passed on unchanged.
        return when (result) {
            is Resource.Success -> Resource.Success(
                result.data.map { it.shopId }.filter { it > 0 }.toSet()
            )
            is Resource.Error -> result
            // Never produced by the block above; it is listed only so the `when` covers every
            // case.
            Resource.Loading -> Resource.Loading
        }
    }

    suspend fun submitAfterSaleEvidence(
        aftersaleNo: String,
        description: String,
        evidence: List<String>
    ): Resource<Unit?> {
        val no = aftersaleNo.trim()
        val urls = evidence.map { it.trim() }.filter { it.isNotEmpty() }
        // Both checks run before any request, so an empty number or no usable evidence never
        // reaches the server. Evidence ["  ", "a "] is sent as ["a"].
        if (no.isEmpty()) return Resource.Error("aftersaleNo invalid")
        if (urls.isEmpty()) return Resource.Error("evidence empty")
        return try {
            val body = AfterSaleSupplementEvidenceRequest(
                aftersaleNo = no,
                evidenceList = urls,
                description = description.trim()
            )
            val response = api.postTradeRefundBuyerSupplementEvidence(body)
            if (response.isSuccess()) {
                val data = response.data
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                // Unlike the fetch calls, null data still counts as success here.
                if (data != null) Resource.Success(data, message) else Resource.Success(null, message)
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

    suspend fun fetchNearbySpirits(query: SpiritNearbyQuery): Resource<SpiritNearData> {
        return try {
            // With a non-null value type, city and keyword are left out when null instead of being
            // put with a null value.
            val body = buildMap<String, Any> {
                put("lng", query.lng)
                put("lat", query.lat)
                query.city?.let { put("city", it) }
                query.keyword?.let { put("keyword", it) }
                put("pageNo", query.pageNo)
                put("pageSize", query.pageSize)
            }
            val response = api.postNearbySpirits(body)
            if (response.isSuccess()) {
                val data = response.data
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                if (data != null) {
                    Resource.Success(data, message)
                } else {
                    Resource.Error(message ?: "empty data", response.code)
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

    suspend fun toggleSpiritWorkStatus(targetStatus: Int): Resource<Unit?> {
        return try {
            val body = mapOf("targetStatus" to targetStatus)
            val response = api.postSpiritWorkbenchToggleWorkStatus(body)
            if (response.isSuccess()) {
                val data = response.data
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                if (data != null) Resource.Success(data, message) else Resource.Success(null, message)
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

    suspend fun fetchNearbyPeople(query: PeopleNearbyQuery): Resource<PeopleNearData> {
        return try {
            // This map allows null values, so every filter key is present even when its value is
            // null.
            val body = buildMap<String, Any?> {
                put("lng", query.lng)
                put("lat", query.lat)
                put("radius", query.radius)
                put("minRadius", query.minRadius)
                put("gender", query.gender)
                put("minAge", query.minAge)
                put("maxAge", query.maxAge)
                put("onlineStatus", query.onlineStatus)
                put("keyword", query.keyword)
                put("occupation", query.occupation)
                put("pageNo", query.pageNo)
                put("pageSize", query.pageSize)
            }
            val response = api.postNearbyUsers(body)
            if (response.isSuccess()) {
                val data = response.data
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                if (data != null) {
                    Resource.Success(data, message)
                } else {
                    Resource.Error(message ?: "empty data", response.code)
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

    suspend fun updateCartChecked(
        userId: Long,
        checked: Boolean,
        shopId: Long? = null,
        cartIds: List<Long>,
        listType: Int,
        productId: Long? = null
    ): Resource<Unit> {
        return try {
            val body = buildMap<String, Any?> {
                put("userId", userId)
                put("checked", checked)
                put("shopId", shopId)
                put("cartIds", cartIds)
                // Added last, so any key from buildCartParams that matches one of the keys above
                // replaces its value.
                putAll(buildCartParams(this@ApiService, listType, productId))
            }
            val response = api.postCartUpdateChecked(body)
            if (response.isSuccess()) {
                val data = response.data
                val message = response.msg?.trim()?.takeIf { it.isNotBlank() }
                // The result type is Unit, so a null data field still gives Success(Unit) with the
                // message.
                if (data != null) Resource.Success(data, message) else Resource.Success(Unit, message)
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
