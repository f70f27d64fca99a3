/*
 * Collects the friend request view model's uiState into an ImUiStateHandler built with 8 and the
 * activity. Collecting a state flow never completes normally, so the function returns Nothing.
 */
package addfriend.ui

import app.chat.ui.ImUiStateHandler
import com.ixrivel.feature.im.publicspace.contact.FriendRequestActivity
import kotlinx.coroutines.CoroutineScope

suspend fun collectFriendRequestState(activity: FriendRequestActivity): Nothing {
    activity.viewModel.uiState.collect(ImUiStateHandler(8, activity))
}

/** The block FriendRequestStateCollector repeats while the screen is started. */
fun FriendRequestCollectJob(activity: FriendRequestActivity): suspend CoroutineScope.() -> Unit = { collectFriendRequestState(activity) }
