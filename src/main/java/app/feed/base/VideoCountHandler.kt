/*
 * Handles feed actions that take two loosely typed arguments, chosen by kind. Kind 0 follows an
 * item's author in the view model and reports the result to a callback. Kinds 1 and 2 both go
 * through onCountsChanged, where kind 1 adjusts an item's comment count and kind 2 is passed to
 * updateLikeCount. Any other kind applies a follow or unfollow state that is already known for an
 * author id.
 */
package app.feed.base

import com.ixrivel.feature.feed.data.model.FeedDiscoverVideoItem
import app.location2.ToastHelper
import feed.discover.spirit.FollowUserAction
import kotlinx.coroutines.flow.update

class VideoCountHandler(private val fragment: FeedDiscoverVideoBaseFragment, private val kind: Int) {
    operator fun invoke(value: Any, state: Any) {
        when (kind) {
            0 -> {
                val item = value as FeedDiscoverVideoItem
                // The state argument must be a callback taking a Boolean, or the unchecked cast
                // fails when the callback is invoked.
                val onResult = state as (Boolean?) -> Unit
                val viewModel = fragment.videoFeedViewModel
                val authorId = item.authorId
                val callback = { followed: Boolean ->
                    // A failed follow says so; the row's button hears the outcome either way.
                    if (!followed && fragment.isAdded) {
                        // The isAdded check is needed because requireContext throws if the
                        // fragment has been detached before the result arrives.
                        ToastHelper.showMessage(fragment.requireContext(), fragment.getString(2131952118))
                    }
                    onResult(followed)
                }
                viewModel.launchSilent(block = FollowUserAction(viewModel, authorId, callback))
            }
            // Both kinds share this entry point; onCountsChanged reads kind again to choose the
            // counter.
            1 -> onCountsChanged((value as Number).toLong(), (state as Number).toLong())
            2 -> onCountsChanged((value as Number).toLong(), (state as Number).toLong())
            else -> {
                // Here value must be a Number holding the author id and state must be a Boolean.
                val authorId = (value as Number).toLong()
                val followed = state as Boolean
                if (followed) fragment.videoFeedViewModel.markAuthorFollowed(authorId)
                else fragment.videoFeedViewModel.markAuthorUnfollowed(authorId)
            }
        }
    }

    /**
     * For kind 2, the second argument is passed to updateLikeCount as its value.
     */
    private fun onCountsChanged(feedId: Long, commentCountDelta: Long) {
        when (kind) {
            1 -> {
                val viewModel = fragment.videoFeedViewModel
                // Apply the delta to the matching item, never letting the count drop below zero
                if (feedId > 0L && commentCountDelta != 0L) {
                    viewModel.mutableItems.update { items ->
                        items.map { item ->
                            if (item.feedId == feedId) {
                                // For example, a comment count of 2 with a delta of -5 becomes 0,
                                // and with a delta of +1 it becomes 3.
                                item.copy(commentCount = (item.commentCount + commentCountDelta).coerceAtLeast(0L))
                            } else {
                                item
                            }
                        }
                    }
                }
            }
            else -> fragment.videoFeedViewModel.updateLikeCount(feedId, commentCountDelta)
        }
    }
}
