/*
 * Fetches pages of new followers, attaches locally stored friend remarks to them, and forwards
 * follow and unfollow calls to the shared social repository. loadNewFollowers works in two stages:
 * it first reduces the API response or any thrown exception to a Resource of the raw page DTO,
 * then, on success only, reads local friends and maps each DTO item with that user's remark.
 * followUser and unfollowUser reject non-positive ids up front and drop the success payload while
 * keeping error message and code.
 */
package com.ixrivel.feature.feed.data.notification.follower

import app.util3.CurrentUserHolder
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.feed.data.model.FeedDiscoverPage
import com.ixrivel.feature.feed.network.notification.follower.PeldaVanApi
import friend.sync.FriendLocalRepository
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException
import app.profile.UserSocialRepository

class PeldaVanRepository(
        private val userSocialRepository: UserSocialRepository,
        private val friendLocalRepository: FriendLocalRepository
) {
    /**
     * Retrofit client created once, when the repository is constructed.
     */
    private val followerApi = RetrofitManager.create(PeldaVanApi::class.java)

    companion object {
        // Fixed page size sent with every new-follower request.
        const val PAGE_SIZE = 10
    }

    /**
     * Builds a friend user id to remark lookup; remarks are trimmed and null or whitespace-only
     * ones are skipped, so " Bob " maps to "Bob" while "   " adds no entry. A later friend with
     * the same id overwrites an earlier one.
     */
    private suspend fun loadLocalFriendRemarkByUserId(): Map<Long, String> {
        return buildMap {
            friendLocalRepository.getAllFriends().forEach { entity ->
                val normalizedRemark = entity.remark?.trim().orEmpty()
                if (normalizedRemark.isNotEmpty()) {
                    put(entity.friendUserId, normalizedRemark)
                }
            }
        }
    }

    suspend fun followUser(userId: Long): Resource<Unit> {
        // Non-positive ids fail locally without any network call.
        if (userId <= 0L) return Resource.Error("invalid user")
        return when (val result = userSocialRepository.followUser(userId)) {
            is Resource.Success -> Resource.Success(Unit)
            is Resource.Error -> Resource.Error(result.msg, result.code)
            // Loading from the social repository is passed through unchanged.
            Resource.Loading -> Resource.Loading
        }
    }

    suspend fun unfollowUser(userId: Long): Resource<Unit> {
        // Same guard and result mapping as followUser.
        if (userId <= 0L) return Resource.Error("invalid user")
        return when (val result = userSocialRepository.unfollowUser(userId)) {
            is Resource.Success -> Resource.Success(Unit)
            is Resource.Error -> Resource.Error(result.msg, result.code)
            Resource.Loading -> Resource.Loading
        }
    }

    suspend fun loadNewFollowers(
            pageNum: Int
    ): Resource<FeedDiscoverPage<FeedNewFollowerItem>> {
        // Stage one yields only the raw DTO or an error, so item mapping below happens in one
        // place.
        val result: Resource<PeldaVanListPageDto> =
                try {
                    val response =
                            followerApi.getNewFollowers(
                                    pageNum = pageNum,
                                    pageSize = PAGE_SIZE
                            )
                    if (response.isSuccess) {
                        val data = response.data
                        // A blank message is treated as no message
                        val msg = response.msg?.trim()?.takeUnless { it.isBlank() }
                        // A success flag with null data still becomes an error, using the trimmed
                        // message or "empty data" as fallback.
                        if (data != null) {
                            Resource.Success(data, msg)
                        } else {
                            Resource.Error(msg ?: "empty data", response.code)
                        }
                    } else {
                        // Failed responses hand their code and message to RetrofitManager's
                        // re-login check before being returned as errors.
                        RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                        Resource.Error(response.msg, response.code)
                    }
                } catch (e: Exception) {
                    // Cancellation is rethrown so a cancelled coroutine is not reported as an
                    // error result.
                    if (e is CancellationException) throw e
                    // A 401 while no user is logged in gives an error with no message; any other
                    // exception gets a mapped message and its HTTP code, or a null code when it is
                    // not an HttpException.
                    if (e is HttpException && e.code() == 401 && !CurrentUserHolder.isLoggedIn()) {
                        Resource.Error(null, e.code())
                    } else {
                        Resource.Error(
                                RetrofitManager.mapApiExceptionMessage(e),
                                (e as? HttpException)?.code()
                        )
                    }
                }
        return when (result) {
            is Resource.Success -> {
                val dto = result.data
                // Local remarks are read only after a successful fetch, once per page.
                val localRemarkByUserId = loadLocalFriendRemarkByUserId()
                Resource.Success(
                        FeedDiscoverPage(
                                items =
                                        dto.list.map { item ->
                                            item.toItem(
                                                    localRemark = localRemarkByUserId[item.userId]
                                            )
                                        },
                                hasMore = dto.hasMore
                        )
                )
            }
            is Resource.Error -> Resource.Error(result.msg, result.code)
            Resource.Loading -> Resource.Loading
        }
    }
}
