/*
 * Wraps a remote message-collection API in four suspend calls: collect, delete, list and quota.
 * Each turns the server envelope and any thrown exception into a Resource, then maps the received
 * DTO to the type the caller gets back. The only shared state is the injected
 * MessageFavoriteCache. list writes fetched entries into it, and delete removes an entry once the
 * server confirms the removal. collect and quota never touch the cache.
 */
package app.im.group2

import app.util3.AuthSession
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.data.dto.ImMessageCollectListDto
import com.ixrivel.feature.im.data.dto.ImMessageCollectQuotaDto
import com.ixrivel.feature.im.data.dto.ImMessageCollectRequestDto
import com.ixrivel.feature.im.data.dto.ImMessageCollectResultDto
import com.ixrivel.feature.im.model.favorite.ImMessageCollectMapper
import com.ixrivel.feature.im.model.favorite.MessageFavoriteCache
import com.ixrivel.feature.im.network.ImMessageCollectApi
import retrofit2.HttpException

class MessageFavoriteRepository(
    private val cache: MessageFavoriteCache,
) {

    /**
     * Resolved on first access, so nothing is looked up until one of the calls below runs.
     */
    private val api: ImMessageCollectApi by lazy { imMessageCollectApi }

    suspend fun collect(messageId: Long): Resource<Boolean> {
        // Ids of zero or below return an Error at once and never reach the API.
        if (messageId <= 0) return Resource.Error("无效的消息")
        // A success envelope carrying data becomes Success. A success envelope without data
        // becomes Error with the server message, or "empty data" if there is none. A failed
        // envelope becomes Error with its message and code.
        val result: Resource<ImMessageCollectResultDto> = try {
            val resp = api.collect(ImMessageCollectRequestDto(sourceMsgId = messageId))
            if (resp.isSuccess) {
                // Blank or whitespace-only server messages become null, so "  " is treated as no
                // message.
                val msg = resp.msg?.trim()?.takeIf { it.isNotEmpty() }
                // A missing body is only accepted when the expected type is Unit
                val data = resp.data ?: (Unit as? ImMessageCollectResultDto)
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    Resource.Error(msg ?: "empty data", resp.code)
                }
            } else {
                // The failing code and message are handed to RetrofitManager before the Error is
                // built.
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            // Unauthorized while not logged in: report only the status code
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
                Resource.Error(null, e.code())
            } else {
                // Other failures get a mapped message. The status code is kept only for
                // HttpException; for example, an IOException yields a null code.
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
        // Only the accepted flag of the DTO survives; the server message attached to Success is
        // not forwarded.
        return when (result) {
            is Resource.Success -> Resource.Success(result.data.accepted)
            is Resource.Error -> Resource.Error(result.msg, result.code)
            // Never produced above, but needed to keep the when exhaustive over Resource.
            Resource.Loading -> Resource.Loading
        }
    }

    suspend fun delete(collectId: Long): Resource<Unit> {
        // Rejects non-positive ids locally, as collect does.
        if (collectId <= 0) return Resource.Error("无效的收藏")
        val result = try {
            val resp = api.delete(collectId)
            if (resp.isSuccess) {
                val msg = resp.msg?.trim()?.takeIf { it.isNotEmpty() }
                // Unlike the other calls, the payload is passed through without a null check.
                Resource.Success(resp.data, msg)
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
        return when (result) {
            is Resource.Success -> {
                // The cache is pruned only after the server reports success, so a failed delete
                // leaves the local entry in place.
                cache.remove(collectId)
                Resource.Success(Unit)
            }
            is Resource.Error -> Resource.Error(result.msg, result.code)
            Resource.Loading -> Resource.Loading
        }
    }

    suspend fun list(page: Int, size: Int): Resource<MessageFavoritePage> {
        // Clamps the page to at least 1, so page 0 or -3 requests page 1.
        val safePage = if (page < 1) 1 else page
        // Limits the page size to 1..50, so 0 becomes 1 and 200 becomes 50.
        val safeSize = size.coerceIn(1, 50)
        val result: Resource<ImMessageCollectListDto> = try {
            val resp = api.list(pageNum = safePage, pageSize = safeSize)
            if (resp.isSuccess) {
                val msg = resp.msg?.trim()?.takeIf { it.isNotEmpty() }
                val data = resp.data ?: (Unit as? ImMessageCollectListDto)
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    Resource.Error(msg ?: "empty data", resp.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
        return when (result) {
            is Resource.Success -> {
                val dto = result.data
                // Each record is converted through the mapper, and the results are stored in the
                // cache before the page is returned.
                val entries = dto.records.map { ImMessageCollectMapper.toEntry(it) }
                cache.putAll(entries)
                // Copies the entries into a new ArrayList and keeps the server's hasMore flag for
                // paging.
                Resource.Success(
                    MessageFavoritePage(
                        ArrayList(entries),
                        dto.hasMore,
                    ),
                )
            }
            is Resource.Error -> Resource.Error(result.msg, result.code)
            Resource.Loading -> Resource.Loading
        }
    }

    suspend fun quota(): Resource<MessageFavoriteQuota> {
        val result: Resource<ImMessageCollectQuotaDto> = try {
            val resp = api.quota()
            if (resp.isSuccess) {
                val msg = resp.msg?.trim()?.takeIf { it.isNotEmpty() }
                val data = resp.data ?: (Unit as? ImMessageCollectQuotaDto)
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    Resource.Error(msg ?: "empty data", resp.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
        return when (result) {
            is Resource.Success -> {
                val dto = result.data
                // The three byte counts are copied unchanged in the order quota, used, remaining;
                // nothing here checks that they add up.
                Resource.Success(
                    MessageFavoriteQuota(
                        dto.quotaBytes,
                        dto.usedBytes,
                        dto.remainingBytes,
                    ),
                )
            }
            is Resource.Error -> Resource.Error(result.msg, result.code)
            Resource.Loading -> Resource.Loading
        }
    }
}
