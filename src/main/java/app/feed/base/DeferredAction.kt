/*
 * Performs one deferred action on a fragment, chosen by kind. Kind 0 deletes a feed from the video
 * feed view model. Kinds 1 and 2, and every other value, point a list fragment's view model at a
 * user id and reload it. The meaning of amount depends on the branch: a feed id for deletion and a
 * user id for the list reloads.
 */
package app.feed.base

import app.list.MineFavoriteFragment
import app.list.MineLikeFragment
import app.list.MineSpiritFragment
import com.ixrivel.core.base.BaseFragment
import feed.discover.spirit.DeleteFeedAction

/**
 * The target must match the fragment type that kind expects, because each branch casts it without
 * a check.
 */
class DeferredAction(
    private val target: BaseFragment<*>,
    private val amount: Long,
    private val kind: Int
) {
    operator fun invoke() {
        execute()
    }

    fun execute() {
        // A target of the wrong type for its kind throws ClassCastException at the cast.
        when (kind) {
            0 -> {
                val fragment = target as FeedDiscoverVideoBaseFragment
                val viewModel = fragment.videoFeedViewModel
                val callback = { deleted: Boolean ->
                    // The deleted row leaves the list; with none left the page has nothing to play.
                    if (deleted && fragment.videoFeedViewModel.itemsFlow.value.isEmpty()) fragment.onAllFeedsDeleted()
                }
                // Start the request only once while one is already running
                if (amount > 0L && !viewModel.isDeleting) {
                    // The flag is raised before the launch, so a second call made while this one
                    // is still in flight is dropped. An amount of 0 or below never starts a
                    // request.
                    viewModel.isDeleting = true
                    viewModel.launchSilent(block = DeleteFeedAction(viewModel, amount, callback))
                }
            }
            1 -> {
                val fragment = target as MineFavoriteFragment
                // The user id is set before refresh so that the reload uses the new user.
                fragment.viewModel.setTargetUserId(amount)
                fragment.viewModel.refresh()
            }
            2 -> {
                val fragment = target as MineLikeFragment
                fragment.viewModel.setTargetUserId(amount)
                fragment.viewModel.refresh()
            }
            else -> {
                val fragment = target as MineSpiritFragment
                fragment.viewModel.setTargetUserId(amount)
                fragment.viewModel.refresh()
            }
        }
    }
}
