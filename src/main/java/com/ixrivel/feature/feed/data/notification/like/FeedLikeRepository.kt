/*
 * Fetches one page of received likes and turns it into a page of UI items. The API result is first
 * folded into a Resource of the raw DTO, covering server failure, missing data, cancellation and
 * thrown errors. Only on success is the local friend list read, so each like can carry a friend
 * remark.
 */
package com.ixrivel.feature.feed.data.notification.like

import com.ixrivel.core.model.BaseResponse
import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.feed.data.model.FeedDiscoverPage
import com.ixrivel.feature.feed.network.notification.like.FeedLikeApi
import friend.sync.FriendLocalRepository
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException
import app.util3.AuthSession

class FeedLikeRepository(
    private val friendLocalRepository: FriendLocalRepository,
) {

    private val likeApi = RetrofitManager.create(FeedLikeApi::class.java)

    companion object {
        // Every request asks for 10 items per page.
        const val PAGE_SIZE = 10
    }

    /** 一次性读本地好友 remark，无备注时无对应 key。 */
    private suspend fun loadLocalFriendRemarkByUserId(): Map<Long, String> =
        friendLocalRepository.getAllFriends().mapNotNull { e ->
            val remark = e.remark?.trim()?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            e.friendUserId to remark
        }.toMap()

    /**
     * 拉取收到的赞列表（分页）。
     *
     * @param pageNum 页码
     */
    suspend fun loadReceivedLikes(pageNum: Int): Resource<FeedDiscoverPage<FeedReceivedLikeItem>> {
        val raw: Resource<FeedLikeListPageDto> = try {
            val response: BaseResponse<FeedLikeListPageDto> = likeApi.getReceivedLikes(pageNum, PAGE_SIZE)
            if (response.isSuccess) {
                val data = response.data
                val msg = response.msg?.trim()?.takeIf { it.isNotBlank() }
                if (data != null) {
                    Resource.Success(data, msg)
                } else {
                    // Success with null data still becomes an error, using the server message or a
                    // fixed fallback.
                    Resource.Error(msg ?: "empty data", response.code)
                }
            } else {
                // On a server-side failure, the code and message pass through RetrofitManager's
                // re-login check before the error returns.
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is never turned into an error result.
            throw e
        } catch (e: Exception) {
            // A 401 while already logged out yields an error with no message and code 401.
            if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                Resource.Error(null, e.code())
            } else {
                Resource.Error(RetrofitManager.mapApiExceptionMessage(e), (e as? HttpException)?.code())
            }
        }
        return when (raw) {
            is Resource.Success -> {
                val dto = raw.data
                // Remarks are read once per page and looked up by userId, so users without a
                // remark get null.
                val remarkByUserId = loadLocalFriendRemarkByUserId()
                Resource.Success(
                    FeedDiscoverPage(
                        dto.list.map { item -> item.toItem(remarkByUserId[item.userId]) },
                        dto.hasMore,
                    )
                )
            }

            is Resource.Error -> Resource.Error(raw.msg, raw.code)
            Resource.Loading -> Resource.Loading
        }
    }
}
