package app.mall.repository

import app.util3.PreferenceHelper
import com.ixrivel.core.model.BaseResponse
import com.ixrivel.core.model.Resource
import com.ixrivel.core.model.mall.CategoryProductData
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.mall.data.AfterSaleShipBackRequest
import com.ixrivel.feature.mall.data.GuardTokenRequest
import com.ixrivel.feature.mall.data.GuardTokenResponse
import com.ixrivel.feature.mall.data.MallHomeData
import com.ixrivel.feature.mall.data.SeckillProductData
import com.ixrivel.feature.mall.network.MallApi
import retrofit2.HttpException

/**
 * Each method wraps one MallApi call in a Resource. Any Exception is caught and turned into
 * Resource.Error instead of reaching the caller.
 */
class ApiService {
    val api: MallApi

    /**
     * 商城分类商品分页。
     */
    suspend fun loadCategoryProducts(
        rootFrontCategoryId: Long,
        frontCategoryId: String,
        pageNo: Int,
        pageSize: Int
    ): Resource<*> {
        return try {
            // Every value in this body is sent as a string, while loadHotProducts sends its
            // numbers as Ints.
            val body = mapOf(
                "rootFrontCategoryId" to rootFrontCategoryId.toString(),
                "frontCategoryId" to frontCategoryId,
                "pageNo" to pageNo.toString(),
                "pageSize" to pageSize.toString()
            )
            val resp = api.postFrontCategoryPage(body)
            if (resp.isSuccess) {
                val d = resp.data
                val msg = resp.msg
                // A trimmed empty or whitespace-only message becomes null, so Success then carries
                // no message.
                val okMsg = msg?.trim()?.takeIf { it.isNotEmpty() }
                // On success with null data this returns an Error carrying the server message, or
                // "empty data" when that message is blank, plus the response code.
                if (d != null) Resource.Success(d, okMsg)
                else (Unit as Any as? CategoryProductData)?.let { Resource.Success(it, okMsg) }
                    ?: Resource.Error(okMsg ?: "empty data", resp.code)
            } else {
                // Every non-success response goes to the re-login check with its code and message
                // before the Error is returned.
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            // A 401 while no user is logged in returns an Error with a null message, so a guest
            // sees no error text. Any other exception gets a mapped message, and the HTTP code
            // only when it is an HttpException.
            if (e is HttpException && e.code() == 401 && !PreferenceHelper.isLogin()) {
                Resource.Error(null, e.code())
            } else Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

    /**
     * 商城售后 - 买家退货快递单填写
     */
    suspend fun submitRefundShipBack(
        aftersaleNo: String,
        logisticsCompany: String,
        logisticsNo: String,
        backupLogisticsNo: String
    ): Resource<*> {
        val afterSale = aftersaleNo.trim()
        val company = logisticsCompany.trim()
        val no = logisticsNo.trim()
        // An empty or blank backup number falls back to the main number. For example, "  " with
        // logisticsNo "SF123" sends "SF123" twice.
        val backup = backupLogisticsNo.trim().ifEmpty { no }
        // These checks run before any request, so missing input never reaches the network and the
        // Error carries no code.
        if (afterSale.isEmpty()) return Resource.Error("aftersaleNo invalid")
        if (company.isEmpty() || no.isEmpty()) return Resource.Error("logistics incomplete")
        return try {
            val req = AfterSaleShipBackRequest(
                aftersaleNo = afterSale,
                logisticsCompany = company,
                logisticsNo = no,
                backupLogisticsNo = backup
            )
            val resp = api.postTradeRefundBuyerShipBack(req)
            if (resp.isSuccess) {
                val d = resp.data
                val okMsg = resp.msg?.trim()?.takeIf { it.isNotEmpty() }
                // Unlike the loaders, a success with null data still counts as Success here.
                if (d != null) Resource.Success(d, okMsg) else Resource.Success(null, okMsg)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !PreferenceHelper.isLogin()) {
                Resource.Error(null, e.code())
            } else Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

    /**
     * 商城首页数据。
     */
    suspend fun loadHome(): Resource<*> {
        return try {
            val resp = api.getHome()
            if (resp.isSuccess) {
                val d = resp.data
                val okMsg = resp.msg?.trim()?.takeIf { it.isNotEmpty() }
                if (d != null) Resource.Success(d, okMsg)
                else (Unit as Any as? MallHomeData)?.let { Resource.Success(it, okMsg) }
                    ?: Resource.Error(okMsg ?: "empty data", resp.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !PreferenceHelper.isLogin()) {
                Resource.Error(null, e.code())
            } else Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

    /**
     * Ships a spirit trade order.
     */
    suspend fun shipSpiritOrder(orderNo: String): Resource<*> {
        return try {
            // A blank orderNo is not rejected here; it is trimmed and sent as an empty string.
            val body = mapOf("orderNo" to orderNo.trim())
            val resp = api.postSpiritTradeOrderShip(body)
            // Success here may carry null data.
            if (resp.isSuccess) Resource.Success(resp.data, resp.msg?.trim()?.takeIf { it.isNotEmpty() })
            else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !PreferenceHelper.isLogin()) {
                Resource.Error(null, e.code())
            } else Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

    /**
     * 热点产品/秒杀区。
     */
    suspend fun loadHotProducts(sortType: Int, pageNo: Int, pageSize: Int): Resource<*> {
        return try {
            val body = mapOf(
                "sortType" to sortType,
                "pageNo" to pageNo,
                "pageSize" to pageSize
            )
            val resp = api.postHotProductPage(body)
            if (resp.isSuccess) {
                val d = resp.data
                val msg = resp.msg
                val okMsg = msg?.trim()?.takeIf { it.isNotEmpty() }
                if (d != null) Resource.Success(d, okMsg)
                else (Unit as Any as? SeckillProductData)?.let { Resource.Success(it, okMsg) }
                    ?: Resource.Error(okMsg ?: "empty data", resp.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !PreferenceHelper.isLogin()) {
                Resource.Error(null, e.code())
            } else Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

    /**
     * 向交易域获取订单的守护 token。
     */
    suspend fun startGuardToken(orderNo: String): Resource<*> {
        val no = orderNo.trim()
        // A blank orderNo returns an Error without calling the trade API.
        if (no.isEmpty()) return Resource.Error("orderNo empty")
        return try {
            val req = GuardTokenRequest(orderNo = no)
            val resp = api.postTradeOrderGuardStart(req)
            if (resp.isSuccess) {
                val d = resp.data
                val okMsg = resp.msg?.trim()?.takeIf { it.isNotEmpty() }
                if (d != null) Resource.Success(d, okMsg)
                else (Unit as Any as? GuardTokenResponse)?.let { Resource.Success(it, okMsg) }
                    ?: Resource.Error(okMsg ?: "empty data", resp.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !PreferenceHelper.isLogin()) {
                Resource.Error(null, e.code())
            } else Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }

}
