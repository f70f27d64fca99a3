/*
 * Requests QR codes and scanned-code details from the QR API and turns each reply into a Resource.
 * Both requests map the envelope the same way: data on success gives Success, missing data or a
 * failed envelope gives Error, and exceptions become Error with a mapped message. For generation,
 * the returned string is then read either as a JSON object with several possible field names or as
 * the raw content, with expiry taken from the content when absent. generateQrCodePayload keeps
 * only that content.
 */
package app.im.group2

import app.deeplink.JsonStringReader
import app.location2.AppHelper
import app.util3.AuthSession
import app.util3.UrlExpireParser
import com.google.gson.JsonParser
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.data.dto.ImQrCodeResult
import com.ixrivel.feature.im.data.dto.ImQrScanInfoResult
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

/**
 * 二维码仓库。
 *
 * 处理扫码相关接口，包括生成二维码和解析二维码信息。
 */
class ImQrCodeRepository {

    /**
     * Qualified with the package because an unqualified name inside the class would resolve to
     * this property itself; the package-level API is looked up on first use.
     */
    private val imQrCodeApi by lazy { app.im.group2.imQrCodeApi }

    /**
     * 生成二维码。
     *
     * @param type 二维码类型
     * @param groupId 群聊相关二维码可选的群ID
     * @return Resource<ImQrCodeResult> 二维码生成结果
     */
    suspend fun generateQrCode(type: Int, groupId: Long?): Resource<ImQrCodeResult> {
        // Type 1 needs a positive group ID, so null or 0 returns an Error before any request;
        // other types send groupId as given, null included.
        if (type == 1 && (groupId == null || groupId <= 0L)) {
            return Resource.Error("invalid groupId")
        }

        val apiResult: Resource<String> = try {
            val response = imQrCodeApi.generateQrCode(type, groupId)
            if (response.isSuccess) {
                val payload = response.data
                // The message is trimmed and blank becomes null, so a reply with message "  " and
                // no data falls back to "empty data".
                val msg = (response.msg?.trim()).orEmpty().ifEmpty { null }
                if (payload != null) {
                    Resource.Success(payload, msg)
                } else {
                    Resource.Error(msg ?: "empty data", response.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not turned into an Error by the general catch
            // below.
            throw e
        } catch (e: Exception) {
            // A 401 while logged out gives an Error with no message; other failures get a mapped
            // message and the HTTP status, or a null code for non-HTTP exceptions.
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                // 未登录时的 401 不带提示信息
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }

        return when (apiResult) {
            is Resource.Success -> {
                val raw = apiResult.data?.trim().orEmpty()
                val qrCodeResult = if (raw.isEmpty()) {
                    ImQrCodeResult(payload = "")
                } else {
                    // 解析结果为目标模型。
                    val parsed = if (raw.startsWith("{")) {
                        // Invalid JSON such as "{oops", or JSON that is not an object, throws
                        // inside runCatching and yields null, so the fallback below keeps the raw
                        // string.
                        runCatching {
                            // Keys are tried in the listed order and the first one read wins, so
                            // if both content and url are read, content is used.
                            val json = JsonParser.parseString(raw).asJsonObject
                            // 依次尝试候选字段读取二维码内容。
                            val payload = sequenceOf("content", "qrCode", "qrcode", "url", "data", "value")
                                .mapNotNull(JsonStringReader(1, json))
                                .firstOrNull()
                                .orEmpty()
                            // 读取过期时间，缺省时从内容中解析。
                            val expire = sequenceOf("expireTime", "expirationTime", "expireAt", "expiredTime")
                                .mapNotNull(JsonStringReader(0, json))
                                .firstOrNull()
                                ?: payload.takeIf { it.isNotEmpty() }?.let(UrlExpireParser::getExpireParam)
                            ImQrCodeResult(
                                payload = payload,
                                expireTime = expire
                            )
                        }.getOrNull()
                    } else {
                        null
                    }
                    // Reached for text not starting with "{" or that failed to parse: the whole
                    // trimmed string is the payload and its expiry is parsed from it.
                    parsed ?: ImQrCodeResult(
                        payload = raw,
                        expireTime = UrlExpireParser.getExpireParam(raw)
                    )
                }
                // Blank data, or a JSON object from which no content key is read, gives an empty
                // payload and ends here as "empty qrcode"; the server message is not carried into
                // Success.
                if (qrCodeResult.payload.isEmpty()) {
                    Resource.Error("empty qrcode")
                } else {
                    Resource.Success(qrCodeResult)
                }
            }
            is Resource.Error -> apiResult
            Resource.Loading -> Resource.Loading
        }
    }

    /**
     * 生成二维码并只返回其内容。
     *
     * @return 二维码内容
     */
    suspend fun generateQrCodePayload(): Resource<String> {
        // Type 2 with no group ID; on success only the payload string is returned, and errors pass
        // through unchanged.
        return when (val result = generateQrCode(type = 2, groupId = null)) {
            is Resource.Success -> Resource.Success(result.data.payload)
            is Resource.Error -> result
            Resource.Loading -> Resource.Loading
        }
    }

    /**
     * 查询扫描到的二维码信息。
     *
     * @param scode 扫描内容
     * @return Resource<ImQrScanInfoResult> 二维码扫描信息结果
     */
    suspend fun scanQrCodeInfo(scode: String): Resource<ImQrScanInfoResult> {
        // Whitespace is removed before the empty check, so "  " returns an Error without a
        // request.
        val normalizedScode = scode.trim()
        if (normalizedScode.isEmpty()) {
            return Resource.Error("empty scode")
        }
        // 初始化二维码扫描参数。
        val params = mapOf(
            "scannerId" to AuthSession.getUserIdString(),
            "deviceId" to AppHelper.getOrCreateDeviceId(),
            "scode" to normalizedScode
        )

        val apiResult: Resource<ImQrScanInfoResult> = try {
            val response = imQrCodeApi.scanForInfo(params)
            if (response.isSuccess) {
                val payload = response.data
                val msg = (response.msg?.trim()).orEmpty().ifEmpty { null }
                if (payload != null) {
                    Resource.Success(payload, msg)
                } else {
                    Resource.Error(msg ?: "empty data", response.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                // 未登录时的 401 不带提示信息
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }

        return when (apiResult) {
            is Resource.Success -> {
                val payload = apiResult.data
                // Success without data becomes "empty scan result"; a Success with data is rebuilt
                // without the server message.
                if (payload == null) {
                    Resource.Error("empty scan result")
                } else {
                    Resource.Success(payload)
                }
            }
            is Resource.Error -> apiResult
            Resource.Loading -> Resource.Loading
        }
    }
}
