package com.ixrivel.feature.im.privatespace.domain

import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import retrofit2.HttpException
import app.util3.AuthSession

/**
 * Each call catches Exception subclasses and wraps them as errors instead of throwing them.
 */
class PrivateSpaceRepository {

    private val api = RetrofitManager.apiService<PrivateSpaceApi>()

    /**
     * The final mapping keeps only the message on errors, so the code from either branch never
     * reaches callers of this method.
     */
    suspend fun fetchEntranceDisplayStatus(): Resource<Int> {
        val result: Resource<PrivateSpaceEntranceStatusDto> = try {
            val resp = api.fetchSpaceStatus()
            if (resp.isSuccess) {
                // A blank or whitespace-only message becomes null, so a success carries no message
                // and missing data falls back to "empty data".
                val msg = resp.msg?.trim()?.takeIf { it.isNotEmpty() }
                val dto = resp.data
                // A success flag with null data is still reported as an error, keeping the server
                // code.
                if (dto != null) {
                    Resource.Success(dto, msg)
                } else {
                    Resource.Error(msg ?: "empty data", resp.code)
                }
            } else {
                // Every non-success response is passed to notifyRequiresReLogin before the error
                // is built; the message passed on may be null.
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            // A 401 while no session is logged in returns an error with a null message, so callers
            // get no user-facing text to show for it; other failures go through the mapped
            // message.
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                // The code is null for failures that are not HTTP errors, such as I/O exceptions.
                Resource.Error(
                    msg = RetrofitManager.mapApiExceptionMessage(e),
                    code = (e as? HttpException)?.code()
                )
            }
        }
        // Only the hideEntry flag is exposed; a missing status counts as 0
        return when (result) {
            is Resource.Success -> Resource.Success(result.data?.hideEntry ?: 0)
            is Resource.Error -> Resource.Error(result.msg)
            Resource.Loading -> Resource.Loading
        }
    }

    suspend fun fetchFriendCandidates(
        keyword: String,
        pageNo: Int,
        pageSize: Int,
    ): Resource<PrivateSpaceFriendCandidatesPageResult> {
        return try {
            val resp = api.fetchFriendCandidates(
                mapOf(
                    "keyword" to keyword,
                    "pageNo" to pageNo,
                    "pageSize" to pageSize,
                )
            )
            if (resp.isSuccess) {
                val msg = resp.msg?.trim()?.takeIf { it.isNotEmpty() }
                val dto = resp.data
                if (dto != null) {
                    Resource.Success(dto, msg)
                } else {
                    Resource.Error(msg ?: "empty data", resp.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(
                    msg = RetrofitManager.mapApiExceptionMessage(e),
                    code = (e as? HttpException)?.code()
                )
            }
        }
    }

    suspend fun fetchGroupCandidates(
        keyword: String,
        pageNo: Int,
        pageSize: Int,
    ): Resource<PrivateSpaceGroupCandidatesPageResult> {
        return try {
            val resp = api.fetchGroupCandidates(
                mapOf(
                    "keyword" to keyword,
                    "pageNo" to pageNo,
                    "pageSize" to pageSize,
                )
            )
            if (resp.isSuccess) {
                val msg = resp.msg?.trim()?.takeIf { it.isNotEmpty() }
                val dto = resp.data
                if (dto != null) {
                    Resource.Success(dto, msg)
                } else {
                    Resource.Error(msg ?: "empty data", resp.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(
                    msg = RetrofitManager.mapApiExceptionMessage(e),
                    code = (e as? HttpException)?.code()
                )
            }
        }
    }

    suspend fun fetchGroupInfo(labelId: Long): Resource<PrivateSpaceGroupInfoDto> {
        // Non-positive ids return early without a network call, and that error has no code.
        if (labelId <= 0L) return Resource.Error(msg = "invalid labelId")
        return try {
            val resp = api.fetchGroupInfo(labelId)
            if (resp.isSuccess) {
                val msg = resp.msg?.trim()?.takeIf { it.isNotEmpty() }
                val dto = resp.data
                if (dto != null) {
                    Resource.Success(dto, msg)
                } else {
                    Resource.Error(msg ?: "empty data", resp.code)
                }
            } else {
                RetrofitManager.notifyRequiresReLogin(resp.code, resp.msg)
                Resource.Error(resp.msg, resp.code)
            }
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(
                    msg = RetrofitManager.mapApiExceptionMessage(e),
                    code = (e as? HttpException)?.code()
                )
            }
        }
    }

}
