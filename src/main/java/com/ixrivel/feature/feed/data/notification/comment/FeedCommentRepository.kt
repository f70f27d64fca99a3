/*
 * Fetches one page of comments the current user received, turns server and transport failures into
 * Resource.Error, and on success maps each comment to a display item. The request goes through
 * FeedCommentApi with a fixed page size. Only after a successful page are the locally stored
 * friend remarks read and passed to toItem, so a failed request never touches the friend store.
 * Every outcome of the network call is first reduced to a Resource, and the final step rewraps
 * errors with the same message and code.
 */
package com.ixrivel.feature.feed.data.notification.comment

import com.ixrivel.core.model.Resource
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.feed.data.model.FeedDiscoverPage
import com.ixrivel.feature.feed.network.notification.comment.FeedCommentApi
import friend.sync.FriendLocalRepository
import retrofit2.HttpException
import app.util3.AuthSession
import kotlin.coroutines.cancellation.CancellationException

class FeedCommentRepository(
    private val friendLocalRepository: FriendLocalRepository,
) {
    private val commentApi =
        RetrofitManager.create(FeedCommentApi::class.java)

    /**
     * Builds a map from friendUserId to remark, trimming each remark and dropping null or blank
     * ones; if two rows share an id, toMap keeps the later one.
     */
    private suspend fun loadLocalFriendRemarkByUserId(): Map<Long, String> {
        return friendLocalRepository
            .getAllFriends()
            .mapNotNull { row ->
                row.remark
                    ?.trim()
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { row.friendUserId to it }
            }.toMap()
    }

    /**
     * pageNum is forwarded unchanged, and hasMore in the result is the server's value rather than
     * something derived from the item count.
     */
    suspend fun loadReceivedComments(
        pageNum: Int,
    ): Resource<FeedDiscoverPage<FeedReceivedCommentItem>> {
        val pageDto =
            try {
                val response =
                    commentApi.getReceivedComments(
                        pageNum = pageNum,
                        pageSize = PAGE_SIZE,
                    )
                if (response.isSuccess) {
                    val data = response.data
                    // Blank or whitespace-only messages become null, so a success never carries an
                    // empty message.
                    val msg = response.msg?.trim()?.takeIf { it.isNotBlank() }
                    // A successful response without data ends as an Error carrying the trimmed
                    // message, or "empty data" when there is none, plus the response code.
                    if (data != null) {
                        Resource.Success(data, msg)
                    } else {
                        (Unit as? FeedCommentListPageDto)?.let { Resource.Success(it, msg) }
                            ?: Resource.Error(msg ?: "empty data", response.code)
                    }
                } else {
                    // Failed responses are passed with their code and message to
                    // RetrofitManager.notifyRequiresReLogin, then returned as an Error with the
                    // untrimmed message.
                    RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                    Resource.Error(response.msg, response.code)
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so the calling coroutine stops instead of receiving an
                // Error.
                if (e is CancellationException) throw e
                // A 401 without a login session is reported without a message
                if (e is HttpException && e.code() == 401 && !AuthSession.isLoggedIn()) {
                    Resource.Error(null, e.code())
                } else {
                    val msg = RetrofitManager.mapApiExceptionMessage(e)
                    Resource.Error(msg, (e as? HttpException)?.code())
                }
            }

        return when (pageDto) {
            is Resource.Success -> {
                // Remarks are read only on success; a comment whose server remark is empty after
                // trimming, such as "  ", falls back to the local remark for its userId.
                val remarkByUserId = loadLocalFriendRemarkByUserId()
                Resource.Success(
                    data =
                        FeedDiscoverPage(
                            items =
                                pageDto.data.list.map { item ->
                                    item.toItem(remarkByUserId[item.userId])
                                },
                            hasMore = pageDto.data.hasMore,
                        ),
                )
            }

            is Resource.Error -> {
                Resource.Error(pageDto.msg, pageDto.code)
            }

            // Loading is passed through unchanged.
            Resource.Loading -> Resource.Loading
        }
    }

    companion object {
        /**
         * Sent as pageSize on every request.
         */
        const val PAGE_SIZE = 10
    }
}
