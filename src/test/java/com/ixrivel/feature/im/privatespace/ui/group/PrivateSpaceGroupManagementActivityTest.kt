package com.ixrivel.feature.im.privatespace.ui.group

import android.content.Intent
import app.session.PrivateSpaceSession
import app.util3.AuthSession
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.network.ImSocialApi
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.clickRow
import stubserver.nextStarted
import stubserver.pointRouterAt
import stubserver.waitFor

/**
 * A private-space group's management screen against the backend stand-in: partial mute and join approval are saved
 * each as itself (another member sees them, and allowing add-friend untouched), and the owner mutes all members; a tap
 * on the mute-list, admins and change-record rows' words opens each one's screen for the group.
 */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceGroupManagementActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun ownerMutesAllMembers() {
        val social = RetrofitManager.create(ImSocialApi::class.java)
        val space = RetrofitManager.create(PrivateSpaceApi::class.java)
        val phones = listOf("13800000521", "13800000522")
        val friends = phones.map { AppBackend.loginAs(it).userInfo!!.userId }
        val owner = AppBackend.loginAs("13800000520")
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
            groupId to space.fetchMembers().data!!.single { it.isGroup }.labelId.toLong()
        }

        val intent = Intent(RuntimeEnvironment.getApplication(), PrivateSpaceGroupManagementActivity::class.java)
            .putExtra("groupId", groupId)
            .putExtra("privateSpaceLabelId", labelId)
        val screen = Robolectric.buildActivity(PrivateSpaceGroupManagementActivity::class.java, intent).setup().get()
        waitFor("the owner's settings") { screen.binding.rowGroupAdmins.visibility == android.view.View.VISIBLE }
        screen.binding.switchPartialMute.performClick()
        screen.binding.switchInviteConfirm.performClick()
        waitFor("partial mute and join approval saved") { runBlocking { social.getGroupInfo(groupId).data!! }.let { it.allowMemberMute == 1 && it.joinVerifyType == 1 } }
        AppBackend.loginAs(phones[0])
        assertEquals(0, runBlocking { social.getGroupInfo(groupId).data!!.allowAddFriend })
        AuthSession.saveAuthResult(owner)

        screen.binding.switchMuteAll.performClick()
        waitFor("all members muted") { runBlocking { social.getGroupInfo(groupId).data!!.muteAll } }

        pointRouterAt(screen.application)
        mapOf("禁言成员" to "PrivateSpaceGroupMuteListActivity", "设置管理员" to "GroupAdminListActivity", "成员变动" to "GroupMemberChangeRecordsActivity").forEach { (word, opens) ->
            screen.binding.scrollForm.clickRow(word)
            val started = nextStarted()
            assertEquals(opens, started.component!!.className.substringAfterLast('.'))
            assertEquals(groupId, started.getLongExtra("groupId", 0L))
        }
    }
}
