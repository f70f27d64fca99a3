package app.mall.repository

import android.content.Context
import android.net.Uri
import app.util3.CurrentUserHolder
import common.JsonHelper
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.MultipartUploadPartFactory
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.mall.data.CommentListData
import com.ixrivel.feature.mall.data.FileUploadData
import com.ixrivel.feature.mall.data.HotSearchData
import com.ixrivel.feature.mall.data.ShopData
import com.ixrivel.feature.mall.network.MallApi
import retrofit2.HttpException

/**
 * Each call wraps one MallApi request and returns a Resource instead of throwing. Any Exception is
 * caught and turned into Resource.Error.
 */
class MallRepository(
    private val context: Context,
    private val api: MallApi,
) {

    suspend fun fetchProductComments(
        productId: Long,
        shopId: Long,
        currentPage: Int,
        pageSize: Int,
    ): Resource<CommentListData> {
        return try {
            val response = api.getProductComments(productId, shopId, currentPage, pageSize)
            if (response.isSuccess()) {
                val data = response.data
                // A blank or whitespace-only server message becomes null, so Success never carries
                // an empty string.
                val msg = response.msg?.trim()?.takeIf { it.isNotEmpty() }
                // A success response without a payload is reported as an error. It keeps the
                // response code and falls back to "empty data" when no message exists.
                if (data != null) Resource.Success(data, msg)
                else if (data is CommentListData) Resource.Success(data, msg)
                else Resource.Error(msg ?: "empty data", response.code)
            } else {
                // Non-success codes are passed to the re-login check before the error is returned,
                // so a session expiry is signalled even if the caller ignores the result.
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            // A 401 while logged out is reported without a message
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                // Only HttpException carries an HTTP code. Any other failure, such as I/O or
                // parsing, yields an error with a null code.
                val msg = RetrofitManager.mapApiExceptionMessage(e)
                Resource.Error(msg, (e as? HttpException)?.code())
            }
        }
    }

    suspend fun updateUserLocation(lng: Double, lat: Double): Resource<*> {
        return try {
            val response = api.postUserLocationUpdate(
                mapOf(
                    "lng" to lng,
                    "lat" to lat,
                )
            )
            if (response.isSuccess()) {
                val data = response.data
                val msg = response.msg?.trim()?.takeIf { it.isNotEmpty() }
                // Unlike the other calls, a null payload still counts as success here, so callers
                // must accept Success with null data.
                Resource.Success(data, msg)
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            // As above, a 401 while logged out gets no message, so the user sees no error text for
            // an expected unauthenticated call.
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                val msg = RetrofitManager.mapApiExceptionMessage(e)
                Resource.Error(msg, (e as? HttpException)?.code())
            }
        }
    }

    suspend fun fetchProductShopInfo(productId: Long): Resource<ShopData> {
        return try {
            val response = api.getProductShopInfo(productId)
            if (response.isSuccess()) {
                val data = response.data
                val msg = response.msg?.trim()?.takeIf { it.isNotEmpty() }
                if (data != null) Resource.Success(data, msg)
                else if (data is ShopData) Resource.Success(data, msg)
                else Resource.Error(msg ?: "empty data", response.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                val msg = RetrofitManager.mapApiExceptionMessage(e)
                Resource.Error(msg, (e as? HttpException)?.code())
            }
        }
    }

    suspend fun uploadMerchantFile(uri: Uri, kind: String): Resource<FileUploadData> {
        return try {
            val part = MultipartUploadPartFactory.createFilePart(
                context = context,
                uri = uri,
                mimeType = "merchant",
            )
            // The kind is sent as its own text part alongside the file part.
            val bizType = MultipartUploadPartFactory.createTextPart(kind)

            val rsp = api.uploadMerchantRegisterFile(part, bizType)
            if (rsp.isSuccess()) {
                val data = rsp.data
                val msg = rsp.msg?.trim()?.takeIf { it.isNotEmpty() }
                if (data != null) Resource.Success(data, msg)
                else if (data is FileUploadData) Resource.Success(data, msg)
                else Resource.Error(msg ?: "empty data", rsp.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(rsp.code, rsp.msg)
                Resource.Error(rsp.msg, rsp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                val msg = RetrofitManager.mapApiExceptionMessage(e)
                Resource.Error(msg, (e as? HttpException)?.code())
            }
        }
    }

    suspend fun fetchHotSearches(userId: Long): Resource<HotSearchData> {
        return try {
            val response = api.postSearchMiddle(
                JsonHelper.singletonMapOf("userId" to userId),
            )
            if (response.isSuccess()) {
                val data = response.data
                val msg = response.msg?.trim()?.takeIf { it.isNotEmpty() }
                if (data != null) Resource.Success(data, msg)
                else if (data is HotSearchData) Resource.Success(data, msg)
                else Resource.Error(msg ?: "empty data", response.code)
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                val msg = RetrofitManager.mapApiExceptionMessage(e)
                Resource.Error(msg, (e as? HttpException)?.code())
            }
        }
    }

    suspend fun uploadSpiritOcrFile(uri: Uri, kind: String): Resource<FileUploadData> {
        // The result is built first and unwrapped below, so every failure path returns its error
        // unchanged.
        val result = try {
            val part = MultipartUploadPartFactory.createFilePart(
                context = context,
                uri = uri,
                formFieldName = "files",
                mimeType = if (kind == "BANK_CARD") "bank_card" else "spirit_id",
            )
            val rsp = api.uploadSpiritOcrFile(kind, part)
            if (rsp.isSuccess()) {
                val data = rsp.data
                val msg = rsp.msg?.trim()?.takeIf { it.isNotEmpty() }
                if (data != null) {
                    Resource.Success(data, msg)
                } else if (data is List<*>) {
                    Resource.Success(data, msg)
                } else {
                    Resource.Error(msg ?: "empty data", rsp.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(rsp.code, rsp.msg)
                Resource.Error(rsp.msg, rsp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                val msg = RetrofitManager.mapApiExceptionMessage(e)
                Resource.Error(msg, (e as? HttpException)?.code())
            }
        }

        // Only the first uploaded file is returned
        return when (result) {
            is Resource.Success -> {
                @Suppress("UNCHECKED_CAST")
                val list = result.data as? List<FileUploadData>
                val first = list?.firstOrNull()
                if (first == null) {
                    Resource.Error("图片上传失败", null)
                } else {
                    Resource.Success(first)
                }
            }
            is Resource.Error -> result
            Resource.Loading -> Resource.Loading
        }
    }
}
