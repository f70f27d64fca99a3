package addfriend.ui

import app.chat.ui.ImUiStateHandler
import com.ixrivel.feature.im.publicspace.contact.FriendRequestActivity

/**
 * Never returns normally; it ends only by cancellation or an exception thrown while collecting.
 */
suspend fun collectFriendRequestState(activity: FriendRequestActivity): Nothing {
    activity.viewModel.uiState.collect(ImUiStateHandler(8, activity))
}
