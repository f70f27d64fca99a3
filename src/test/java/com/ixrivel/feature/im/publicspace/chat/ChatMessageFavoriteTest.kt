package com.ixrivel.feature.im.publicspace.chat

import app.chat2.MessageViewType
import app.chat2.R
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.OnlineFriends
import stubserver.waitFor

/** A sent message favourited from its menu: the server files it and the chat shows the result tip. */
@RunWith(RobolectricTestRunner::class)
class ChatMessageFavoriteTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { AppBackend.server }
    }

    @Test
    fun favouritedMessageShowsTheTip() {
        val friends = OnlineFriends("13800000981", "13800000982")
        val (activity, message) = friends.sendAcked("keep this one")
        val host = activity.screenHost
        host.onMessageAction(MessageViewType.FAVORITE, message)
        waitFor("the favourite tip") { host.toaster.tipView?.text?.toString() == friends.app.getString(R.string.chat_collect_success) }
    }
}
