/*
 * Fetches points data from the CRM points API as Resources: a month's grouped detail page, the
 * summary, and the latest detail items. All three methods share one API client, created when the
 * repository is constructed. They use the same mapping: a successful response with data becomes
 * Success, and a missing-data response, a failed response or an exception becomes Error.
 */
package app.mall.repository

import app.util3.CurrentUserHolder
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.mall.data.PointsDetailGroupedData
import com.ixrivel.feature.mall.data.PointsDetailGroupedRequest
import com.ixrivel.feature.mall.data.PointsDetailItemDto
import com.ixrivel.feature.mall.data.PointsSummaryData
import com.ixrivel.feature.mall.network.CrmPointsApi
import retrofit2.HttpException
import java.util.Locale

class PointsRepository {

    /**
     * Created eagerly, so constructing the repository already calls RetrofitManager.create.
     */
    private val api: CrmPointsApi = RetrofitManager.create(CrmPointsApi::class.java)

    suspend fun fetchPointsDetailGrouped(
        year: Int,
        month: Int,
        page: Int,
        pageSize: Int,
    ): Resource<PointsDetailGroupedData> {
        return try {
            // Builds queryMonth from a zero-padded year and month; for example, year 123 and month
            // 9 give "0123-09". Locale.US keeps the digits ASCII whatever the device locale, and
            // month is not range-checked, so 13 is sent as "-13".
            val ym = String.format(Locale.US, "%04d-%02d", year, month)
            val response = api.postPointsDetailGrouped(
                PointsDetailGroupedRequest(
                    queryMonth = ym,
                    page = page,
                    pageSize = pageSize,
                ),
            )
            if (response.isSuccess) {
                response.data?.let { data ->
                    Resource.Success(data, response.msg?.trim()?.takeIf { it.isNotEmpty() })
                } ?: Resource.Error(
                    response.msg?.trim()?.takeIf { it.isNotEmpty() } ?: "empty data",
                    response.code,
                )
            } else {
                // On a failed response the code and message go to notifyRequiresReLogin before the
                // Error is built, so every non-success response passes through that hook.
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            // A 401 HttpException with no logged-in user gives Error(null, 401), leaving no
            // message. An IOException or other non-HTTP failure gives the mapped message with a
            // null code.
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    suspend fun fetchPointsSummary(): Resource<PointsSummaryData> {
        return try {
            val response = api.getPointsSummary()
            if (response.isSuccess) {
                response.data?.let { data ->
                    Resource.Success(data, response.msg?.trim()?.takeIf { it.isNotEmpty() })
                } ?: Resource.Error(
                    response.msg?.trim()?.takeIf { it.isNotEmpty() } ?: "empty data",
                    response.code,
                )
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    /**
     * Success carries the list as returned, so an empty list is still Success, and only a null
     * list becomes the "empty data" Error.
     */
    suspend fun fetchPointsDetailLatest(): Resource<List<PointsDetailItemDto>> {
        return try {
            val response = api.getPointsDetailLatest()
            if (response.isSuccess) {
                response.data?.let { data ->
                    Resource.Success(data, response.msg?.trim()?.takeIf { it.isNotEmpty() })
                } ?: Resource.Error(
                    response.msg?.trim()?.takeIf { it.isNotEmpty() } ?: "empty data",
                    response.code,
                )
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

}
