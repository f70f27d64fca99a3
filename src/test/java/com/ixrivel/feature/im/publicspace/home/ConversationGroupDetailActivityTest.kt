package com.ixrivel.feature.im.publicspace.home

import android.content.Intent
import app.im.group2.ImConversationGroupRepository
import app.ui.binding2.SwipeMenuItemBinding
import app.util3.AuthSession
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.core.model.Resource
import com.ixrivel.service.im.protocol.ImConversationIds
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.ImChatFixtures
import stubserver.waitFor

/** A conversation group's detail lists the chats in the group, and the row's pin action pins the chat inside the group on the stand-in, and its remove action takes it out of the group. */
@RunWith(RobolectricTestRunner::class)
class ConversationGroupDetailActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun listsTheGroupsChatPinsItAndTakesItOut() {
        val bob = AppBackend.loginAs("13900000882").userInfo!!.userId
        val alice = AppBackend.loginAs("13900000881")
        AuthSession.saveAuthResult(alice)
        val aliceId = alice.userInfo!!.userId
        ImChatFixtures.text(bob, aliceId, "hello")
        val conversationId = ImConversationIds.buildP2p(aliceId, bob)
        val repo = ImConversationGroupRepository()
        val groupId = (runBlocking { repo.createGroup("Family") } as Resource.Success).data
        runBlocking { repo.addConversation(groupId, conversationId) }

        val intent = Intent(RuntimeEnvironment.getApplication(), ConversationGroupDetailActivity::class.java)
            .putExtra("conversationGroupId", groupId)
        val screen = Robolectric.buildActivity(ConversationGroupDetailActivity::class.java, intent).setup().get()
        waitFor("the group's chat") { screen.adapter.data.isNotEmpty() && screen.binding.rvMembers.findViewHolderForAdapterPosition(0) != null }
        assertEquals(listOf(conversationId), screen.adapter.data.map { it.conversationId })

        @Suppress("UNCHECKED_CAST")
        val row = screen.binding.rvMembers.findViewHolderForAdapterPosition(0) as BaseQuickAdapter.BaseViewHolder<SwipeMenuItemBinding>
        row.binding!!.countText.performClick()
        waitFor("the pin") { screen.adapter.data.firstOrNull()?.isPinned == true }
        val page = runBlocking { repo.listConversations(groupId, 1, 20) } as Resource.Success
        assertEquals(1, page.data.records.single().isPinned)

        row.binding!!.titleText.performClick()
        waitFor("the chat taken out") { screen.adapter.data.isEmpty() && (runBlocking { repo.listConversations(groupId, 1, 20) } as Resource.Success).data.records.isEmpty() }
    }
}
