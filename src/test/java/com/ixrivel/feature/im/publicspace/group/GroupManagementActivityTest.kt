package com.ixrivel.feature.im.publicspace.group

import android.content.Intent
import app.im.group.GroupDissolveSheetDialog
import app.util3.AuthSession
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.network.ImSocialApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.shows
import stubserver.texts
import stubserver.waitFor
import stubserver.withText
import stubserver.layOut

/** Group management against the backend stand-in: the owner mutes everyone, then dissolves the group. */
@RunWith(RobolectricTestRunner::class)
class GroupManagementActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun ownerMutesAllThenDissolves() {
        val api = RetrofitManager.create(ImSocialApi::class.java)
        val phones = listOf("13800009302", "13800009303")
        val friends = phones.map { AppBackend.loginAs(it).userInfo!!.userId }
        val owner = AppBackend.loginAs("13800009301")
        runBlocking { friends.forEach { api.sendFriendRequest(it, "hi") } }
        for (phone in phones) {
            AppBackend.loginAs(phone)
            runBlocking { api.acceptFriendRequest(owner.userInfo!!.userId) }
        }
        AuthSession.saveAuthResult(owner)
        val groupId = runBlocking { api.createGroup(friends).data!!.resolvedGroupId() }
        val intent = Intent(RuntimeEnvironment.getApplication(), GroupManagementActivity::class.java)
            .putExtra("groupId", groupId)

        val controller = Robolectric.buildActivity(GroupManagementActivity::class.java, intent).setup()
        val screen = controller.get()
        waitFor("the owner's settings") { screen.binding.cardDissolveGroup.visibility == android.view.View.VISIBLE }
        screen.binding.switchMuteAll.performClick()
        waitFor("mute all at the stand-in") { runBlocking { api.getGroupInfo(groupId).data!!.muteAll } }

        assertTrue(screen.binding.root.texts().containsAll(listOf("全员禁言", "禁言成员", "设置管理员", "成员变动")))
        screen.binding.root.withText("解散群聊")!!.performClick()
        waitFor("the dissolve sheet") { screen.supportFragmentManager.findFragmentByTag("GroupDissolveBottomSheetDialog") != null }
        val sheet = screen.supportFragmentManager.findFragmentByTag("GroupDissolveBottomSheetDialog") as GroupDissolveSheetDialog
        assertEquals(listOf("取消", "解散群聊"), sheet.binding.root.texts().filter { it.isNotEmpty() })
        sheet.dialog!!.window!!.decorView.layOut()
        assertTrue("the sheet's close shows", sheet.binding.close.shows())
        sheet.binding.confirm.performClick()
        waitFor("the screen to close") { screen.isFinishing }
        assertTrue(runBlocking { !api.getGroupInfo(groupId).isSuccess })
        assertEquals(true, screen.isFinishing)
    }
}
