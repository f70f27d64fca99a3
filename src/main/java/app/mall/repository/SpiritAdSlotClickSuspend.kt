/*
 * Reports a click on a spirit ad slot through MallRepository's API client. It is an extension that
 * repeats the repository's response-to-Resource mapping but returns nothing.
 */
package app.mall.repository

import app.util3.CurrentUserHolder
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.mall.data.MallSpiritAdSlotClickRequest
import retrofit2.HttpException

internal suspend fun MallRepository.doPostSpiritAdSlotClick(slotId: String) {
    // 上报结果不使用，任何失败都静默忽略
    runCatching {
        // The built Resource becomes runCatching's value and is dropped. runCatching also absorbs
        // any throwable that the inner catch, which handles only Exception, lets through.
        try {
            val response = api.postSpiritAdSlotClick(MallSpiritAdSlotClickRequest(slotId))
            if (response.isSuccess) {
                // Unlike the other calls, a success with null data still builds Success here,
                // because there is no data check.
                Resource.Success(response.data, response.msg?.trim()?.takeIf { it.isNotEmpty() })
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
