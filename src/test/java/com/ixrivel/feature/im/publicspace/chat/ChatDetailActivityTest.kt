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
        val (activity, message) = OnlineFriends("13800000963", "13800000964").sendAcked("forward me")
        val host = activity.screenHost
        host.onMessageAction(MessageViewType.MULTIPLE, message)
        waitFor("the selection") { host.viewModel.selectedMessages().isNotEmpty() }
        host.selectionFooterBinding.forwardAction.performClick()
        assertEquals(ChatForwardPickActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun recalledMessageTurnsIntoTheNotice() {
        val (activity, message) = OnlineFriends("13800000965", "13800000966").sendAcked("take me back")
        val host = activity.screenHost
        host.onMessageAction(MessageViewType.REVOKE, message)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        (activity.supportFragmentManager.findFragmentByTag("ChatMessageConfirmBottomSheetDialog") as ConfirmActionDialog).binding.confirmButton.performClick()
        waitFor("the recall notice in place of the message") { host.chatAdapter.data.map { it.content } == listOf("你撤回了一条消息") }
    }
}
