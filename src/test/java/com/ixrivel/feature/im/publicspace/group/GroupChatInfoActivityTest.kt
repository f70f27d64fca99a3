package com.ixrivel.feature.im.publicspace.group

import android.content.Intent
import app.base.ConfirmDialog
import app.util3.AuthSession
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.network.ImSocialApi
import com.ixrivel.service.im.protocol.ImConversationIds
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubserver.ImChatFixtures
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.texts
import stubserver.waitFor
import stubserver.withText

/**
 * The group settings screen against the backend stand-in: a member sees the members, leaves the group and the screen closes;
 * an admin sees the 群管理 button; the owner sees the group's rows filled, and an invite coming back reloads the members.
 */
@RunWith(RobolectricTestRunner::class)
class GroupChatInfoActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun memberSeesMembersAndLeaves() {
        val api = RetrofitManager.create(ImSocialApi::class.java)
        val phones = listOf("13800009312", "13800009313")
        val friends = phones.map { AppBackend.loginAs(it).userInfo!!.userId }
        val owner = AppBackend.loginAs("13800009311")
        runBlocking { friends.forEach { api.sendFriendRequest(it, "hi") } }
        for (phone in phones) {
            AppBackend.loginAs(phone)
            runBlocking { api.acceptFriendRequest(owner.userInfo!!.userId) }
        }
        AuthSession.saveAuthResult(owner)
        val groupId = runBlocking { api.createGroup(friends).data!!.resolvedGroupId() }
        AuthSession.saveAuthResult(AppBackend.loginAs(phones[0]))
        val intent = Intent(RuntimeEnvironment.getApplication(), GroupChatInfoActivity::class.java)
            .putExtra("groupId", groupId)
            .putExtra("conversationId", ImConversationIds.buildGroup(groupId))

        val screen = Robolectric.buildActivity(GroupChatInfoActivity::class.java, intent).setup().get()
        // Three members and the invite cell; a plain member gets no remove cell.
        waitFor("the member grid") { screen.memberAdapter.itemCount == 4 }
        assertFalse(screen.viewModel.detailFlow.value.isOwner)

        assertTrue(screen.binding.root.texts().containsAll(listOf("查找聊天记录", "清空聊天记录", "群成员", "群备注", "群资料",
            "我在本群的昵称", "群公告", "分享群聊", "举报", "群二维码", "消息免打扰", "置顶聊天")))
        screen.binding.root.withText("退出群聊")!!.performClick()
        waitFor("the confirm dialog") { screen.supportFragmentManager.findFragmentByTag("ConfirmSheet") != null }
        (screen.supportFragmentManager.findFragmentByTag("ConfirmSheet") as ConfirmDialog).binding.btnConfirm.performClick()
        waitFor("the member to leave at the stand-in") {
            runBlocking { api.getGroupInfo(groupId).data!!.currentMemberCount } == 2
        }
        assertEquals(2, runBlocking { api.getGroupInfo(groupId).data!!.currentMemberCount })
        waitFor("the screen to close") { screen.isFinishing }
    }

    @Test
    fun anAdminSeesGroupManagement() {
        val api = RetrofitManager.create(ImSocialApi::class.java)
        val friends = listOf("13800039904", "13800039905").map { AppBackend.loginAs(it).userInfo!!.userId }
        val owner = AppBackend.loginAs("13800039903").userInfo!!.userId
        friends.forEach { ImChatFixtures.befriend(owner, it) }
        val groupId = runBlocking { api.createGroup(friends).data!!.resolvedGroupId().also { api.setGroupAdmins(it, listOf(friends[0].toString())) } }
        AppBackend.loginAs("13800039904")
        val intent = Intent(RuntimeEnvironment.getApplication(), GroupChatInfoActivity::class.java)
            .putExtra("groupId", groupId).putExtra("conversationId", ImConversationIds.buildGroup(groupId))
        val screen = Robolectric.buildActivity(GroupChatInfoActivity::class.java, intent).setup().get()
        waitFor("the admin's 群管理 button") { screen.tvManage!!.visibility == android.view.View.VISIBLE }
    }

    @Test
    fun ownerSeesRowsAndAnInviteReloadsMembers() {
        val api = RetrofitManager.create(ImSocialApi::class.java)
        val friends = listOf("13800009315", "13800009316", "13800009317").map { AppBackend.loginAs(it).userInfo!!.userId }
        val owner = AppBackend.loginAs("13800009314")
        friends.forEach { ImChatFixtures.befriend(owner.userInfo!!.userId, it) }
        AuthSession.saveAuthResult(owner)
        val groupId = runBlocking {
            api.createGroup(friends.take(2)).data!!.resolvedGroupId().also { api.updateGroup(mapOf("groupId" to it, "groupAnnouncement" to "周六爬山")) }
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), GroupChatInfoActivity::class.java).putExtra("groupId", groupId)
        val screen = Robolectric.buildActivity(GroupChatInfoActivity::class.java, intent).setup().get()
        waitFor("the group's rows") { screen.binding.tvMemberCount.text.toString() == "3人" }
        assertEquals("周六爬山", screen.binding.tvAnnouncement.text.toString())

        // The invite cell opens the picker; once it reports an invite, the grid shows the new member.
        screen.binding.memberGrid.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val picker = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        runBlocking { api.batchInviteGroupMembers(groupId, listOf(friends[2].toString())) }
        shadowOf(screen).receiveResult(picker, android.app.Activity.RESULT_OK, Intent())
        waitFor("the invited member in the grid") { screen.memberAdapter.itemCount == 6 }
        assertEquals("4人", screen.binding.tvMemberCount.text.toString())
    }
}
