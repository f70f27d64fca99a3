/*
 * One callback type serves every follower-row action, and kind picks the behaviour: kinds 0 and 2
 * take a Boolean result and toast on failure, kind 1 follows, kind 3 unfollows, and any other kind
 * opens the user's profile. Follow and unfollow run the repository call through the view model and
 * update the row's follow flag on success. They then pass the outcome to a fresh handler of kind 0
 * or 2. Success stays silent, so only failures reach the user.
 */
package app.peldavan

import app.location2.ToastHelper
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.data.notification.follower.FeedNewFollowerItem
import com.ixrivel.feature.feed.ui.notification.follower.FeedNewFollowersActivity
import com.ixrivel.feature_feed.R

class FollowerActionHandler(
    private val activity: FeedNewFollowersActivity,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            // Kinds 0 and 2 expect a Boolean here; any other argument makes the cast throw a
            // ClassCastException.
            0 -> showResult(success = arg as Boolean)
            2 -> showResult(success = arg as Boolean)
            else -> handleItem(arg as FeedNewFollowerItem)
        }
    }

    /** 分发条目点击/关注/取关到对应处理。 */
    private fun handleItem(item: FeedNewFollowerItem) {
        when (kind) {
            1 -> {
                val userId = item.userId
                // This kind-0 completion shows the follow-failure toast when the request fails.
                val completion = FollowerActionHandler(activity, 0)
                // Ids of zero or below send no request and change nothing.
                if (userId <= 0) return
                activity.viewModel.launchSilent {
                    when (val result = activity.viewModel.repository.followUser(userId)) {
                        is Resource.Success -> {
                            activity.viewModel.updateFollowState(userId, true)
                            completion.invoke(true)
                        }

                        is Resource.Error -> completion.invoke(false)
                        // A Loading result is ignored, so neither the list nor a toast changes.
                        Resource.Loading -> Unit
                    }
                }
            }

            3 -> {
                val userId = item.userId
                val completion = FollowerActionHandler(activity, 2)
                if (userId <= 0) return
                activity.viewModel.launchSilent {
                    when (val result = activity.viewModel.repository.unfollowUser(userId)) {
                        is Resource.Success -> {
                            activity.viewModel.updateFollowState(userId, false)
                            completion.invoke(true)
                        }

                        is Resource.Error -> completion.invoke(false)
                        Resource.Loading -> Unit
                    }
                }
            }

            else -> activity.openUserProfile(item.userId)
        }
    }

    private fun showResult(success: Boolean) {
        val context = activity
        when (kind) {
            // Kind 0 reports follow failures; every other kind, which in practice is 2, reports
            // unfollow failures.
            0 -> if (!success) {
                ToastHelper.showMessage(
                    context,
                    context.getString(R.string.feed_follower_follow_failed)
                )
            }

            else -> if (!success) {
                ToastHelper.showMessage(
                    context,
                    context.getString(R.string.feed_follower_unfollow_failed)
                )
            }
        }
    }
}
