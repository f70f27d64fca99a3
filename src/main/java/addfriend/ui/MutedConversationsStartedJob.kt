/*
 * Starts that collection each time the activity reaches STARTED and cancels it when the activity
 * drops below STARTED, suspending until the lifecycle is destroyed.
 */
package addfriend.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.contact.MutedConversationsActivity

suspend fun repeatCollectMutedConversations(activity: MutedConversationsActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) { collectMutedConversationsState(activity) }
}
