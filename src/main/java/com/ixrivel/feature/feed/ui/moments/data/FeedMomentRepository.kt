/*
 * Defines the suspend data contract behind the moments screens: paging feeds, comments and
 * replies, loading detail, and sending likes, favorites, comments, deletions, shares and plays.
 * Every call returns a Resource; paged calls take a page number and a size defaulting to 10 and
 * yield a FeedDiscoverPage. The closing extension's when needs a branch per post subtype, or it
 * will not compile.
 */
package com.ixrivel.feature.feed.ui.moments.data

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.data.model.FeedDiscoverPage
import com.ixrivel.feature.feed.data.model.FeedDiscoverVideoItem
import com.ixrivel.feature.feed.data.model.FeedFavoriteOperateResultDto
import com.ixrivel.feature.feed.data.model.FeedLikeOperateResultDto
import com.ixrivel.feature.feed.data.model.FeedMomentDetailDto
import com.ixrivel.feature.feed.data.model.FeedUserFavoritedGridItem
import com.ixrivel.feature.feed.data.model.FeedUserLikedGridItem
import com.ixrivel.feature.feed.data.model.FeedYouvisionGridItem
import app.feed.moments.SocialScope

interface FeedMomentRepository {
    /**
     * scope picks which social feed is paged; the user feeds below take targetUserId instead and
     * differ only in the item type they return.
     */
    suspend fun loadSocialFeed(scope: SocialScope, pageNum: Int, pageSize: Int = 10): Resource<FeedDiscoverPage<FeedMomentListItem>>
    suspend fun loadUserNormalFeed(targetUserId: Long, pageNum: Int, pageSize: Int = 10): Resource<FeedDiscoverPage<FeedMomentListItem>>
    suspend fun loadUserYouvisionFeed(targetUserId: Long, pageNum: Int, pageSize: Int = 10): Resource<FeedDiscoverPage<FeedYouvisionGridItem>>
    suspend fun loadUserYouvisionVideoFeed(targetUserId: Long, pageNum: Int, pageSize: Int = 10): Resource<FeedDiscoverPage<FeedDiscoverVideoItem>>
    suspend fun loadUserLikedFeed(targetUserId: Long, pageNum: Int, pageSize: Int = 10): Resource<FeedDiscoverPage<FeedUserLikedGridItem>>
    suspend fun loadUserFavoritedFeed(targetUserId: Long, pageNum: Int, pageSize: Int = 10): Resource<FeedDiscoverPage<FeedUserFavoritedGridItem>>
    /**
     * Loads one feed's detail as a raw DTO rather than as a list item.
     */
    suspend fun getFeedDetail(feedId: Long): Resource<FeedMomentDetailDto>

    /** 点赞操作 */
    suspend fun operateLike(
        targetType: Int,
        targetId: Long,
        publisherUserId: Long? = null,
    ): Resource<FeedLikeOperateResultDto>

    /** 动态收藏操作 */
    suspend fun operateFavorite(
        feedId: Long,
        publisherUserId: Long? = null,
    ): Resource<FeedFavoriteOperateResultDto>

    /**
     * sortType defaults to 1 and is passed on as given; returned comments carry their own replies
     * list and replyCount.
     */
    suspend fun loadFeedComments(
        feedId: Long,
        pageNum: Int,
        pageSize: Int = 10,
        sortType: Int = 1,
    ): Resource<FeedDiscoverPage<FeedMomentCommentUiItem>>

    /**
     * Pages the replies of a single comment on their own, apart from any replies embedded in a
     * comment item.
     */
    suspend fun loadCommentReplies(
        commentId: Long,
        pageNum: Int,
        pageSize: Int = 10,
    ): Resource<FeedDiscoverPage<FeedMomentReplyUiItem>>

    suspend fun publishComment(feedId: Long, content: String): Resource<Long?>

    /**
     * toUserId is nullable, so a reply can be sent without a target user; like publishComment, the
     * result holds a nullable Long.
     */
    suspend fun publishCommentReply(
        commentId: Long,
        toUserId: Long?,
        content: String,
    ): Resource<Long?>

    suspend fun deleteFeed(feedId: Long): Resource<Unit>

    suspend fun deleteComment(id: Long, type: Int): Resource<Unit>

    /** 上报分享 */
    suspend fun incrementShareCount(feedId: Long): Resource<Long>

    /** 上报播放 */
    suspend fun reportYouvisionPlay(feedId: Long): Resource<Unit>
}

/** Returns a copy with the followed flag set to [followed]; other fields unchanged. */
internal fun FeedMomentListItem.withFollowed(followed: Boolean): FeedMomentListItem = when (this) {
    is FeedMomentListItem.ImagePost -> copy(followed = followed)
    is FeedMomentListItem.VideoPost -> copy(followed = followed)
}
