/*
 * Follows the author shown on the detail page, sets the followed state on success and shows a
 * toast for success or error.
 */
package app.feed.moments

import app.location2.ToastHelper
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.ui.moments.FeedMomentDetailActivity

internal class FollowUserAction(
    private val activity: FeedMomentDetailActivity,
) {
    suspend fun run() {
        val followed = activity.userSocialRepository.followUser(activity.currentAuthorUserId)
        when (followed) {
            is Resource.Success -> {
                activity.currentFollowed = true
                activity.updateFollowUi()
                ToastHelper.showMessage(activity, activity.getString(R.string.follow_success))
            }

            is Resource.Error -> {
                // A null or blank error message falls back to the network error text.
                ToastHelper.showMessage(activity, followed.msg?.takeIf { it.isNotBlank() }
                    ?: activity.getString(R.string.network_error))
            }

            Resource.Loading -> Unit
        }
        // Runs for every outcome, Loading included, so another follow can start; on success the
        // follow UI is refreshed twice.
        activity.followInFlight = false
        activity.updateFollowUi()
    }
}
