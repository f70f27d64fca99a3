/*
 * Routes a click on a request row to a single view-model action chosen by the kind fixed at
 * construction. Kinds 0 to 2 treat the argument as SocialFriendRequestData, and every other kind
 * treats it as SocialGroupApplyData. Each action reads activity.viewModel at click time. It starts
 * work through viewModel.launch(true, false) only when the row's id is positive.
 */
package addfriend.ui

import com.ixrivel.feature.im.data.dto.SocialFriendRequestData
import com.ixrivel.feature.im.data.dto.SocialGroupApplyData
import com.ixrivel.feature.im.publicspace.contact.FriendRequestActivity

/**
 * @param activity 宿主 Activity
 * @param kind 0-2 handle friend requests, 3-5 handle group applications
 */
class FriendRequestClickHandler(
    private val activity: FriendRequestActivity,
    private val kind: Int,
) : Function1<Any?, Unit> {


    /**
     * The cast follows kind, so an argument of the other data type throws ClassCastException.
     * Negative kinds and kinds above 4 fall into the group branch.
     */
    override operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> onFriendRequestClick(p1 as SocialFriendRequestData)
            1 -> onFriendRequestClick(p1 as SocialFriendRequestData)
            2 -> onFriendRequestClick(p1 as SocialFriendRequestData)
            3 -> onGroupApplyClick(p1 as SocialGroupApplyData)
            4 -> onGroupApplyClick(p1 as SocialGroupApplyData)
            else -> onGroupApplyClick(p1 as SocialGroupApplyData)
        }
    }

    /**
     * Kind 0 calls removeBlack, kind 1 deletes the request, and any other kind accepts it. Called
     * directly with kind 3, 4 or 5, this method takes the accept branch.
     */
    fun onFriendRequestClick(data: SocialFriendRequestData) {
        when (kind) {
            0 -> {
                val viewModel = activity.viewModel
                val userId = data.userId
                // A userId of zero or below is ignored, and no coroutine is launched.
                if (userId > 0L) viewModel.launch(true, false) {
                    viewModel.removeBlack(userId)
                }
            }
            1 -> {
                val viewModel = activity.viewModel
                val userId = data.userId
                if (userId > 0L) viewModel.launch(true, false) {
                    viewModel.deleteFriendRequest(userId)
                }
            }
            else -> {
                val viewModel = activity.viewModel
                val userId = data.userId
                if (userId > 0L) viewModel.launch(true, false) {
                    viewModel.handleRequest(userId, accepted = true)
                }
            }
        }
    }

    /**
     * Kind 3 calls kickGroupApply, kind 4 accepts through handleInvite, and any other kind calls
     * rejectGroupApply. Only kind 3 passes groupId.
     */
    fun onGroupApplyClick(data: SocialGroupApplyData) {
        when (kind) {
            3 -> {
                val viewModel = activity.viewModel
                val id = data.id
                val groupId = data.groupId
                // A non-positive id is ignored here and in the branches below.
                if (id > 0L) viewModel.launch(true, false) {
                    viewModel.kickGroupApply(id, groupId)
                }
            }
            4 -> {
                val viewModel = activity.viewModel
                val id = data.id
                if (id > 0L) viewModel.launch(true, false) {
                    viewModel.handleInvite(id, accepted = true)
                }
            }
            else -> {
                val viewModel = activity.viewModel
                val id = data.id
                if (id > 0L) viewModel.launch(true, false) {
                    viewModel.rejectGroupApply(id)
                }
            }
        }
    }
}
