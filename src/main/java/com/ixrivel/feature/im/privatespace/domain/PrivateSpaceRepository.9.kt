package com.ixrivel.feature.im.privatespace.domain

import app.util3.AuthSession
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import retrofit2.HttpException

/**
 * Every update sends labelId plus only the fields it changes; a null value stays in the map under
 * its key.
 */
class PrivateSpaceRepository internal constructor(
    private val api: PrivateSpaceApi,
) {

    suspend fun updateGroupAnnouncement(labelId: Long, groupAnnouncement: String?): Resource<Any?> {
        // Ids of zero or below fail before any request and carry no code.
        if (labelId <= 0L) return Resource.Error("invalid labelId")
        return try {
            val resp = api.updateGroup(
                mapOf(
                    "labelId" to labelId,
                    "groupAnnouncement" to groupAnnouncement,
                ),
            )
            if (resp.isSuccess()) {
                // A blank or whitespace-only msg becomes null, e.g. "  " gives null and " ok "
                // gives "ok".
                Resource.Success(resp.data, resp.msg?.trim()?.takeUnless { it.isEmpty() })
            } else {
                // Every non-success response passes its code and msg here before the Error is
                // built, so a re-login check runs on each failure.
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            // A 401 while no session is logged in yields an Error with no message, so no mapped
            // error text is produced; the status code is still kept.
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                // Only HttpException supplies a code; other exceptions give a null code.
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), if (e is HttpException) e.code() else null)
            }
        }
    }

    suspend fun updateGroupAvatar(labelId: Long, groupAvatar: String?): Resource<Any?> {
        if (labelId <= 0L) return Resource.Error("invalid labelId")
        val resource = try {
            val resp = api.updateGroup(
                mapOf(
                    "labelId" to labelId,
                    "groupAvatar" to groupAvatar,
                ),
            )
            if (resp.isSuccess()) {
                Resource.Success(resp.data, resp.msg?.trim()?.takeUnless { it.isEmpty() })
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), if (e is HttpException) e.code() else null)
            }
        }
        // Only avatar and name changes call notifyMemberDataChanged, and only on success; a failed
        // update leaves member data untouched.
        if (resource is Resource.Success) {
            notifyMemberDataChanged()
        }
        return resource
    }

    suspend fun updateGroupName(labelId: Long, groupName: String?): Resource<Any?> {
        if (labelId <= 0L) return Resource.Error("invalid labelId")
        val resource = try {
            val resp = api.updateGroup(
                mapOf(
                    "labelId" to labelId,
                    "groupName" to groupName,
                ),
            )
            if (resp.isSuccess()) {
                Resource.Success(resp.data, resp.msg?.trim()?.takeUnless { it.isEmpty() })
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), if (e is HttpException) e.code() else null)
            }
        }
        if (resource is Resource.Success) {
            notifyMemberDataChanged()
        }
        return resource
    }

    suspend fun updateGroupSettings(
        labelId: Long,
        allowInvite: Int,
        joinVerifyType: Int,
        allowAddFriend: Int,
    ): Resource<Any?> {
        if (labelId <= 0L) return Resource.Error("invalid labelId")
        return try {
            val resp = api.updateGroup(
                mapOf(
                    "labelId" to labelId,
                    "allowInvite" to allowInvite,
                    "joinVerifyType" to joinVerifyType,
                    "allowAddFriend" to allowAddFriend,
                ),
            )
            if (resp.isSuccess()) {
                Resource.Success(resp.data, resp.msg?.trim()?.takeUnless { it.isEmpty() })
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), if (e is HttpException) e.code() else null)
            }
        }
    }
}
