package app.im.group2

import com.ixrivel.core.model.BaseResponse
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.network.ImSocialApi
import event.ImEventBus
import friend.sync.FriendLocalRepository
import kotlinx.coroutines.sync.Mutex
import retrofit2.HttpException
import app.im.state.GroupApplyFetcher
import app.util3.CurrentUserHolder

class GroupRepository(
    private val friendRepository: FriendLocalRepository,
    private val applyBadgeNotifier: ImEventBus,
    private val socialApi: ImSocialApi
) {

    private val applyMutex = Mutex()
    private val groupMutex = Mutex()
    private val memberMutex = Mutex()
    private var cache: Map<*, *> = emptyMap<Any?, Any?>()

    private var lastRefreshTime: Long = 0L
    @Volatile private var lastRequestId: Long = 0L
    private var cacheVersion: Long = 0L
    private var lastApplyId: Long = 0L

    suspend fun inviteMembers(groupId: Long, userIds: ArrayList<String>): Resource<Any?> {
        // Bad input returns Error without any network call.
        if (groupId <= 0 || userIds.isEmpty()) return Resource.Error("invalid params")
        val result = try {
            val resp = socialApi.batchInviteGroupMembers(groupId, userIds)
            handleResponse(resp, checkFalse = true)
        } catch (e: Exception) {
            e.mapException()
        }
        if (result is Resource.Success) {
            invalidateMemberNameCache(groupId)
            // Ids that don't parse as Long are dropped here, so ["12", "abc"] passes only 12 on,
            // though the server received both.
            val candidateIds = userIds.mapNotNull { it.toLongOrNull() }
            GroupApplyFetcher.processJoinAppliesForGroup(this, groupId, candidateIds)
        }
        return result
    }

    suspend fun setGroupNick(groupId: Long, nick: String): Resource<Any?> {
        if (groupId <= 0) return Resource.Error("invalid groupId")
        val result = try {
            val resp = socialApi.setGroupNick(groupId, nick)
            handleResponse(resp)
        } catch (e: Exception) {
            e.mapException()
        }
        if (result is Resource.Success) {
            invalidateMemberNameCache(groupId)
        }
        return result
    }

    suspend fun cancelApply(applyId: Long): Resource<Any?> {
        if (applyId <= 0) return Resource.Error("invalid applyId")
        val result = try {
            val resp = socialApi.cancelGroupApply(applyId)
            handleResponse(resp)
        } catch (e: Exception) {
            e.mapException()
        }
        if (result is Resource.Success) {
            // Withdrawing an apply clears all local state, not just one group's.
            clearAll()
        }
        return result
    }

    suspend fun checkCanManage(groupId: Long): Boolean {
        val perms = checkGroupPermissions(groupId)
        return perms.canManage
    }

    suspend fun setMemberMute(
        groupId: Long,
        userId: Long,
        mute: Boolean,
        reason: String?
    ): Resource<Any?> {
        if (groupId <= 0 || userId <= 0) return Resource.Error("invalid params")
        val result = try {
            val resp = socialApi.setGroupMemberMute(groupId, userId, if (mute) 1 else 0, reason)
            handleResponse(resp)
        } catch (e: Exception) {
            e.mapException()
        }
        if (result is Resource.Success) {
            invalidateMemberNameCache(groupId)
        }
        return result
    }

    suspend fun muteAll(groupId: Long, mute: Boolean): Resource<Any?> {
        if (groupId <= 0) return Resource.Error("invalid groupId")
        val result = try {
            val resp = socialApi.muteAllGroup(groupId, mute)
            handleResponse(resp)
        } catch (e: Exception) {
            e.mapException()
        }
        if (result is Resource.Success) {
            // The local setting is stored as 1 or 0, matching the integer form used for member
            // mute, not the Boolean sent to the server.
            applyGroupSettings(groupId, mapOf("muteAll" to if (mute) 1 else 0))
            invalidateMemberNameCache(groupId)
        }
        return result
    }

    // ================================================================
    // 内部辅助
    // ================================================================

    private fun handleResponse(resp: BaseResponse<*>, checkFalse: Boolean = false): Resource<Any?> {
        return if (resp.isSuccess()) {
            val data = resp.data
            // Whitespace-only messages become null, so " " and "" both reach the Resource with no
            // message.
            val msg = resp.msg?.let { it.trim().takeIf { trimmed -> trimmed.isNotBlank() } }
            if (data != null) {
                // checkFalse: 后端返回 data:false 时视为失败
                if (checkFalse && data is Boolean && !data) {
                    Resource.Error(msg, resp.code)
                } else {
                    Resource.Success(data, msg)
                }
            } else {
                Resource.Success(null, msg)
            }
        } else {
            // Every non-success envelope is passed to the re-login hook with its code before the
            // Error is returned.
            RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
            Resource.Error(resp.msg, resp.code)
        }
    }

    private fun Exception.mapException(): Resource<Any?> {
        val http = this as? HttpException
        // A 401 while no user is logged in yields an Error with no message, so nothing user-facing
        // is shown for it.
        if (http?.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
            return Resource.Error(null, http.code())
        }
        // Non-HTTP exceptions carry a null code; only HttpException supplies one.
        return Resource.Error(RetrofitManager.mapApiExceptionMessage(this), http?.code())
    }
}
