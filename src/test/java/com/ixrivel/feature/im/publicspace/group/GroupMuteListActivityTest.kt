package com.ixrivel.feature.im.publicspace.group

import android.content.Intent
import app.ui.binding2.ImageTextPanelBinding
import app.util3.AuthSession
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.network.ImSocialApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.waitFor
import stubserver.OnlineFriends
import stubserver.ImChatFixtures
import app.privatespace.chat.ChatInputAccessor
import com.ixrivel.feature.im.publicspace.chat.ChatDetailActivity
import com.ixrivel.feature.im.shared.model.SendStatus
import com.ixrivel.service.im.protocol.ImConversationIds
import org.junit.Assert.assertTrue

/** The group mute list against the backend stand-in: a muted member is listed, and unmuting lifts it; a muted member's group message fails on the refusal. */
@RunWith(RobolectricTestRunner::class)
class GroupMuteListActivityTest {

    companion object {
        /** The stand-in starts (and the app is pointed at it) before the Application builds its network client. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun mutedMemberIsListedAndUnmuteLiftsIt() {
        val api = RetrofitManager.create(ImSocialApi::class.java)
        val phones = listOf("13800000102", "13800000103")
        val friends = phones.map { AppBackend.loginAs(it).userInfo!!.userId }
        val alice = AppBackend.loginAs("13800000101")
        runBlocking { friends.forEach { api.sendFriendRequest(it, "hi") } }
        for (phone in phones) {
            AppBackend.loginAs(phone)
            runBlocking { api.acceptFriendRequest(alice.userInfo!!.userId) }
        }
        AuthSession.saveAuthResult(alice)
        val groupId = runBlocking { api.createGroup(friends).data!!.resolvedGroupId() }
        val bob = friends[0]
        runBlocking { api.setGroupMemberMute(groupId, bob, 1, null) }

        val intent = Intent(RuntimeEnvironment.getApplication(), GroupMuteListActivity::class.java)
            .putExtra("groupId", groupId)
        val screen = Robolectric.buildActivity(GroupMuteListActivity::class.java, intent).setup().get()
        val list = screen.binding.rvMuteList
        waitFor("the muted member") { screen.adapter.data.size == 1 && list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(bob, screen.adapter.data.single().resolvedUserIdLong())

        @Suppress("UNCHECKED_CAST")
        val row = (list.findViewHolderForAdapterPosition(0) as BaseQuickAdapter.BaseViewHolder<ImageTextPanelBinding>).binding!!
        row.titleText.performClick()
        waitFor("the member to leave the list") { screen.adapter.data.isEmpty() }
        val members = runBlocking { api.getGroupMembers(groupId).data!! }
        assertEquals(0, members.single { it.resolvedUserIdLong() == bob }.isMuted)
    }

    @Test
    fun aMutedMembersMessageFailsOnTheRefusal() {
        val friends = OnlineFriends("13934000101", "13934000102")
        val third = AppBackend.loginAs("13934000103").userInfo!!.userId
        ImChatFixtures.befriend(friends.b, third)
        val api = RetrofitManager.create(ImSocialApi::class.java)
        AppBackend.loginAs("13934000102")
        val groupId = runBlocking { api.createGroup(listOf(friends.a, third)).data!!.resolvedGroupId() }
        runBlocking { api.setGroupMemberMute(groupId, friends.a, 1, null) }
        AuthSession.saveAuthResult(friends.me)
        val intent = Intent(friends.app, ChatDetailActivity::class.java)
            .putExtra("conversationId", ImConversationIds.buildGroup(groupId)).putExtra("conversationType", 1)
            .putExtra("groupId", groupId).putExtra("groupName", "群")
        val chat = Robolectric.buildActivity(ChatDetailActivity::class.java, intent).setup().get()
        waitFor("the chat list") { chat.binding.messageList.adapter === chat.screenHost.chatAdapter }
        val input = ChatInputAccessor(chat.binding)
        input.messageEditText.setText("我被禁言了吗")
        input.sendButton.performClick()
        // The stand-in's pre-check refuses a muted member's message at once (isMuted); it fails on that answer, not at the ack timeout (8 s), and says why.
        val beforeTimeout = System.currentTimeMillis() + 6_000
        waitFor("the message to fail") { chat.screenHost.chatAdapter.data.any { it.content == "我被禁言了吗" && it.sendStatus == SendStatus.FAILED } }
        assertTrue(System.currentTimeMillis() < beforeTimeout)
        waitFor("the mute told to the member") { chat.screenHost.toaster.tipView?.text?.toString() == "你已被禁言" }
    }
}
