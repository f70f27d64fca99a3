/*
 * Collects the muted conversations view model's state into an ImUiStateHandler built with 12 and
 * the activity; it never returns.
 */
package addfriend.ui

import app.chat.ui.ImUiStateHandler
import com.ixrivel.feature.im.publicspace.contact.MutedConversationsActivity

suspend fun collectMutedConversationsState(activity: MutedConversationsActivity): Nothing {
    activity.viewModel.state.collect(ImUiStateHandler(12, activity))
}
