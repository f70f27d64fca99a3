/*
 * While the activity is at least STARTED, collects the view model's finishFlow, ignoring ShowToast
 * events and opening the group conversation for each OpenConversation event; collection stops
 * below STARTED and restarts when the activity reaches STARTED again.
 */
package app.im.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.group.GroupChatInfoActivity

internal suspend fun CollectGroupInfoJob(activity: GroupChatInfoActivity) { activity.repeatOnLifecycle(Lifecycle.State.STARTED) { activity.viewModel.finishFlow.collect { event -> when (event) { is GroupChatInfoEvent.ShowToast -> Unit; is GroupChatInfoEvent.OpenConversation -> ConversationActivity.startGroup(activity = activity, conversationId = event.conversationId, groupId = event.groupId, bootstrap = event.bootstrap); } } } }
