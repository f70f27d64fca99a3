/*
 * Wraps a fragment and an integer kind into a one-argument function used as an item handler or as
 * a result callback. invoke casts its argument to a feed item for kinds 1, 3, 4, 5, 6, 8, 10 and
 * 11 and to a Boolean for the rest, so a wrong argument type throws ClassCastException. The
 * favorite and like kinds create new instances of this class with kinds 2, 7 and 9 and pass them
 * to the view model, which later invokes them with the Boolean outcome.
 */
package app.feed.base

import androidx.lifecycle.lifecycleScope
import app.location2.ToastHelper
import com.ixrivel.feature.feed.data.model.FeedDiscoverVideoItem
import com.ixrivel.feature.feed.ui.FeedDiscoverFragment
import feed.discover.spirit.FeedItemActionLambda
import feed.discover.spirit.FeedType
import feed.discover.spirit.ToggleFavoriteSuspend
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

// Handles a feed item or a boolean result, depending on kind.
class FeedDiscoverItemHandler(
    val owner: FeedDiscoverVideoBaseFragment,
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    private fun handleItem(item: FeedDiscoverVideoItem) {
        when (kind) {
            1 -> {
                if (owner.feedType == FeedType.YOUVISION && item.feedId > 0L) {
                    // Reports a play only for YOUVISION items with a positive feedId; the view
                    // lifecycle scope cancels the report if the view is destroyed first.
                    val scope = owner.viewLifecycleOwner.lifecycleScope
                    scope.launch {
                        owner.momentRepository.reportYouvisionPlay(item.feedId)
                    }
                }
            }

            3 -> {
                val videoFeedViewModel = owner.videoFeedViewModel
                val feedId = item.feedId
                val callback = FeedDiscoverItemHandler(owner, 2)
                if (feedId > 0L) {
                    // Favorite state is read from the view model's list, not from the passed item;
                    // if no entry has this feedId the toggle is skipped.
                    val current = videoFeedViewModel.items.value.firstOrNull { it.feedId == feedId } ?: return
                    val favorited = current.isFavorited
                    // A negative count is clamped, so -3 becomes 0 before reaching the favorite
                    // controller.
                    val count = current.favoriteCount.toInt().coerceAtLeast(0)
                    videoFeedViewModel.favoriteController.toggle(
                        feedId,
                        favorited,
                        count,
                        FeedItemActionLambda(videoFeedViewModel, feedId, 0),
                        ToggleFavoriteSuspend(videoFeedViewModel, feedId, null),
                        callback
                    )
                }
            }

            4 -> owner.showOwnerVideoActionSheet(item)
            6 -> owner.openLandscapeFullscreen(item)
            8 -> {
                val videoFeedViewModel = owner.videoFeedViewModel
                val feedId = item.feedId
                val callback = FeedDiscoverItemHandler(owner, 7)
                if (feedId > 0L) {
                    val current = videoFeedViewModel.items.value.firstOrNull { it.feedId == feedId } ?: return
                    // An item that is already liked reports true to its kind-7 callback at once,
                    // which shows nothing, instead of sending another like.
                    if (current.isLiked) {
                        callback.invoke(true)
                        return
                    }
                    videoFeedViewModel.onLikeClicked2(feedId, callback)
                }
            }

            // Unlike kind 8, this sends the like without checking feedId or the current liked
            // state.
            10 -> owner.videoFeedViewModel.onLikeClicked2(
                item.feedId,
                FeedDiscoverItemHandler(owner, 9)
            )

            else -> owner.openCommentSheet(item)
        }
    }

    private fun handleToggle(z: Boolean) {
        when (kind) {
            0 -> {
                val fragment = owner
                if (!fragment.commentPresentationActive) {
                    val parent = fragment.parentFragment
                    // While comment presentation is inactive, true disables the parent's
                    // horizontal swipe and false enables it.
                    if (parent is FeedDiscoverFragment) {
                        parent.setHorizontalSwipeEnabled(!z)
                    }
                }
            }

            2 -> {
                // Kinds 2, 7 and 9 show a toast only when the reported outcome is false.
                if (!z) {
                    ToastHelper.showMessage(owner.requireContext(), owner.getString(2131952121))
                }
            }

            7 -> {
                if (!z) {
                    ToastHelper.showMessage(owner.requireContext(), owner.getString(2131952141))
                }
            }

            9 -> {
                if (!z) {
                    ToastHelper.showMessage(owner.requireContext(), owner.getString(2131952141))
                }
            }

            else -> {
                val fragment = owner
                // On true, shows one message and posts a kind-5 DelayedFeedAction to the recycler
                // view so it runs after the current message; on false, shows a different message.
                if (fragment.isAdded) {
                    if (z) {
                        ToastHelper.showMessage(
                            fragment.requireContext(),
                            fragment.getString(2131952211)
                        )
                        fragment.binding.recyclerView.post(DelayedFeedAction(fragment, 5))
                    } else {
                        ToastHelper.showMessage(
                            fragment.requireContext(),
                            fragment.getString(2131952118)
                        )
                    }
                }
            }
        }
    }

    /**
     * Kind 5 is the only kind that returns its handler's result; all others return Unit.
     */
    override fun invoke(o: Any?): Any? {
        when (kind) {
            1, 3, 4, 6, 8, 10, 11 -> handleItem(o as FeedDiscoverVideoItem)
            5 -> {
                val p = o as FeedDiscoverVideoItem
                return owner.onAuthorProfileClick(p)
            }

            else -> handleToggle((o as Boolean))
        }
        return Unit
    }
}
