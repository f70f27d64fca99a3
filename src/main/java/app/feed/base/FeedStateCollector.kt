/*
 * Turns flow emissions into updates on the fragment, using one branch per kind. Kinds 0 to 2 apply
 * view model state to the loading view, the adapter's list and the adapter's rows. Kinds 3 to 5
 * carry shared follow, favorite and share-count events back into the video feed view model. Each
 * emission is cast to the type its kind expects, so every collector must pass the matching flow.
 */
package app.feed.base

import androidx.core.view.isVisible
import app.feed.moments.FeedMomentFavoriteSyncEvent
import app.feed.moments.FeedShareCountSyncEvent
import com.ixrivel.feature.feed.data.model.FeedDiscoverVideoItem
import feed.discover.spirit.BaseBottomSheetDialog
import feed.discover.spirit.FollowedEvent
import feed.discover.spirit.UnfollowedEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class FeedStateCollector(
    private val fragment: FeedDiscoverVideoBaseFragment,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Kinds: 0 sets loading, 1 sets the list, 2 sets follow state, 3 handles follow events, 4
        // syncs favorites, and anything else syncs share counts.
        when (kind) {
            0 -> fragment.binding.loadingView.isVisible = value as Boolean
            1 -> {
                val items = value as List<FeedDiscoverVideoItem>
                val newIds = items.map { it.feedId }
                // Only the ids are compared. If the same ids arrive in the same order with changed
                // fields, such as a new share count, isNewList is false. A reordered or resized
                // list gives true.
                val isNewList = newIds != fragment.lastSubmittedFeedIds
                fragment.lastSubmittedFeedIds = newIds
                fragment.commitItems(items, isNewList)
            }
            2 -> {
                // The contents of the set are not used; the cast only checks its type. Every row
                // is then rebound with the "follow_state" payload so the adapter can refresh each
                // row in part.
                value as Set<*>
                fragment.feedAdapter.notifyItemRangeChanged(0, fragment.feedAdapter.itemCount, "follow_state")
            }
            3 -> {
                // Events that are neither of these two subtypes are ignored.
                when (val event = value as BaseBottomSheetDialog) {
                    is FollowedEvent -> fragment.videoFeedViewModel.markAuthorFollowed(event.authorId)
                    is UnfollowedEvent -> fragment.videoFeedViewModel.markAuthorUnfollowed(event.authorId)
                }
            }
            4 -> {
                val event = value as FeedMomentFavoriteSyncEvent?
                if (event != null) {
                    // A null event is skipped. Otherwise the favorite count is widened to Long
                    // before it is passed on with the favorited flag.
                    fragment.videoFeedViewModel.updateCounters(event.feedId, event.favoriteCount.toLong(), event.favorited)
                }
            }
            else -> {
                val event = value as FeedShareCountSyncEvent?
                if (event != null) {
                    val viewModel = fragment.videoFeedViewModel
                    val shareCount = event.shareCount.toLong()
                    val feedId = event.feedId
                    // Only valid feed ids update the share count; negative counts are clamped to zero
                    if (feedId > 0L) {
                        // MutableStateFlow.update may run this transform more than once under
                        // contention, so it only builds a new list and has no side effects.
                        viewModel.mutableItems.update { items ->
                            items.map { item ->
                                if (item.feedId == feedId) {
                                    // Every item with a matching id is changed. For example, a
                                    // shareCount of -3 is stored as 0.
                                    item.copy(shareCount = shareCount.coerceAtLeast(0L))
                                } else {
                                    item
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
