package com.ixrivel.feature.im.publicspace.group

import android.content.Intent
import app.ui.binding2.ImageTextPanelBinding
import app.util3.AuthSession
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.network.ImSocialApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubserver.AppBackend
import stubserver.ImChatFixtures
import stubserver.OnlineFriends
import app.util3.MessageRecallPolicy
import com.ixrivel.feature.im.publicspace.chat.ChatDetailActivity
import com.ixrivel.feature.im.shared.model.MessageType
import com.ixrivel.service.im.protocol.ImConversationIds
import stubserver.toastText
import stubserver.waitFor

/** The group admin list against the backend stand-in: an admin is listed, and removing takes the role and toasts the outcome. */
@RunWith(RobolectricTestRunner::class)
class GroupAdminListActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun adminIsListedAndRemovingTakesTheRole() {
        val api = RetrofitManager.create(ImSocialApi::class.java)
        val phones = listOf("13800007702", "13800007703")
        val friends = phones.map { AppBackend.loginAs(it).userInfo!!.userId }
        val owner = AppBackend.loginAs("13800007701")
        runBlocking { friends.forEach { api.sendFriendRequest(it, "hi") } }
        for (phone in phones) {
            AppBackend.loginAs(phone)
            runBlocking { api.acceptFriendRequest(owner.userInfo!!.userId) }
        }
        AuthSession.saveAuthResult(owner)
        val groupId = runBlocking { api.createGroup(friends).data!!.resolvedGroupId() }
        val admin = friends[0]
        runBlocking { api.setGroupAdmins(groupId, listOf(admin.toString())) }

        val intent = Intent(RuntimeEnvironment.getApplication(), GroupAdminListActivity::class.java)
            .putExtra("groupId", groupId)
        val screen = Robolectric.buildActivity(GroupAdminListActivity::class.java, intent).setup().get()
        val list = screen.binding.rvAdminList
        waitFor("the admin and the owner's rights") {
            screen.adapter.data.size == 1 && list.findViewHolderForAdapterPosition(0) != null && screen.viewModel.state.value.canManageRole
        }
        assertEquals(admin, screen.adapter.data.single().resolvedUserIdLong())

        @Suppress("UNCHECKED_CAST")
        val row = (list.findViewHolderForAdapterPosition(0) as BaseQuickAdapter.BaseViewHolder<ImageTextPanelBinding>).binding!!
        row.titleText.performClick()
        waitFor("the admin to leave the list") { screen.adapter.data.isEmpty() && ShadowToast.getLatestToast() != null }
        val toastText = toastText()
        assertEquals(screen.getString(2131952708), toastText)
        val members = runBlocking { api.getGroupMembers(groupId).data!! }
        assertFalse(members.single { it.resolvedUserIdLong() == admin }.isAdmin())
    }

    /** An admin takes back a member's group message once the owner allows it (the stand-in refused a recall by anyone but the sender). */
    @Test
    fun anAdminRecallsAMembersMessage() {
        val friends = OnlineFriends("13800037761", "13800037762")
        val owner = AppBackend.loginAs("13800037763").userInfo!!.userId
        listOf(friends.a, friends.b).forEach { ImChatFixtures.befriend(owner, it) }
        val api = RetrofitManager.create(ImSocialApi::class.java)
        val groupId = runBlocking {
            api.createGroup(listOf(friends.a, friends.b)).data!!.resolvedGroupId().also {
                api.setGroupAdmins(it, listOf(friends.a.toString()))
                api.updateGroup(mapOf("groupId" to it, "allowAdminRecallOthers" to 1))
            }
        }
        AuthSession.saveAuthResult(friends.me)
        val intent = Intent(friends.app, ChatDetailActivity::class.java)
            .putExtra("conversationId", ImConversationIds.buildGroup(groupId)).putExtra("conversationType", 1)
            .putExtra("groupId", groupId).putExtra("groupName", "群")
        val chat = Robolectric.buildActivity(ChatDetailActivity::class.java, intent).setup().get()
        waitFor("the chat list") { chat.binding.messageList.adapter === chat.screenHost.chatAdapter }
        ImChatFixtures.groupText(friends.b, groupId, "撤回这条")
        waitFor("the member's message") { chat.screenHost.chatAdapter.data.any { it.content == "撤回这条" } }
        val message = chat.screenHost.chatAdapter.data.first { it.content == "撤回这条" }
        waitFor("the admin's right to recall it") { MessageRecallPolicy.canRecall(message, chat.viewModel.recallContext()) }

        chat.viewModel.revokeOne(message) // what the message menu's 撤回 runs once confirmed
        waitFor("a notice in its place") { chat.screenHost.chatAdapter.data.none { it.type == MessageType.TEXT } }
    }
}
