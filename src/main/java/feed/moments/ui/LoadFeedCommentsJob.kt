/*
 * Loads one page of ten comments for a feed and tab and merges it into the controller's state. A
 * result is applied only while the controller still shows the same feed and tab, so late responses
 * for a switched moment or tab are dropped. A refresh resolves missing replies before replacing
 * the list and may correct the comment count. A non-refresh load replaces with refresh false and
 * then loads replies separately.
 */
package feed.moments.ui

import com.ixrivel.core.model.Resource
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

class LoadFeedCommentsJob(
    private val owner: CommentSheetController,
    private val feedId: Long,
    private val page: Int,
    private val type: Int,
    private val refresh: Boolean,
    private val versionRef: Ref.ObjectRef<Job?>,
) {
    suspend fun execute() {
        try {
            when (val result = owner.momentRepository.loadFeedComments(feedId, page, 10, type)) {
                is Resource.Success -> {
                    if (feedId == owner.momentId && type == owner.currentTab) {
                        owner.showInitialLoading = false
                        val pageData = result.data
                        // Here sheetDragOffset holds the has-more flag and selectedTab the next
                        // page number; e.g. after page 1, selectedTab becomes 2.
                        owner.sheetDragOffset = pageData.hasMore
                        owner.selectedTab = page + 1
                        val loaded = owner.resolveAvatarUrls(pageData.items)
                        if (refresh) {
                            val finalItems = owner.loadMissingReplies(loaded)
                            owner.replaceComments(finalItems, refresh)
                            val backendTotal = owner.comments.size
                            val hasMore = owner.sheetDragOffset
                            // The count is rebuilt from the local list only when no count change
                            // is pending and no pages remain; e.g. 7 loaded comments with hasMore
                            // false set commentCount to 7 if it differed, then notify and refresh
                            // the text.
                            if (!owner.countChanged && !hasMore) {
                                val newCount = backendTotal.coerceAtLeast(0).toLong()
                                if (newCount != owner.commentCount) {
                                    owner.commentCount = newCount
                                    owner.onReplyCountChanged?.invoke(owner.momentId, newCount)
                                    owner.updateCommentCountText()
                                }
                            }
                        } else {
                            owner.replaceComments(loaded, refresh)
                            owner.loadRepliesFor(feedId, loaded)
                        }
                    }
                }
                is Resource.Error -> {
                    if (feedId == owner.momentId && type == owner.currentTab) {
                        owner.showInitialLoading = false
                        // A failed refresh pushes an empty list only when nothing is shown, so
                        // comments already on screen stay visible.
                        if (refresh && owner.comments.isEmpty()) {
                            owner.replaceComments(emptyList(), true)
                        }
                    }
                }
                Resource.Loading -> Unit
            }
        } finally {
            // Only the most recent load clears the loading flag
            if (owner.refreshJob === versionRef.element) {
                owner.loading = false
            }
        }
    }
}
