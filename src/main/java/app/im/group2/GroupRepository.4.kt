package app.im.group2

import app.util3.CurrentUserHolder
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.data.dto.SocialGroupData
import com.ixrivel.feature.im.network.ImSocialApi
import friend.sync.FriendLocalRepository
import retrofit2.HttpException

/**
 * Wraps ImSocialApi calls so each returns a Resource: a non-success reply or a thrown Exception
 * becomes Resource.Error instead of reaching the caller.
 */
class GroupRepository(
    private val friendLocalRepository: FriendLocalRepository,
    private val applyBadgeRefreshNotifier: ApplyBadgeRefreshNotifier,
    private val socialApi: ImSocialApi
) {

    /**
     * This is replaced whole on each cacheGroups call, never merged.
     */
    private var groupCache: Map<Long, SocialGroupData> = emptyMap()
    /**
     * This stays 0 until cacheGroups first runs.
     */
    private var groupCacheUserId: Long = 0L

    suspend fun blockUser(friendUserId: Long): Resource<Boolean> {
        return try {
            val response = socialApi.addToBlacklist(friendUserId)
            if (response.isSuccess) {
                val data = response.data
                // A blank or whitespace-only message becomes null, so callers never receive an
                // empty message string.
                val msg = response.msg?.trim()?.takeIf { it.isNotEmpty() }
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    Resource.Success<Boolean>(data = null, message = msg)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (throwable: Exception) {
            // An HTTP 401 while no user is logged in gives an error with only the code and no
            // message. Any other exception gets a message from mapApiExceptionMessage, plus the
            // HTTP code when there is one.
            if (throwable is HttpException && throwable.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, throwable.code())
            } else {
                Resource.Error(
                    message = RetrofitManager.mapApiExceptionMessage(throwable),
                    code = (throwable as? HttpException)?.code()
                )
            }
        }
    }

    suspend fun searchUser(query: String): Resource<List<FriendData>> {
        val keyword = query.trim()
        if (keyword.isEmpty()) {
            return Resource.Success(emptyList())
        }
        // A keyword of 11 or more digits only is sent as a phone number, anything else as a user name.
        val digits = keyword.filter { it.isDigit() }
        val (phone, username) = when {
            // For example, "13800138000" is sent as phone. "138 0013 8000" has 11 digits but also
            // spaces, so it is sent as username, and so is the 10-digit "1234567890".
            digits.length == keyword.length && digits.length >= 11 -> digits to null
            else -> null to keyword
        }
        return try {
            val response = socialApi.searchUser(phone = phone, username = username)
            if (response.isSuccess) {
                val data = response.data
                val msg = response.msg?.trim()?.takeIf { it.isNotEmpty() }
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    val unit: Any = Unit
                    if (unit is List<*>) {
                        @Suppress("UNCHECKED_CAST")
                        Resource.Success(unit as List<FriendData>, msg)
                    } else {
                        Resource.Error(msg ?: "empty data", response.code)
                    }
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (throwable: Exception) {
            if (throwable is HttpException && throwable.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, throwable.code())
            } else {
                Resource.Error(
                    message = RetrofitManager.mapApiExceptionMessage(throwable),
                    code = (throwable as? HttpException)?.code()
                )
            }
        }
    }

    fun cacheGroups(groups: List<SocialGroupData>) {
        // This check runs before the new map and user id are stored, so it compares against the
        // user the previous cache belonged to.
        resetFriendCacheIfUserChanged()
        // Only groups with a valid id are cached, keyed by that id.
        groupCache = groups.mapNotNull { group ->
            val id = group.resolvedGroupId()
            // Groups whose resolved id is 0 or negative are dropped. With duplicate ids, toMap
            // keeps the last group in list order.
            if (id > 0L) id to group else null
        }.toMap()
        groupCacheUserId = CurrentUserHolder.getUserId()
    }

    suspend fun sendFriendRequest(friendUserId: Long, remark: String?): Resource<Any?> {
        val result: Resource<Any?> = try {
            val response = socialApi.sendFriendRequest(friendId = friendUserId, remark = remark)
            if (response.isSuccess) {
                val d = response.data
                val msg = response.msg?.trim()?.takeIf { it.isNotEmpty() }
                if (d != null) Resource.Success(d, msg)
                else Resource.Success(null, msg)
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (throwable: Exception) {
            if (throwable is HttpException && throwable.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, throwable.code())
            } else {
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(throwable),
                    (throwable as? HttpException)?.code()
                )
            }
        }

        // Only a successful request runs clearAll. Errors leave the repository state unchanged.
        when (result) {
            is Resource.Success -> clearAll()
            is Resource.Error, Resource.Loading -> {}
        }
        return result
    }

    /**
     * 同意群申请。
     *
     * @param applyId 申请单 id
     * @param groupId 群 id（用于成功后刷新该群成员缓存）
     */
    suspend fun approveGroupApply(applyId: Long, groupId: Long): Resource<Any?> {
        // This is rejected before any request is made, so the error carries no code.
        if (applyId <= 0L) return Resource.Error("invalid applyId")
        val result: Resource<Any?> = try {
            val response = socialApi.approveGroupApply(applyId = applyId)
            if (response.isSuccess) {
                val d = response.data
                val msg = response.msg?.trim()?.takeIf { it.isNotEmpty() }
                if (d != null) {
                    // A successful reply whose data is Boolean false still counts as an error.
                    // Data of any other type, or no data, counts as success.
                    if (d is Boolean && !d) {
                        Resource.Error(msg, response.code)
                    } else {
                        Resource.Success(d, msg)
                    }
                } else {
                    Resource.Success(null, msg)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (throwable: Exception) {
            if (throwable is HttpException && throwable.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, throwable.code())
            } else {
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(throwable),
                    (throwable as? HttpException)?.code()
                )
            }
        }
        when (result) {
            is Resource.Success -> {
                // The member cache is cleared only for a positive groupId, but clearAll runs on
                // every success.
                if (groupId > 0L) {
                    invalidateMemberNameCache(groupId)
                }
                clearAll()
            }
            is Resource.Error, Resource.Loading -> {}
        }
        return result
    }

    /**
     * 设置群管理员。
     */
    suspend fun setGroupAdmins(groupId: Long, managerIds: ArrayList<Long>): Resource<Any?> {
        // An empty manager list or an invalid groupId is rejected locally, with no request and no
        // code.
        if (groupId <= 0L || managerIds.isEmpty()) {
            return Resource.Error("invalid params")
        }
        val result: Resource<Any?> = try {
            val response = socialApi.setGroupAdmins(groupId = groupId, managerIds = managerIds)
            if (response.isSuccess) {
                val d = response.data
                val msg = response.msg?.trim()?.takeIf { it.isNotEmpty() }
                if (d != null) Resource.Success(d, msg)
                else Resource.Success(null, msg)
            } else {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (throwable: Exception) {
            if (throwable is HttpException && throwable.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                Resource.Error(null, throwable.code())
            } else {
                Resource.Error(
                    RetrofitManager.mapApiExceptionMessage(throwable),
                    (throwable as? HttpException)?.code()
                )
            }
        }
        when (result) {
            is Resource.Success -> invalidateMemberNameCache(groupId)
            is Resource.Error, Resource.Loading -> {}
        }
        return result
    }
}
