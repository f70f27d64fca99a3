package com.ixrivel.feature.im.publicspace.contact

import com.alibaba.android.arouter.launcher.ARouter
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.service.im.remote.api.ImConversationApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.pointRouterAt
import stubserver.AppBackend
import stubserver.ImChatFixtures
import stubserver.waitFor

/** The muted chats screen, opened by its route, lists the chat the user muted and not the other one, with no empty state under it. */
@RunWith(RobolectricTestRunner::class)
class MutedConversationsActivityTest {
    @Test
    fun listsOnlyTheMutedChat() {
        AppBackend.server
        val (bob, carol) = listOf("13800002122", "13800002123").map { AppBackend.loginAs(it).userInfo!!.userId }
        val alice = AppBackend.loginAs("13800002121").userInfo!!.userId
        ImChatFixtures.text(bob, alice, "已静音的聊天")
        ImChatFixtures.text(carol, alice, "普通聊天")
        runBlocking {
            val api = RetrofitManager.create(ImConversationApi::class.java)
            val muted = api.fetchConversations(alice.toString()).data!!.first { it.targetId == bob.toString() }
            api.muteConversation(alice, muted.conversationId!!, true)
        }

        val app = RuntimeEnvironment.getApplication()
        pointRouterAt(app)
        ARouter.getInstance().build("/im/muted_conversations_activity").navigation()
        waitFor("the route to start the screen") { shadowOf(app).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(MutedConversationsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        waitFor("the muted chat") { screen.adapter.data.isNotEmpty() }
        assertEquals(listOf("已静音的聊天"), screen.adapter.data.map { it.lastMessageContent })
        assertFalse("no empty state under the list", screen.binding.emptyState.root.isShown)
    }
}
