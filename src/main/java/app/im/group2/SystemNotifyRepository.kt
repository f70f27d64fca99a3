/*
 * Handles system notifications for the signed-in user: deleting one, marking all read, and loading
 * pages of them. Each public method reads the user id from AuthSession and returns an error
 * without a network call when that id is not positive. Otherwise the call goes through
 * handleRequest, which turns the response or a thrown exception into a Resource. The caller then
 * reshapes only the Success payload and passes the error message and code through unchanged.
 */
package app.im.group2

import app.location2.DateTimeFormatter2
import app.systemnotify.SystemNotifyItem
import app.util3.AuthSession
import com.ixrivel.core.model.BaseResponse
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.service.im.remote.api.ImSystemNotifyApi
import com.ixrivel.service.im.remote.dto.ImSystemNotifyPageResult
import com.ixrivel.service.im.remote.dto.parseImDateTimeToMillis
import retrofit2.HttpException

/** 系统通知：删除、全部已读与分页加载。 */
class SystemNotifyRepository {

    /**
     * The service is created on the first request, not when the repository is constructed.
     */
    private val notifyApi: ImSystemNotifyApi by lazy {
        RetrofitManager.create(ImSystemNotifyApi::class.java)
    }

    /** 删除系统通知 */
    suspend fun deleteSystemNotify(messageId: Long): Resource<Unit> {
        val uid = AuthSession.getUserId()
        if (uid <= 0L) return Resource.Error("用户未登录")
        if (messageId <= 0L) return Resource.Error("无效的通知")
        return when (val r = handleRequest(networkCall = { notifyApi.deleteSystemNotify(uid, messageId) })) {
            is Resource.Success -> Resource.Success(Unit)
            is Resource.Error -> Resource.Error(r.msg, r.code)
            // handleRequest only ever returns Success or Error, but the when must still be
            // exhaustive.
            Resource.Loading -> Resource.Loading
        }
    }

    /**
     * A null messageId is forwarded as is, and unlike delete there is no range check.
     */
    suspend fun markAllSystemNotifyRead(messageId: Long?): Resource<Unit> {
        val uid = AuthSession.getUserId()
        if (uid <= 0L) return Resource.Error("用户未登录")
        return when (val r = handleRequest(
            networkCall = { notifyApi.markAllSystemNotifyRead(uid, messageId) },
        )) {
            is Resource.Success -> Resource.Success(Unit)
            is Resource.Error -> Resource.Error(r.msg, r.code)
            Resource.Loading -> Resource.Loading
        }
    }

    suspend fun fetchSystemNotifyList(pageNo: Int, pageSize: Int): Resource<SystemNotifyPage> {
        val uid = AuthSession.getUserId()
        if (uid <= 0L) return Resource.Error("用户未登录")
        return when (val r = handleRequest(
            networkCall = { notifyApi.fetchSystemNotifyList(uid, pageNo, pageSize) },
        )) {
            is Resource.Success -> {
                val data = r.data as ImSystemNotifyPageResult
                // Null text fields become empty strings, a null isRead counts as unread, a null
                // actionType becomes 0 and null linkParams become an empty map.
                val items = data.records.map { dto ->
                    SystemNotifyItem(
                        dto.id,
                        dto.title.orEmpty(),
                        dto.content.orEmpty(),
                        DateTimeFormatter2.displayTime(dto.eventTime, dto.createTime),
                        parseImDateTimeToMillis(dto.createTime),
                        dto.isRead == true,
                        dto.templateCode.orEmpty(),
                        dto.actionType ?: 0,
                        dto.actionUrl.orEmpty(),
                        dto.linkParams ?: emptyMap<String, String>(),
                    )
                }
                // Items are copied into an ArrayList, and hasMore comes straight from the server.
                Resource.Success(
                    SystemNotifyPage(ArrayList(items), data.hasMore),
                )
            }
            is Resource.Error -> Resource.Error(r.msg, r.code)
            Resource.Loading -> Resource.Loading
        }
    }

    /**
     * 执行请求并把 [BaseResponse] 转成 [Resource]：
     * 业务失败时通知是否需要重新登录；未登录状态下的 401 不带提示文案。
     */
    private suspend inline fun <reified T> handleRequest(
        networkCall: suspend () -> BaseResponse<T>,
    ): Resource<T> = try {
        val response = networkCall()
        if (response.isSuccess) {
            val data = response.data
            // A blank or whitespace-only message becomes null, so Success never carries empty
            // text.
            val msg = response.msg?.trim()?.takeIf { it.isNotBlank() }
            when {
                // With null data, a nullable T still succeeds with null and a Unit T with Unit;
                // any other type becomes an "empty data" error.
                data != null -> Resource.Success(data, msg)
                null is T -> Resource.Success(null as T, msg)
                Unit is T -> Resource.Success(Unit as T, msg)
                else -> Resource.Error(msg ?: "empty data", response.code)
            }
        } else {
            // The failing code and message are reported before returning, so RetrofitManager can
            // trigger re-login.
            RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
            Resource.Error(response.msg, response.code)
        }
    } catch (e: Exception) {
        // A 401 received while already logged out gives an error with no message and no prompt.
        // Other exceptions get a mapped message, plus the HTTP code only when the exception is an
        // HttpException.
        if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
            Resource.Error(null, e.code())
        } else {
            Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
        }
    }
}
