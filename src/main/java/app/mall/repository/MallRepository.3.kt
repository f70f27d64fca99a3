package app.mall.repository

import app.util3.AuthSession
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.mall.data.CouponRecords
import com.ixrivel.feature.mall.data.MallMerchantBizCategory
import com.ixrivel.feature.mall.data.MallMerchantShopApplyDetailPayload
import com.ixrivel.feature.mall.data.MallMerchantSoleBasicInfo
import com.ixrivel.feature.mall.data.MerchantShopApplySubmit
import com.ixrivel.feature.mall.data.MerchantSoleRegisterFileUrls
import com.ixrivel.feature.mall.data.SpiritApplyRequest
import com.ixrivel.feature.mall.data.SpiritApplyResult
import com.ixrivel.feature.mall.data.TradeOrderSubmitRequest
import com.ixrivel.feature.mall.data.TradeOrderSubmitResponse
import com.ixrivel.feature.mall.network.MallApi
import retrofit2.HttpException

/**
 * Each call turns the server envelope or a thrown exception into a Resource. Callers get Success
 * or Error rather than an Exception.
 */
class MallRepository(private val api: MallApi) {

    /** 分页查询用户的营销优惠券。 */
    suspend fun fetchMarketingCouponsPage(
        userId: String,
        pageNo: Int,
        status: String,
        pageSize: Int,
    ): Resource<CouponRecords> {
        return try {
            // The body is a plain map. pageNo and pageSize stay Ints, so they are not sent as
            // strings.
            val resp = api.postMarketingCouponsPage(
                mapOf(
                    "userId" to userId,
                    "status" to status,
                    "pageNo" to pageNo,
                    "pageSize" to pageSize,
                ),
            )
            if (resp.isSuccess) {
                // A success flag with null data is turned into an Error. It keeps the server code
                // and uses the trimmed message, or "empty data" if the message is blank or
                // missing.
                resp.data?.let { d ->
                    Resource.Success(
                        d,
                        resp.msg?.trim()?.takeIf { it.isNotEmpty() },
                    )
                } ?: Resource.Error(resp.msg?.trim()?.takeIf { it.isNotEmpty() } ?: "empty data", resp.code)
            } else {
                // Every non-success envelope passes its code and message to the re-login check
                // before the error is returned. The raw, untrimmed message is kept.
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            // A 401 while no session is logged in returns an error with no message, so a guest is
            // not shown an auth failure text. Any other exception gets a mapped message. Only an
            // HttpException carries an HTTP code; every other failure has a null code.
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) Resource.Error(null, e.code())
            else Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

    suspend fun submitSpiritApply(req: SpiritApplyRequest): Resource<SpiritApplyResult> {
        return try {
            val resp = api.postSpiritApply(req)
            if (resp.isSuccess) {
                resp.data?.let { d ->
                    Resource.Success(
                        d,
                        resp.msg?.trim()?.takeIf { it.isNotEmpty() },
                    )
                } ?: Resource.Error(resp.msg?.trim()?.takeIf { it.isNotEmpty() } ?: "empty data", resp.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) Resource.Error(null, e.code())
            else Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

    /** 商户入驻·审核结果；data 可能为 null。 */
    suspend fun fetchMerchantShopApplyDetail(): Resource<MallMerchantShopApplyDetailPayload?> {
        return try {
            val resp = api.getMerchantShopApplyDetail()
            if (resp.isSuccess) {
                // Unlike the other calls, a success with null data stays a Success carrying null,
                // because the payload type is nullable here.
                Resource.Success(
                    resp.data,
                    resp.msg?.trim()?.takeIf { it.isNotEmpty() },
                )
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) Resource.Error(null, e.code())
            else Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

    /** 商户经营类目（无参数） */
    suspend fun fetchMerchantBizCategories(): Resource<List<MallMerchantBizCategory>> {
        return try {
            val resp = api.getMerchantRegisterBizCategories()
            if (resp.isSuccess) {
                resp.data?.let { list ->
                    Resource.Success(
                        list,
                        resp.msg?.trim()?.takeIf { it.isNotEmpty() },
                    )
                } ?: Resource.Error(resp.msg?.trim()?.takeIf { it.isNotEmpty() } ?: "empty data", resp.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) Resource.Error(null, e.code())
            else Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

    suspend fun submitMerchantShopApply(
        info: MallMerchantSoleBasicInfo,
        urls: MerchantSoleRegisterFileUrls,
        announcement: String,
        intro: String,
    ): Resource<Unit> {
        // The inner result keeps the server message on success, but the outer when rebuilds
        // Success(Unit) and drops it. Only errors pass through unchanged.
        return when (
            val r = try {
                val resp = api.postMerchantShopApplySubmit(
                    MerchantShopApplySubmit.buildParams(
                        info = info,
                        urls = urls,
                        shopAnnouncement = announcement,
                        shopIntroduction = intro,
                    ),
                )
                if (resp.isSuccess) {
                    Resource.Success(Unit, resp.msg?.trim()?.takeIf { it.isNotEmpty() })
                } else {
                    RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                    Resource.Error(resp.msg, resp.code)
                }
            } catch (e: Exception) {
                if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) Resource.Error(null, e.code())
                else Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        ) {
            is Resource.Success -> Resource.Success(Unit)
            is Resource.Error -> r
            // The inner try never yields Loading. This branch only keeps the when exhaustive.
            Resource.Loading -> r
        }
    }

    /** 订单提交。 */
    suspend fun submitTradeOrder(req: TradeOrderSubmitRequest): Resource<TradeOrderSubmitResponse> {
        return try {
            val resp = api.postTradeOrderSubmit(req)
            if (resp.isSuccess) {
                // This follows the same null-data rule as the other calls, written out with if
                // instead of let.
                val d = resp.data
                if (d != null) {
                    Resource.Success(d, resp.msg?.trim()?.takeIf { it.isNotEmpty() })
                } else {
                    Resource.Error(resp.msg?.trim()?.takeIf { it.isNotEmpty() } ?: "empty data", resp.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) Resource.Error(null, e.code())
            else Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

}
