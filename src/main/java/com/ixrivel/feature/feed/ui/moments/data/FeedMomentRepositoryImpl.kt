/*
 * Wraps the feed moment network API as suspend calls that return a Resource instead of throwing.
 * Each method first rejects non-positive ids or unknown type codes locally, without any request.
 * It then calls the API and turns a failed envelope into Resource.Error carrying the server
 * message and code. A successful payload is mapped into a value or a FeedDiscoverPage with a
 * hasMore flag. All methods but getFeedDetail report failed envelopes to
 * RetrofitManager.notifyRequiresReLogin and convert thrown exceptions through
 * mapApiExceptionOrUnauthorized, while getFeedDetail switches to Dispatchers.IO and builds its own
 * text with mapFeedDetailError.
 */
package com.ixrivel.feature.feed.ui.moments.data

import com.ixrivel.core.model.Resource
import com.ixrivel.core.model.mall.resolveHasMoreForPaging
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.feed.R
import com.ixrivel.feature.feed.data.model.FeedCommentPublishRequestDto
import com.ixrivel.feature.feed.data.model.FeedCommentReplyPublishRequestDto
import com.ixrivel.feature.feed.data.model.FeedDiscoverPage
import com.ixrivel.feature.feed.data.model.FeedDiscoverVideoItem
import com.ixrivel.feature.feed.data.model.FeedFavoriteOperateRequestDto
import com.ixrivel.feature.feed.data.model.FeedFavoriteOperateResultDto
import com.ixrivel.feature.feed.data.model.FeedLikeOperateRequestDto
import com.ixrivel.feature.feed.data.model.FeedLikeOperateResultDto
import com.ixrivel.feature.feed.data.model.FeedMomentDetailDto
import com.ixrivel.feature.feed.data.model.FeedUserFavoritedGridItem
import com.ixrivel.feature.feed.data.model.FeedUserLikedGridItem
import com.ixrivel.feature.feed.data.model.FeedYouvisionGridItem
import com.ixrivel.feature.feed.data.model.toFavoritedGridItem
import com.ixrivel.feature.feed.data.model.toLikedGridItem
import com.ixrivel.feature.feed.data.model.toMomentListItem
import com.ixrivel.feature.feed.data.model.toUiItem
import com.ixrivel.feature.feed.data.model.toVideoItem
import com.ixrivel.feature.feed.data.model.toYouvisionGridItem
import com.ixrivel.feature.feed.network.FeedMomentApi
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.location2.AppHelper as AppContext
import retrofit2.HttpException
import app.util3.AuthSession
import app.feed.moments.SocialScope

class FeedMomentRepositoryImpl : FeedMomentRepository {

    /**
     * Built once per repository instance through RetrofitManager.create; it is the only state the
     * methods share, and every request below goes through it.
     */
    private val api = RetrofitManager.create(FeedMomentApi::class.java)

    /**
     * The id check runs before any dispatch, so feedId 0 returns FEED_NOT_FOUND_MESSAGE with no
     * code and no request. A failed envelope keeps the server msg and code. A thrown exception
     * yields text from mapFeedDetailError with no code. Unlike the other methods, a failed
     * envelope here is not passed to notifyRequiresReLogin.
     */
    override suspend fun getFeedDetail(feedId: Long): Resource<FeedMomentDetailDto> {
        if (feedId <= 0L) {
            return Resource.Error(FEED_NOT_FOUND_MESSAGE)
        }
        // The try/catch sits inside withContext, so an exception becomes the block's
        // Resource.Error value instead of leaving the IO context.
        return withContext(Dispatchers.IO) {
            try {
                val body = api.getFeedDetail(feedId)
                if (!body.isSuccess) {
                    Resource.Error(body.msg, body.code)
                } else {
                    val data = body.data
                    // A success envelope can still hold an unusable detail. A feedId of 0 or less
                    // is treated like missing data, so callers never receive a detail without a
                    // positive id, and the server code is kept.
                    if (data == null || data.feedId <= 0L) {
                        Resource.Error(FEED_NOT_FOUND_MESSAGE, body.code)
                    } else {
                        Resource.Success(data)
                    }
                }
            } catch (e: Exception) {
                Resource.Error(e.mapFeedDetailError())
            }
        }
    }

    /**
     * Pages comments of one feed; pageNum, pageSize and sortType go to the API unchanged and are
     * not range-checked here.
     */
    override suspend fun loadFeedComments(
        feedId: Long,
        pageNum: Int,
        pageSize: Int,
        sortType: Int,
    ): Resource<FeedDiscoverPage<FeedMomentCommentUiItem>> {
        if (feedId <= 0L) return Resource.Error("invalid feed id")
        return try {
            val body = api.getFeedCommentList(
                feedId = feedId,
                pageNum = pageNum,
                pageSize = pageSize,
                sortType = sortType,
            )
            if (!body.isSuccess) {
                // Every non-success envelope is handed to notifyRequiresReLogin with its code and
                // message before the error is built; the methods below repeat this order.
                RetrofitManager.notifyRequiresReLogin(body.code, body.msg)
                Resource.Error(body.msg, body.code)
            } else {
                // The return inside the elvis exits the whole function, not just the else branch.
                // A success envelope with null data becomes an error using the trimmed server
                // message, or "empty data" when that message is null or blank.
                val data = body.data ?: return Resource.Error(
                    body.msg?.trim()?.takeIf { it.isNotBlank() } ?: "empty data",
                    body.code,
                )
                // The page shape decides the rule. If list is present, the server hasMore flag is
                // used as is. Otherwise current is compared with pages, so current 2 of pages 3
                // gives true and current 3 of pages 3 gives false.
                val hasMore = when {
                    data.list != null -> data.hasMore
                    else -> data.current < data.pages
                }
                // Items come from list, falling back to records, then to an empty list. The item
                // source therefore matches the hasMore rule chosen above.
                Resource.Success(
                    FeedDiscoverPage(
                        items = (data.list ?: data.records ?: emptyList()).map { it.toUiItem() },
                        hasMore = hasMore,
                    )
                )
            }
        } catch (e: Exception) {
            mapApiExceptionOrUnauthorized(e)
        }
    }

    /**
     * Same paging and hasMore rules as loadFeedComments, applied to replies of one comment;
     * commentId 0 or less is rejected before the request.
     */
    override suspend fun loadCommentReplies(
        commentId: Long,
        pageNum: Int,
        pageSize: Int,
    ): Resource<FeedDiscoverPage<FeedMomentReplyUiItem>> {
        if (commentId <= 0L) return Resource.Error("invalid comment id")
        return try {
            val body = api.getCommentReplyList(
                commentId = commentId,
                pageNum = pageNum,
                pageSize = pageSize,
            )
            if (!body.isSuccess) {
                RetrofitManager.notifyRequiresReLogin(body.code, body.msg)
                Resource.Error(body.msg, body.code)
            } else {
                val data = body.data ?: return Resource.Error(
                    body.msg?.trim()?.takeIf { it.isNotBlank() } ?: "empty data",
                    body.code,
                )
                val hasMore = when {
                    data.list != null -> data.hasMore
                    else -> data.current < data.pages
                }
                Resource.Success(
                    FeedDiscoverPage(
                        items = (data.list ?: data.records ?: emptyList()).map { it.toUiItem() },
                        hasMore = hasMore,
                    )
                )
            }
        } catch (e: Exception) {
            mapApiExceptionOrUnauthorized(e)
        }
    }

    /**
     * The content is trimmed once and the trimmed text is what gets sent. The id is checked first,
     * so an invalid id with blank text reports "invalid feed id". Whitespace-only input such as
     * three spaces trims to empty and is rejected locally.
     */
    override suspend fun publishComment(feedId: Long, content: String): Resource<Long> {
        val trimmed = content.trim()
        if (feedId <= 0L) return Resource.Error("invalid feed id")
        if (trimmed.isEmpty()) return Resource.Error("empty comment")
        return try {
            val body = api.publishComment(
                FeedCommentPublishRequestDto(
                    feedId = feedId,
                    content = trimmed,
                )
            )
            if (!body.isSuccess) {
                RetrofitManager.notifyRequiresReLogin(body.code, body.msg)
                Resource.Error(body.msg, body.code)
            } else {
                // The Long in data is returned as the success value; a success envelope with null
                // data falls back to the server message or "empty data".
                body.data?.let { Resource.Success(it) }
                    ?: Resource.Error(
                        body.msg?.trim()?.takeIf { it.isNotBlank() } ?: "empty data",
                        body.code,
                    )
            }
        } catch (e: Exception) {
            mapApiExceptionOrUnauthorized(e)
        }
    }

    /**
     * Follows publishComment's trim-and-check order. toUserId is forwarded exactly as given,
     * including null or non-positive values, unlike publisherUserId in operateLike and
     * operateFavorite.
     */
    override suspend fun publishCommentReply(
        commentId: Long,
        toUserId: Long?,
        content: String,
    ): Resource<Long> {
        val trimmed = content.trim()
        if (commentId <= 0L) return Resource.Error("invalid comment id")
        if (trimmed.isEmpty()) return Resource.Error("empty reply")
        return try {
            val body = api.publishCommentReply(
                FeedCommentReplyPublishRequestDto(
                    commentId = commentId,
                    toUserId = toUserId,
                    content = trimmed,
                )
            )
            if (!body.isSuccess) {
                RetrofitManager.notifyRequiresReLogin(body.code, body.msg)
                Resource.Error(body.msg, body.code)
            } else {
                body.data?.let { Resource.Success(it) }
                    ?: Resource.Error(
                        body.msg?.trim()?.takeIf { it.isNotBlank() } ?: "empty data",
                        body.code,
                    )
            }
        } catch (e: Exception) {
            mapApiExceptionOrUnauthorized(e)
        }
    }

    /**
     * Only DELETE_TYPE_COMMENT (1) and DELETE_TYPE_REPLY (2) are accepted, so type 3 fails before
     * the request. On success any payload is ignored and Unit is returned.
     */
    override suspend fun deleteComment(id: Long, type: Int): Resource<Unit> {
        if (id <= 0L) return Resource.Error("invalid comment id")
        if (type != DELETE_TYPE_COMMENT && type != DELETE_TYPE_REPLY) {
            return Resource.Error("invalid comment type")
        }
        return try {
            val body = api.deleteComment(id = id, type = type)
            if (!body.isSuccess) {
                RetrofitManager.notifyRequiresReLogin(body.code, body.msg)
                Resource.Error(body.msg, body.code)
            } else {
                Resource.Success(Unit)
            }
        } catch (e: Exception) {
            mapApiExceptionOrUnauthorized(e)
        }
    }

    override suspend fun operateLike(
        targetType: Int,
        targetId: Long,
        publisherUserId: Long?,
    ): Resource<FeedLikeOperateResultDto> {
        // The inclusive range LIKE_TARGET_TYPE_FEED..LIKE_TARGET_TYPE_REPLY is 1..3, so 0 and 4
        // are rejected. The check depends on the three constants staying consecutive.
        if (targetType !in LIKE_TARGET_TYPE_FEED..LIKE_TARGET_TYPE_REPLY) {
            return Resource.Error("invalid target type")
        }
        if (targetId <= 0L) return Resource.Error("invalid target id")
        // The parameter is shadowed by its filtered value: 0 or -5 becomes null, while 42 stays
        // 42, so the request never carries a non-positive publisher id.
        val publisherUserId = publisherUserId?.takeIf { it > 0L }
        return try {
            val body = api.operateLike(
                FeedLikeOperateRequestDto(
                    targetType = targetType,
                    targetId = targetId,
                    publisherUserId = publisherUserId,
                )
            )
            if (!body.isSuccess) {
                RetrofitManager.notifyRequiresReLogin(body.code, body.msg)
                Resource.Error(body.msg, body.code)
            } else {
                body.data?.let { Resource.Success(it) }
                    ?: Resource.Error(
                        body.msg?.trim()?.takeIf { it.isNotBlank() } ?: "empty data",
                        body.code,
                    )
            }
        } catch (e: Exception) {
            mapApiExceptionOrUnauthorized(e)
        }
    }

    /**
     * Same validation and envelope handling as operateLike, with the feed id as the only target.
     * The publisher id is filtered to null when it is not positive.
     */
    override suspend fun operateFavorite(
        feedId: Long,
        publisherUserId: Long?,
    ): Resource<FeedFavoriteOperateResultDto> {
        if (feedId <= 0L) return Resource.Error("invalid feed id")
        val publisherUserId = publisherUserId?.takeIf { it > 0L }
        return try {
            val body = api.operateFavorite(
                FeedFavoriteOperateRequestDto(
                    feedId = feedId,
                    publisherUserId = publisherUserId,
                )
            )
            if (!body.isSuccess) {
                RetrofitManager.notifyRequiresReLogin(body.code, body.msg)
                Resource.Error(body.msg, body.code)
            } else {
                body.data?.let { Resource.Success(it) }
                    ?: Resource.Error(
                        body.msg?.trim()?.takeIf { it.isNotBlank() } ?: "empty data",
                        body.code,
                    )
            }
        } catch (e: Exception) {
            mapApiExceptionOrUnauthorized(e)
        }
    }

    override suspend fun incrementShareCount(feedId: Long): Resource<Long> {
        if (feedId <= 0L) return Resource.Error("invalid feed id")
        return try {
            val body = api.incrementShareCount(feedId)
            if (!body.isSuccess) {
                RetrofitManager.notifyRequiresReLogin(body.code, body.msg)
                Resource.Error(body.msg, body.code)
            } else {
                // A negative count from the server is clamped, so -1 is returned as 0 while 7
                // stays 7; null data still becomes an error.
                body.data?.let { Resource.Success(maxOf(it, 0L)) }
                    ?: Resource.Error(
                        body.msg?.trim()?.takeIf { it.isNotBlank() } ?: "empty data",
                        body.code,
                    )
            }
        } catch (e: Exception) {
            mapApiExceptionOrUnauthorized(e)
        }
    }

    /**
     * The scope picks the endpoint, and both when-expressions are exhaustive, so a new scope value
     * needs branches in both places.
     */
    override suspend fun loadSocialFeed(
        scope: SocialScope,
        pageNum: Int,
        pageSize: Int,
    ): Resource<FeedDiscoverPage<FeedMomentListItem>> {
        return try {
            val response = when (scope) {
                SocialScope.FRIENDS -> api.getFriendFeedList(pageNum, pageSize)
                SocialScope.FOLLOWING -> api.getFollowFeedList(pageNum, pageSize)
            }
            if (!response.isSuccess) {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            } else {
                val data = response.data ?: return Resource.Error(
                    response.msg?.trim()?.takeIf { it.isNotBlank() } ?: "empty data",
                    response.code,
                )
                // Rows whose toMomentListItem returns null are dropped. In the FOLLOWING scope
                // each kept item is marked followed through withFollowed(true), and FRIENDS items
                // pass through unchanged.
                val items = data.list.mapNotNull { dto ->
                    val mapped = dto.toMomentListItem() ?: return@mapNotNull null
                    when (scope) {
                        SocialScope.FOLLOWING -> mapped.withFollowed(true)
                        SocialScope.FRIENDS -> mapped
                    }
                }
                // hasMore is the server flag unchanged, so a page whose rows were all dropped can
                // still report more.
                Resource.Success(
                    FeedDiscoverPage(
                        items = items,
                        hasMore = data.hasMore,
                    )
                )
            }
        } catch (e: Exception) {
            mapApiExceptionOrUnauthorized(e)
        }
    }

    /**
     * Rows that toFavoritedGridItem maps to null are dropped. hasMore comes from
     * resolveHasMoreForPaging, which receives the server flag, the requested pageSize and the
     * count after dropping.
     */
    override suspend fun loadUserFavoritedFeed(
        targetUserId: Long,
        pageNum: Int,
        pageSize: Int,
    ): Resource<FeedDiscoverPage<FeedUserFavoritedGridItem>> {
        if (targetUserId <= 0L) return Resource.Error("invalid target user")
        return try {
            val response = api.getUserFavoritedFeedList(targetUserId, pageNum, pageSize)
            if (!response.isSuccess) {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            } else {
                val data = response.data ?: return Resource.Error(
                    response.msg?.trim()?.takeIf { it.isNotBlank() } ?: "empty data",
                    response.code,
                )
                val mapped = data.list.mapNotNull { it.toFavoritedGridItem() }
                Resource.Success(
                    FeedDiscoverPage(
                        items = mapped,
                        hasMore = resolveHasMoreForPaging(
                            hasMore = data.hasMore,
                            pageSize = pageSize,
                            itemCount = mapped.size,
                        ),
                    )
                )
            }
        } catch (e: Exception) {
            mapApiExceptionOrUnauthorized(e)
        }
    }

    /**
     * A successful envelope yields Unit regardless of its payload; only a non-positive id is
     * rejected locally.
     */
    override suspend fun deleteFeed(feedId: Long): Resource<Unit> {
        if (feedId <= 0L) return Resource.Error("invalid feed id")
        return try {
            val response = api.deleteFeed(feedId)
            if (!response.isSuccess) {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            } else {
                Resource.Success(Unit)
            }
        } catch (e: Exception) {
            mapApiExceptionOrUnauthorized(e)
        }
    }

    /**
     * Same shape as deleteFeed: validate the id, call the API, and return Unit on any success
     * envelope.
     */
    override suspend fun reportYouvisionPlay(feedId: Long): Resource<Unit> {
        if (feedId <= 0L) return Resource.Error("invalid feed id")
        return try {
            val response = api.reportYouvisionPlay(feedId)
            if (!response.isSuccess) {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            } else {
                Resource.Success(Unit)
            }
        } catch (e: Exception) {
            mapApiExceptionOrUnauthorized(e)
        }
    }

    /**
     * Unlike the favorited, liked and youvision loaders, hasMore is taken straight from the server
     * flag without resolveHasMoreForPaging.
     */
    override suspend fun loadUserNormalFeed(
        targetUserId: Long,
        pageNum: Int,
        pageSize: Int,
    ): Resource<FeedDiscoverPage<FeedMomentListItem>> {
        if (targetUserId <= 0L) return Resource.Error("invalid target user")
        return try {
            val response = api.getUserNormalFeedList(targetUserId, pageNum, pageSize)
            if (!response.isSuccess) {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            } else {
                val data = response.data ?: return Resource.Error(
                    response.msg?.trim()?.takeIf { it.isNotBlank() } ?: "empty data",
                    response.code,
                )
                val mapped = data.list.mapNotNull { dto ->
                    dto.toMomentListItem()
                }
                Resource.Success(
                    FeedDiscoverPage(
                        items = mapped,
                        hasMore = data.hasMore,
                    )
                )
            }
        } catch (e: Exception) {
            mapApiExceptionOrUnauthorized(e)
        }
    }

    /**
     * Mirrors loadUserFavoritedFeed, but maps rows through toLikedGridItem and passes the
     * post-mapping count to resolveHasMoreForPaging.
     */
    override suspend fun loadUserLikedFeed(
        targetUserId: Long,
        pageNum: Int,
        pageSize: Int,
    ): Resource<FeedDiscoverPage<FeedUserLikedGridItem>> {
        if (targetUserId <= 0L) return Resource.Error("invalid target user")
        return try {
            val response = api.getUserLikedFeedList(targetUserId, pageNum, pageSize)
            if (!response.isSuccess) {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            } else {
                val data = response.data ?: return Resource.Error(
                    response.msg?.trim()?.takeIf { it.isNotBlank() } ?: "empty data",
                    response.code,
                )
                val mapped = data.list.mapNotNull { it.toLikedGridItem() }
                Resource.Success(
                    FeedDiscoverPage(
                        items = mapped,
                        hasMore = resolveHasMoreForPaging(
                            hasMore = data.hasMore,
                            pageSize = pageSize,
                            itemCount = mapped.size,
                        ),
                    )
                )
            }
        } catch (e: Exception) {
            mapApiExceptionOrUnauthorized(e)
        }
    }

    /**
     * Mirrors the liked loader using toYouvisionGridItem; the count passed to
     * resolveHasMoreForPaging is the number of rows kept after mapping.
     */
    override suspend fun loadUserYouvisionFeed(
        targetUserId: Long,
        pageNum: Int,
        pageSize: Int,
    ): Resource<FeedDiscoverPage<FeedYouvisionGridItem>> {
        if (targetUserId <= 0L) return Resource.Error("invalid target user")
        return try {
            val response = api.getUserYouvisionFeedList(targetUserId, pageNum, pageSize)
            if (!response.isSuccess) {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            } else {
                val data = response.data ?: return Resource.Error(
                    response.msg?.trim()?.takeIf { it.isNotBlank() } ?: "empty data",
                    response.code,
                )
                val mapped = data.list.mapNotNull { it.toYouvisionGridItem() }
                Resource.Success(
                    FeedDiscoverPage(
                        items = mapped,
                        hasMore = resolveHasMoreForPaging(
                            hasMore = data.hasMore,
                            pageSize = pageSize,
                            itemCount = mapped.size,
                        ),
                    )
                )
            }
        } catch (e: Exception) {
            mapApiExceptionOrUnauthorized(e)
        }
    }

    /**
     * Uses the same endpoint as loadUserYouvisionFeed but maps rows to video items. itemCount here
     * is the raw data.list.size, so 10 rows with 2 dropped still passes 10, not 8.
     */
    override suspend fun loadUserYouvisionVideoFeed(
        targetUserId: Long,
        pageNum: Int,
        pageSize: Int,
    ): Resource<FeedDiscoverPage<FeedDiscoverVideoItem>> {
        if (targetUserId <= 0L) return Resource.Error("invalid target user")
        return try {
            val response = api.getUserYouvisionFeedList(targetUserId, pageNum, pageSize)
            if (!response.isSuccess) {
                RetrofitManager.notifyRequiresReLogin(response.code, response.msg)
                Resource.Error(response.msg, response.code)
            } else {
                val data = response.data ?: return Resource.Error(
                    response.msg?.trim()?.takeIf { it.isNotBlank() } ?: "empty data",
                    response.code,
                )
                val mapped = data.list.mapNotNull { it.toVideoItem() }
                Resource.Success(
                    FeedDiscoverPage(
                        items = mapped,
                        hasMore = resolveHasMoreForPaging(
                            hasMore = data.hasMore,
                            pageSize = pageSize,
                            itemCount = data.list.size,
                        ),
                    )
                )
            }
        } catch (e: Exception) {
            mapApiExceptionOrUnauthorized(e)
        }
    }

    /**
     * Builds display text for getFeedDetail failures, preferring string resources and using
     * hardcoded text when no context is available.
     */
    private fun Exception.mapFeedDetailError(): String {
        // A null context, or any exception while reading it, ends as null through runCatching, so
        // every branch below falls back to its literal text.
        val context = runCatching {
            AppContext.context ?: throw IllegalStateException("SharedPrefsManager.init() must be called first")
        }.getOrNull()
        // Branch order matters: SocketTimeoutException and UnknownHostException are IOException
        // subclasses and must come before the IOException branch. A plain IOException prefers its
        // own non-blank message, and any other exception uses its message before the unknown-error
        // text.
        return when (this) {
            is HttpException -> when (code()) {
                // HTTP codes 401, 403, 404 and 500 get dedicated strings. Any other code, for
                // example 502, uses api_error_http formatted with that code.
                401 -> context?.getString(R.string.api_error_unauthorized)
                    ?: "登录已过期，请重新登录"
                403 -> context?.getString(R.string.api_error_forbidden)
                    ?: "无权访问"
                404 -> context?.getString(R.string.api_error_not_found)
                    ?: "资源不存在"
                500 -> context?.getString(R.string.api_error_server)
                    ?: "服务异常，请稍后重试"
                else -> context?.getString(R.string.api_error_http, code())
                    ?: "请求失败（${code()}）"
            }
            is SocketTimeoutException -> context?.getString(R.string.api_error_connect_timeout)
                ?: "连接超时，请稍后重试"
            is UnknownHostException -> context?.getString(R.string.api_error_network)
                ?: "网络异常，请稍后重试"
            is IOException -> message?.takeIf { it.isNotBlank() }
                ?: context?.getString(R.string.api_error_network)
                ?: "网络异常，请稍后重试"
            else -> message
                ?: context?.getString(R.string.api_error_unknown)
                ?: "未知错误"
        }
    }

    // A 401 while logged out is reported without a message; other failures get the mapped text.
    private fun <T> mapApiExceptionOrUnauthorized(e: Exception): Resource<T> {
        // Only an HttpException carries a status code; for other exceptions the code passed to
        // Resource.Error stays null.
        val httpException = e as? HttpException
        // The null-message path needs all three conditions: an HttpException, status 401, and
        // AuthSession reporting no login. A 401 while logged in gets the normal mapped message.
        return if (httpException != null && httpException.code() == 401 && !AuthSession.isLoggedIn()) {
            Resource.Error(null, httpException.code())
        } else {
            // Message text comes from RetrofitManager.mapApiExceptionMessage, and the HTTP code is
            // attached whenever one exists.
            Resource.Error(RetrofitManager.mapApiExceptionMessage(e), httpException?.code())
        }
    }

    /**
     * Like target types are 1 to 3 and are consumed by the range check in operateLike. Delete
     * types 1 and 2 are matched one by one in deleteComment.
     */
    companion object {
        const val LIKE_TARGET_TYPE_FEED = 1
        const val LIKE_TARGET_TYPE_COMMENT = 2
        const val LIKE_TARGET_TYPE_REPLY = 3
        const val DELETE_TYPE_COMMENT = 1
        const val DELETE_TYPE_REPLY = 2
        /**
         * Returned both for a non-positive id checked locally and for a success envelope without a
         * usable detail in getFeedDetail.
         */
        const val FEED_NOT_FOUND_MESSAGE = "feed not found"
        const val PAGE_SIZE = 10
    }
}
