package com.ixrivel.feature.im.publicspace.chat

import app.chat2.ConfirmActionDialog
import app.chat2.MessageViewType
import app.privatespace.chat.ChatInputAccessor
import com.ixrivel.feature.im.publicspace.chat.forward.ChatForwardPickActivity
import com.ixrivel.service.im.protocol.ImConversationIds
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend
import stubserver.OnlineFriends
import stubserver.ImChatFixtures
import stubserver.waitFor

/** A chat with a friend opened from the screen's intent: a typed text reaches the friend, a picture is listed; a selected message's footer forward opens the picker; an own message is recalled through the menu's confirm sheet. */
@RunWith(RobolectricTestRunner::class)
class ChatDetailActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { AppBackend.server }
    }

    @Test
    fun typedTextReachesTheFriend() {
        val friends = OnlineFriends("13800000961", "13800000962")

        val activity = friends.openChat()
        val screen = ChatInputAccessor(activity.binding)
        waitFor("the chat list") { activity.binding.messageList.adapter === activity.screenHost.chatAdapter }
        val text = "hello Bob from the chat screen"
        screen.messageEditText.setText(text)
        screen.sendButton.performClick()

        waitFor("the sent message in the list") { activity.screenHost.chatAdapter.data.any { it.content == text } }
        waitFor("the message at the friend's chat") { text in ImChatFixtures.contents(friends.a, friends.b) }
        runBlocking { friends.im.sendImage(ImConversationIds.buildP2p(friends.a, friends.b), "file:///sdcard/photo.jpg", 10, 10, null) }
        waitFor("the picture in the list") { activity.screenHost.chatAdapter.data.size == 2 }
    }

    @Test
    fun selectionFooterForwardOpensThePicker() {
        val friends = OnlineFriends("13800000963", "13800000964")
        val activity = friends.openChat()
        val host = activity.screenHost
        waitFor("the chat list") { activity.binding.messageList.adapter === host.chatAdapter }
        ChatInputAccessor(activity.binding).messageEditText.setText("forward me")
        ChatInputAccessor(activity.binding).sendButton.performClick()
        waitFor("the message acked by the server") { host.chatAdapter.data.any { it.content == "forward me" && it.serverMsgId.isNotBlank() } }

        host.onMessageAction(MessageViewType.MULTIPLE, host.chatAdapter.data.first { it.content == "forward me" })
        waitFor("the selection") { host.viewModel.selectedMessages().isNotEmpty() }
        host.selectionFooterBinding.forwardAction.performClick()
        assertEquals(ChatForwardPickActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun recalledMessageTurnsIntoTheNotice() {
        val friends = OnlineFriends("13800000965", "13800000966")
        val activity = friends.openChat()
        val host = activity.screenHost
        waitFor("the chat list") { activity.binding.messageList.adapter === host.chatAdapter }
        ChatInputAccessor(activity.binding).messageEditText.setText("take me back")
        ChatInputAccessor(activity.binding).sendButton.performClick()
        waitFor("the message acked by the server") { host.chatAdapter.data.any { it.content == "take me back" && it.serverMsgId.isNotBlank() } }

        host.onMessageAction(MessageViewType.REVOKE, host.chatAdapter.data.first { it.content == "take me back" })
        shadowOf(android.os.Looper.getMainLooper()).idle()
        (activity.supportFragmentManager.findFragmentByTag("ChatMessageConfirmBottomSheetDialog") as ConfirmActionDialog).binding.confirmButton.performClick()
        waitFor("the recall notice in place of the message") { host.chatAdapter.data.map { it.content } == listOf("你撤回了一条消息") }
    }
}
