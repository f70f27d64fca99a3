/*
 * Fetches an STS token for an upload dir from the STS API on every call. It uses the logged-in
 * endpoint when a user is signed in and the anonymous one otherwise. getSts only delegates to
 * fetchSts, which turns the API response or a thrown exception into a Resource. That Resource then
 * becomes a Result whose failure message is never empty.
 */
package app.oss

import app.oss.api.OssStsTokenApi as StsApiService
import app.util3.CurrentUserHolder
import app.util3.failureResult
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.core.oss.model.OssStsTokenData
import com.ixrivel.core.oss.model.OssStsTokenRequest
import com.ixrivel.core.oss.model.OssUploadDir
import retrofit2.HttpException

/**
 * 拉取 STS 临时凭证的仓库。
 */
class StsRepository {

    private val serviceLazy: Lazy<StsApiService> = lazy {
        RetrofitManager.create(StsApiService::class.java)
    }

    // 缓存：dir -> OssStsTokenData
    @JvmField val cache = mutableMapOf<OssUploadDir, OssStsTokenData>()
    @JvmField val lock = Any()

    /**
     * 获取 STS 凭证。
     * @return 成功为 [OssStsTokenData]；失败为 failure，消息即接口错误。
     */
    @JvmName("getSts")
    suspend fun getSts(dir: OssUploadDir): Result<OssStsTokenData> {
        return fetchSts(dir)
    }

    @JvmName("fetchSts")
    suspend fun fetchSts(dir: OssUploadDir): Result<OssStsTokenData> {
        val resource: Resource<OssStsTokenData> = try {
            val service = serviceLazy.value
            val req: OssStsTokenRequest = dir.toStsRequest()
            val response = if (CurrentUserHolder.isLoggedIn()) {
                service.getStsToken(request = req)
            } else {
                service.getAnonymousStsToken(request = req)
            }
            // A successful response without data still becomes an error, carrying the server
            // message or "empty data".
            if (response.isSuccess) {
                val data = response.data
                val msg = response.msg?.trim()?.takeIf { it.isNotBlank() }
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    Resource.Error(msg ?: "empty data", response.code)
                }
            } else {
                // Non-success codes go to the re-login hook first and are then reported with the
                // server message.
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            val http = e as? HttpException
            // A 401 while logged out carries no message, so the final failure uses the default
            // text.
            if (http != null && http.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, http.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), http?.code())
            }
        }
        // A blank or missing message falls back to the default text, and Loading maps to the same
        // failure.
        return when (resource) {
            is Resource.Success -> Result.success(resource.data)
            is Resource.Error -> failureResult(
                resource.msg?.trim().orEmpty().ifEmpty { "获取 OSS 凭证失败" }
            )
            is Resource.Loading -> failureResult("获取 OSS 凭证失败")
        }
    }
}
