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

/** The group mute list against the backend stand-in: a muted member is listed, and unmuting lifts it. */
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
}
