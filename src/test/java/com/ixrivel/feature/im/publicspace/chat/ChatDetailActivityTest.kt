package com.ixrivel.feature.im.publicspace.chat

import app.privatespace.chat.ChatInputAccessor
import com.ixrivel.service.im.protocol.ImConversationIds
import kotlinx.coroutines.runBlocking
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.OnlineFriends
import stubserver.ImChatFixtures
import stubserver.waitFor

/** A chat with a friend opened from the screen's intent: a typed text reaches the friend, a picture is listed. */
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
}
