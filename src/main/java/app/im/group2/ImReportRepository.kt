/*
 * Sends message and user reports to the report API and reduces each reply to a Resource<Unit>.
 * Both methods share the same flow: blank reason and content are sent as null, the response
 * envelope or a thrown exception becomes Success or Error, and toUnitResource then drops any
 * returned data.
 */
package app.im.group2

import app.util3.AuthSession
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import retrofit2.HttpException

/**
 * 举报仓库。
 *
 * 负责群聊与用户举报接口。
 */
class ImReportRepository {

    /**
     * 上报消息。
     *
     * @param groupId 群ID
     * @param messageId 消息ID
     * @param type 类型
     * @param reason 原因
     * @param content 上报内容
     * @return Resource<Unit> 上报结果
     */
    suspend fun reportMessage(
        groupId: Long,
        messageId: Long,
        type: Int,
        reason: String?,
        content: String?
    ): Resource<Unit> {
        // groupId is sent as reporterId and content as evidenceUrl; a reason or content of "" or "
        // " is sent as null.
        val apiResult: Resource<*> = try {
            val response = imReportApi.reportMessage(
                reporterId = groupId,
                messageId = messageId,
                reportType = type,
                reportReason = reason?.takeUnless { it.isBlank() },
                evidenceUrl = content?.takeUnless { it.isBlank() }
            )
            if (response.isSuccess) {
                // Success keeps the response data and the trimmed message, blank becoming null,
                // though both are discarded by toUnitResource.
                Resource.Success(response.data, (response.msg?.trim()).orEmpty().ifEmpty { null })
            } else {
                // A failed envelope is passed to RetrofitManager.notifyRequiresReLogin before
                // becoming Error with its code and message.
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: Exception) {
            // A 401 while logged out yields an Error without a message; any other exception gets a
            // mapped message and the HTTP code, or null when it is not an HttpException.
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                // 未登录时的 401 不带提示信息
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
        return apiResult.toUnitResource()
    }

    /**
     * 上报用户。
     *
     * @param groupId 群ID
     * @param userId 用户ID
     * @param type 类型
     * @param reason 原因
     * @param content 上报内容
     * @return Resource<Unit> 上报结果
     */
    suspend fun reportUser(
        groupId: Long,
        userId: Long,
        type: Int,
        reason: String?,
        content: String?
    ): Resource<Unit> {
        val apiResult: Resource<*> = try {
            // Same request shape as reportMessage, with userId sent as reportedUserId.
            val response = imReportApi.reportUser(
                reporterId = groupId,
                reportedUserId = userId,
                reportType = type,
                reportReason = reason?.takeUnless { it.isBlank() },
                evidenceUrl = content?.takeUnless { it.isBlank() }
            )
            if (response.isSuccess) {
                Resource.Success(response.data, (response.msg?.trim()).orEmpty().ifEmpty { null })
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
        return apiResult.toUnitResource()
    }

    /**
     * Success turns into Success(Unit), dropping data and message; Error keeps msg and code;
     * Loading passes through.
     */
    private fun Resource<*>.toUnitResource(): Resource<Unit> {
        return when (this) {
            is Resource.Success -> Resource.Success(Unit)
            is Resource.Error -> Resource.Error(msg = msg, code = code)
            Resource.Loading -> Resource.Loading
        }
    }
}
