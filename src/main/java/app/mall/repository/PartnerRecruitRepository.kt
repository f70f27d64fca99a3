/*
 * Submits partner-recruit applications and loads a paged recruit feed, turning each API call into
 * a Resource. Both methods share one lazily created API client and map results the same way: a
 * successful response with data becomes Success, and anything else becomes Error, including a
 * thrown exception.
 */
package app.mall.repository

import app.util3.CurrentUserHolder
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.mall.data.PartnerRecruitApplyRequest
import com.ixrivel.feature.mall.data.PartnerRecruitApplyResult
import com.ixrivel.feature.mall.data.PartnerRecruitFeedData
import com.ixrivel.feature.mall.network.PartnerRecruitApi
import retrofit2.HttpException

/**
 * 合伙人招募报名接口。
 */
class PartnerRecruitRepository {

    /**
     * Built by RetrofitManager on the first call of either method, not when the repository is
     * constructed.
     */
    private val api: PartnerRecruitApi by lazy {
        RetrofitManager.create(PartnerRecruitApi::class.java)
    }

    suspend fun applyForPartner(request: PartnerRecruitApplyRequest): Resource<PartnerRecruitApplyResult> {
        return try {
            val response = api.apply(request)
            if (response.isSuccess) {
                // A success flag with null data still yields Error, with the trimmed server
                // message or "empty data" if that is null or blank; for example, msg "  " gives
                // "empty data".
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
            // An HTTP 401 while no user is logged in returns Error with a null message and code
            // 401. Any other exception goes through mapApiExceptionMessage, and its code is null
            // unless it is an HttpException.
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
    }

    suspend fun fetchPartnerFeed(page: Int): Resource<PartnerRecruitFeedData> {
        return try {
            val response = api.feed(page)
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
