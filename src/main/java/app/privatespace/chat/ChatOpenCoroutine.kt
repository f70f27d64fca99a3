/*
 * Before opening the chat info screen, asks the view model for a message. If it returns one, only
 * that toast is shown. Otherwise the chat info screen is opened with the given peer and
 * conversation.
 */
package app.privatespace.chat

import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceChatDetailActivity
import kotlinx.coroutines.CoroutineScope

/**
 * 打开聊天信息页前先向 ViewModel 查询；拿到提示文案时只展示提示，否则进入聊天信息页。
 */
class ChatOpenCoroutine(
    private val activity: PrivateSpaceChatDetailActivity,
    private val peerName: String,
    private val conversationType: Int,
    private val targetId: Long,
    private val conversationId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val message = activity.viewModel.loadChatTitle()
        // A non-null message ends the flow here, so the chat info screen is not opened.
        if (message != null) {
            activity.screenHost.showToast(message)
            return
        }

        activity.launchChatInfo(peerName, conversationType, targetId, conversationId)
    }
}
