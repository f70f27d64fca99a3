package app.im.group

import com.ixrivel.feature.im.publicspace.group.GroupChatInfoActivity

/** The block GroupChatInfoStartedCollector repeats while STARTED: the group chat settings' action events. */
class GroupChatInfoOptionCollector(private val activity: GroupChatInfoActivity) {
    suspend operator fun invoke() = activity.collectChatInfoOptions()
}
