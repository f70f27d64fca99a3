package callbacks

import com.ixrivel.feature.im.publicspace.chat.ChatInfoActivity

/** The chat info screen's chat row action, confirmed: kind 5 clears the chat's history. */
class ChatRowActionCallback(private val kind: Int, private val activity: ChatInfoActivity) : () -> Unit {
    override fun invoke() {
        if (kind == 5) activity.viewModel.clearHistory(activity.conversationId.trim(), activity.msgScope)
    }
}
