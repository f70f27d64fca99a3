package com.ixrivel.feature.im.publicspace.contact

import android.view.View
import app.util3.AuthSession
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.network.ImSocialApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.waitFor
import stubserver.ImChatFixtures
import stubserver.OnlineFriends
import app.privatespace.chat.ChatInputAccessor
import com.ixrivel.feature.im.shared.model.SendStatus
import org.junit.Assert.assertFalse

/** The blacklist screen lists the users the signed-in user blocked on the stand-in, through its started-state collector; a blocked friend's message is refused. */
@RunWith(RobolectricTestRunner::class)
class BlacklistActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun blockedUserIsListed() {
        val bob = AppBackend.loginAs("13800008142").userInfo!!.userId
        val alice = AppBackend.loginAs("13800008141")
        runBlocking { RetrofitManager.create(ImSocialApi::class.java).addToBlacklist(bob) }
        AuthSession.saveAuthResult(alice)

        val screen = Robolectric.buildActivity(BlacklistActivity::class.java).setup().get()
        waitFor("bob on the blacklist") { screen.adapter.data.any { it.blackUserId == bob } }
        assertEquals(View.GONE, screen.binding.layoutEmpty.root.visibility)
    }

    @Test
    fun aBlockedFriendsMessageDoesNotArrive() {
        val friends = OnlineFriends("13934000122", "13934000121")
        AppBackend.loginAs("13934000121")
        runBlocking { RetrofitManager.create(ImSocialApi::class.java).addToBlacklist(friends.a) }
        AuthSession.saveAuthResult(friends.me)
        val chat = friends.openChat()
        waitFor("the chat list") { chat.binding.messageList.adapter === chat.screenHost.chatAdapter }
        val input = ChatInputAccessor(chat.binding)
        input.messageEditText.setText("还在吗")
        input.sendButton.performClick()
        waitFor("the refused message") { chat.screenHost.chatAdapter.data.any { it.content == "还在吗" && it.sendStatus == SendStatus.FAILED } }
        assertFalse("还在吗" in ImChatFixtures.contents(friends.a, friends.b) + ImChatFixtures.pendingContents(friends.b))
        waitFor("the refusal told to the sender") { chat.screenHost.toaster.tipView?.text?.toString() == "消息已发出，但被对方拒收了" }
    }
}
