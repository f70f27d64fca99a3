package app.im.group

import com.ixrivel.feature.im.publicspace.group.GroupChatInfoActivity
import kotlinx.coroutines.CoroutineScope

/** startChatInfoCollection's STARTED block: collects the chat-info action events. */
class PrivacyPolicyNotifier(private val activity: GroupChatInfoActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.collectChatInfoOptions()
}
