package app.mall.repository

import app.util3.CurrentUserHolder
import com.ixrivel.core.model.Resource
import com.ixrivel.core.model.mall.CategoryProductData
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.mall.data.SpiritOrderStatusCount
import com.ixrivel.feature.mall.data.SpiritProductCommentAddRequest
import com.ixrivel.feature.mall.data.SpiritProductCommentDetailData
import com.ixrivel.feature.mall.data.SpiritProfileData
import com.ixrivel.feature.mall.network.MallApi
import retrofit2.HttpException

/**
 * Each method wraps one MallApi call into a Resource. Server failures and exceptions both come
 * back as Resource.Error rather than being thrown.
 */
class MallRepository(
    private val api: MallApi
) {

    /**
     * 仙灵背包道具列表（分页）
     */
    suspend fun getSpiritInventoryList(pageNo: Int, pageSize: Int): Resource<CategoryProductData> {
        return try {
            // pageNo and pageSize are forwarded exactly as given. Any range or base for them is
            // left to the server.
            val body = mapOf(
                "pageNo" to pageNo,
                "pageSize" to pageSize
            )

            val response = api.postSpiritInventoryList(body)
            if (response.isSuccess()) {
                val dataChk = response.data
                // The message is trimmed, and a blank one becomes null. Callers then get either
                // real text or null, never an empty string.
                val rawMessage = response.msg?.trim()?.toString()?.takeIf { !it.isBlank() }
                // A null payload is replaced with Unit so the type check below fails. A successful
                // response with no data therefore becomes an Error, not a Success with null.
                val body = dataChk ?: Unit
                if (body is CategoryProductData) {
                    Resource.Success(body as CategoryProductData, rawMessage)
                } else {
                    // "empty data" is used only when the server sent no message, or a blank one.
                    // The server's code is kept, so the caller can tell this from a transport
                    // failure.
                    Resource.Error(rawMessage ?: "empty data", response.code)
                }
            } else {
                // The failing code is passed to RetrofitManager before the Error is built, so the
                // re-login check sees every server-side failure from this call.
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            // A 401 while logged out yields an error without a message
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                // The null message leaves the caller nothing to display. The 401 code is still
                // returned for branching.
                Resource.Error(null, e.code())
            } else {
                // Other exceptions get a mapped message. The code is set only for HttpException,
                // so network or parsing failures carry a null code.
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(e),
                    (e as? HttpException)?.code()
                )
            }
        }
    }

    /**
     * 仙灵商城添加收货地址
     */
    suspend fun addShippingAddress(
        userId: String,
        receiverName: String,
        receiverPhone: String,
        provinceId: String,
        cityId: String,
        districtId: String,
        addressDetail: String,
        isDefault: Int
    ): Resource<Any> {
        return try {
            val body = mapOf(
                "userId" to userId,
                "receiverName" to receiverName,
                "receiverPhone" to receiverPhone,
                "provinceId" to provinceId,
                "cityId" to cityId,
                "districtId" to districtId,
                "addressDetail" to addressDetail,
                "isDefault" to isDefault
            )

            val response = api.postAddShippingAddress(body)
            if (response.isSuccess()) {
                val dataChk = response.data
                val rawMessage = response.msg?.trim()?.toString()?.takeIf { !it.isBlank() }
                // Unlike the typed queries, a missing payload here still counts as Success, with
                // Unit as its data.
                val body = dataChk ?: Unit
                Resource.Success(body, rawMessage)
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(e),
                    (e as? HttpException)?.code()
                )
            }
        }
    }

    /**
     * 仙灵商城-订单状态数量统计
     */
    suspend fun getSpiritOrderStatusCount(): Resource<SpiritOrderStatusCount> {
        return try {
            val response = api.getSpiritOrderStatusCount()
            if (response.isSuccess()) {
                val dataChk = response.data
                val rawMessage = response.msg?.trim()?.toString()?.takeIf { !it.isBlank() }
                val body = dataChk ?: Unit
                if (body is SpiritOrderStatusCount) {
                    Resource.Success(body as SpiritOrderStatusCount, rawMessage)
                } else {
                    Resource.Error(rawMessage ?: "empty data", response.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(e),
                    (e as? HttpException)?.code()
                )
            }
        }
    }

    /**
     * 仙灵商城-添加商品评论
     */
    suspend fun addProductComment(request: SpiritProductCommentAddRequest): Resource<Any?> {
        return try {
            val response = api.postSpiritProductCommentAdd(request)
            if (response.isSuccess()) {
                val dataChk = response.data
                val rawMessage = response.msg?.trim()?.toString()?.takeIf { !it.isBlank() }

                // For this call, a successful response without data is still a Success, carrying
                // null as its data.
                if (dataChk != null) {
                    Resource.Success(dataChk, rawMessage)
                } else {
                    Resource.Success(null, rawMessage)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(e),
                    (e as? HttpException)?.code()
                )
            }
        }
    }

    /**
     * 仙灵商城-查询评论详情
     */
    suspend fun getProductCommentDetail(commentId: String): Resource<SpiritProductCommentDetailData> {
        return try {
            val response = api.getSpiritProductCommentDetail(commentId)
            if (response.isSuccess()) {
                val dataChk = response.data
                val rawMessage = response.msg?.trim()?.toString()?.takeIf { !it.isBlank() }
                val body = dataChk ?: Unit
                if (body is SpiritProductCommentDetailData) {
                    Resource.Success(body as SpiritProductCommentDetailData, rawMessage)
                } else {
                    Resource.Error(rawMessage ?: "empty data", response.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(e),
                    (e as? HttpException)?.code()
                )
            }
        }
    }

    /**
     * 仙灵商城-同意退款
     */
    suspend fun agreeRefund(orderNo: String): Resource<Any?> {
        return try {
            // Only orderNo is trimmed before sending. Surrounding whitespace is dropped here,
            // while other methods pass their values unchanged.
            val body = mapOf(
                "orderNo" to orderNo.trim()
            )

            val response = api.postSpiritRefundAgree(body)
            if (response.isSuccess()) {
                val dataChk = response.data
                val rawMessage = response.msg?.trim()?.toString()?.takeIf { !it.isBlank() }

                if (dataChk != null) {
                    Resource.Success(dataChk, rawMessage)
                } else {
                    Resource.Success(null, rawMessage)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(e),
                    (e as? HttpException)?.code()
                )
            }
        }
    }

    /**
     * 查询仙灵主页信息
     * Body: { spiritUserId: number }
     */
    suspend fun getSpiritProfile(spiritUserId: Long): Resource<SpiritProfileData> {
        return try {
            // spiritUserId is sent as a Long, so it serialises as a JSON number, matching the body
            // shape above.
            val body = mapOf(
                "spiritUserId" to spiritUserId
            )
            val response = api.postSpiritProfile(body)
            if (response.isSuccess()) {
                val data = response.data
                val msg = response.msg?.trim()?.toString()?.takeIf { !it.isBlank() }
                // Non-null data is returned as it is. A null payload goes through the same Unit
                // type check used elsewhere, and ends in Error with "empty data" unless that check
                // passes.
                if (data != null) Resource.Success(data, msg) else {
                    val unitAsAny: Any = Unit
                    if (unitAsAny is SpiritProfileData) Resource.Success(unitAsAny, msg) else Resource.Error(
                        msg ?: "empty data",
                        response.code
                    )
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(e),
                    (e as? HttpException)?.code()
                )
            }
        }
    }
}
