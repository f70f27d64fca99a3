/*
 * Returns read-credential STS tokens per upload dir, answering from an in-memory map while a
 * cached token is still valid and otherwise calling the STS API. getStsToken checks stsCache under
 * lock, then falls through to fetchSts and stores the fresh token only when it has no objectKey.
 * fetchSts picks the logged-in or anonymous endpoint and turns the response or exception into a
 * Resource. It then turns that into a Result whose failure message is never empty.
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
import kotlin.coroutines.cancellation.CancellationException

/**
 * 读凭证的 STS 请求。
 * 带缓存：同一 dir 下缓存未过期时直接返回（只缓存不带 objectKey 的凭证）。
 * @return 成功为 OssStsTokenData，失败为带错误信息的 failure
 */
class CachedStsRepository {

    /**
     * Created on first use, so constructing the repository makes no Retrofit call.
     */
    private val serviceLazy: Lazy<StsApiService> = lazy {
        RetrofitManager.create(StsApiService::class.java)
    }

    // 缓存：dir -> OssStsTokenData
    @JvmField val stsCache = mutableMapOf<OssUploadDir, OssStsTokenData>()
    @JvmField val lock = Any()

    @JvmName("getStsToken")
    suspend fun getStsToken(dir: OssUploadDir): Result<OssStsTokenData> {
        synchronized(lock) {
            // Only tokens without an objectKey are served from cache. A token whose expiration
            // does not parse counts as stale and is fetched again.
            stsCache[dir]?.takeIf { it.objectKey.isNullOrBlank() }?.let { cached ->
                val expiry = ExpiryDateParser.parseExpiry(cached.expiration)
                // There is a 60 s margin: a token expiring 90 s from now is returned, and one
                // expiring 30 s from now is fetched again.
                if (expiry != null && System.currentTimeMillis() < expiry - 60_000L) {
                    return Result.success(cached)
                }
            }
        }
        // The fetch runs outside the lock, so concurrent misses for the same dir may each call the
        // API, and the last successful write wins.
        return fetchSts(dir).also { result ->
            if (result.isSuccess) {
                val data = result.getOrThrow()
                if (data.objectKey.isNullOrBlank()) {
                    synchronized(lock) { stsCache[dir] = data }
                }
            }
        }
    }

    @JvmName("fetchSts")
    suspend fun fetchSts(dir: OssUploadDir): Result<OssStsTokenData> {
        val resource: Resource<OssStsTokenData> = try {
            val req: OssStsTokenRequest = dir.toStsRequest()
            val response = if (CurrentUserHolder.isLoggedIn()) {
                serviceLazy.value.getStsToken(request = req)
            } else {
                serviceLazy.value.getAnonymousStsToken(request = req)
            }
            if (response.isSuccess) {
                val data = response.data
                val msg = response.msg?.trim()?.takeIf { it.isNotBlank() }
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    Resource.Error(msg = msg ?: "empty data", code = response.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(msg = response.msg, code = response.code)
            }
        } catch (e: Exception) {
            // Rethrown so that coroutine cancellation is not turned into an error result.
            if (e is CancellationException) throw e
            val http = e as? HttpException
            // An HTTP 401 while logged out carries no message, so the caller gets the default
            // failure text.
            if (http != null && http.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(msg = null, code = http.code())
            } else {
                Resource.Error(
                    msg = RetrofitManager.mapApiExceptionMessage(e),
                    code = http?.code(),
                )
            }
        }
        return when (resource) {
            is Resource.Success -> Result.success(resource.data)
            is Resource.Error -> failureResult(
                resource.msg?.trim().orEmpty().ifEmpty { "获取 OSS 读凭证失败" }
            )
            is Resource.Loading -> failureResult("获取 OSS 读凭证失败")
        }
    }
}
