package com.ixrivel.feature.im.privatespace.ui.group

import android.content.Intent
import app.base.ConfirmDialog
import com.ixrivel.feature.im.R
import app.session.PrivateSpaceSession
import app.util3.AuthSession
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.network.ImSocialApi
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceApi
import com.ixrivel.service.im.protocol.ImConversationIds
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import privatespace.PrivateSpaceRemovePrivateGroupBottomSheetDialog
import com.ixrivel.feature.im.publicspace.group.GroupChatInfoActivity
import stubserver.AppBackend
import stubserver.ImChatFixtures
import stubserver.texts
import stubserver.toastText
import stubserver.waitFor

/**
 * A private-space group's chat info against the backend stand-in: its name, each row's word, and members by its
 * space label (with the owner's invite tile, which opens the picker), the profile page, clearing its history (a toast says so), and taking the group out of the private
 * space (the screen then closes with OK); a member who leaves the group (on its own chat info) no longer has it in the space.
 */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceGroupChatInfoActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun showsTheGroupAndTakesItOutOfTheSpace() {
        val social = RetrofitManager.create(ImSocialApi::class.java)
        val space = RetrofitManager.create(PrivateSpaceApi::class.java)
        val phones = listOf("13800000511", "13800000512")
        val friends = phones.map { AppBackend.loginAs(it).userInfo!!.userId }
        val owner = AppBackend.loginAs("13800000510")
        runBlocking { friends.forEach { social.sendFriendRequest(it, "hi") } }
        for (phone in phones) {
            AppBackend.loginAs(phone)
            runBlocking { social.acceptFriendRequest(owner.userInfo!!.userId) }
        }
        AuthSession.saveAuthResult(owner)
        val (groupId, labelId) = runBlocking {
            val created = space.createPrivateSpace(
                mapOf("lat" to 30.27, "lng" to 120.15, "password" to "246810", "confirmPassword" to "246810", "fenceRadius" to 200),
            ).data!!
            PrivateSpaceSession.saveToken(created.privateSpaceToken, created.expireTime)
            val groupId = social.createGroup(friends).data!!.resolvedGroupId()
            space.batchLabelGroups(mapOf("groupIds" to listOf(groupId)))
            val labelId = space.fetchMembers().data!!.single { it.isGroup }.labelId.toLong()
            space.updateGroup(mapOf("labelId" to labelId, "groupName" to "Night owls"))
            groupId to labelId
        }

        val intent = Intent(RuntimeEnvironment.getApplication(), PrivateSpaceGroupChatInfoActivity::class.java)
            .putExtra("groupId", groupId)
            .putExtra("conversationId", ImConversationIds.buildGroup(groupId))
        val screen = Robolectric.buildActivity(PrivateSpaceGroupChatInfoActivity::class.java, intent).setup().get()
        // The three members, then the owner's invite and remove tiles; the invite tile opens the picker in invite mode.
        waitFor("the group's members") { screen.binding.rvMember.adapter!!.itemCount == 5 }
        assertEquals("Night owls", screen.binding.gcNameTv.text.toString())
        // each row, and the owner's bar action (the group management), reads the word of what it opens or does
        assertEquals("群管理", screen.binding.layoutToolbar.tvRight.text.toString())
        assertEquals(
            listOf("群成员", "群资料", "群二维码", "群公告", "群备注", "我在本群的昵称", "查找聊天记录", "消息免打扰", "置顶聊天", "邀请好友", "清空聊天记录", "投诉", "移出私密空间"),
            with(screen.binding) { listOf(complaintBt, sbChatInfoName, btRemoveGroup, btGroupAnnouncement, sbRemark, sbGroupChatName, btHistorySearch, muteSwitch, pinSwitch, sbShareGroupInvite, sbMember, qrCodeBt, btAddSearch) }
                .map { it.text.toString() },
        )
        screen.binding.rvMember.apply { measure(0, 0); layout(0, 0, 1080, 1920) }.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertEquals("select_invite_friends", shadowOf(screen).nextStartedActivity.getStringExtra("createGroupMode"))

        screen.binding.sbChatInfoName.performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(PrivateSpaceGroupProfileActivity::class.java.name, started.component!!.className)
        assertEquals(labelId, started.getLongExtra("privateSpaceLabelId", 0L))

        screen.binding.sbMember.performClick()
        waitFor("the clear-history confirm") { screen.supportFragmentManager.findFragmentByTag("PrivateSpaceClearHistory") is ConfirmDialog }
        (screen.supportFragmentManager.findFragmentByTag("PrivateSpaceClearHistory") as ConfirmDialog).binding.btnConfirm.performClick()
        waitFor("the cleared history's toast") { toastText() == screen.getString(R.string.chat_info_action_success) }

        screen.binding.btAddSearch.performClick()
        var sheet: PrivateSpaceRemovePrivateGroupBottomSheetDialog? = null
        waitFor("the remove sheet") {
            sheet = screen.supportFragmentManager.findFragmentByTag("PrivateSpaceRemovePrivateGroupBottomSheetDialog")
                as PrivateSpaceRemovePrivateGroupBottomSheetDialog?
            sheet?.bindingOrNull != null
        }
        assertTrue(sheet!!.binding.root.texts().containsAll(listOf("取消", "确定")))
        sheet!!.binding.btnConfirm.performClick()
        waitFor("the screen to close with OK") { screen.isFinishing && shadowOf(screen).resultCode == android.app.Activity.RESULT_OK }
        assertTrue(runBlocking { space.fetchMembers().data!!.none { it.isGroup } })
    }

    @Test
    fun aMemberWhoLeavesTheGroupNoLongerHasItInTheSpace() {
        val social = RetrofitManager.create(ImSocialApi::class.java)
        val space = RetrofitManager.create(PrivateSpaceApi::class.java)
        val friends = listOf("13800000514", "13800000515").map { AppBackend.loginAs(it).userInfo!!.userId }
        val owner = AppBackend.loginAs("13800000513")
        friends.forEach { ImChatFixtures.befriend(owner.userInfo!!.userId, it) }
        AuthSession.saveAuthResult(owner)
        val groupId = runBlocking { social.createGroup(friends).data!!.resolvedGroupId() }
        // A member keeps the group in their space, then leaves it on the group's own chat info.
        AuthSession.saveAuthResult(AppBackend.loginAs("13800000514"))
        runBlocking {
            val created = space.createPrivateSpace(
                mapOf("lat" to 30.27, "lng" to 120.15, "password" to "246810", "confirmPassword" to "246810", "fenceRadius" to 200),
            ).data!!
            PrivateSpaceSession.saveToken(created.privateSpaceToken, created.expireTime)
            space.batchLabelGroups(mapOf("groupIds" to listOf(groupId)))
            check(space.fetchMembers().data!!.any { it.isGroup })
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), GroupChatInfoActivity::class.java).putExtra("groupId", groupId)
        val screen = Robolectric.buildActivity(GroupChatInfoActivity::class.java, intent).setup().get()
        waitFor("the member grid") { screen.memberAdapter.itemCount == 4 }
        screen.binding.exitGroupButton.performClick()
        waitFor("the confirm dialog") { screen.supportFragmentManager.findFragmentByTag("ConfirmSheet") != null }
        (screen.supportFragmentManager.findFragmentByTag("ConfirmSheet") as ConfirmDialog).binding.btnConfirm.performClick()
        waitFor("the screen to close") { screen.isFinishing }
        assertTrue(runBlocking { space.fetchMembers().data!!.none { it.isGroup } })
    }
}
