package com.ixrivel.feature.im.privatespace.ui.group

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
import stubserver.toastText
import stubserver.waitFor

/** The private-space group's mute list against the backend stand-in: a muted member is listed, and unmuting lifts it and says so. */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceGroupMuteListActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun mutedMemberIsListedAndUnmuteLiftsIt() {
        val api = RetrofitManager.create(ImSocialApi::class.java)
        val phones = listOf("13800000478", "13800000479")
        val friends = phones.map { AppBackend.loginAs(it).userInfo!!.userId }
        val owner = AppBackend.loginAs("13800000477")
        runBlocking { friends.forEach { api.sendFriendRequest(it, "hi") } }
        for (phone in phones) {
            AppBackend.loginAs(phone)
            runBlocking { api.acceptFriendRequest(owner.userInfo!!.userId) }
        }
        AuthSession.saveAuthResult(owner)
        val groupId = runBlocking { api.createGroup(friends).data!!.resolvedGroupId() }
        val muted = friends[0]
        runBlocking { api.setGroupMemberMute(groupId, muted, 1, null) }

        val intent = Intent(RuntimeEnvironment.getApplication(), PrivateSpaceGroupMuteListActivity::class.java)
            .putExtra("groupId", groupId)
        val screen = Robolectric.buildActivity(PrivateSpaceGroupMuteListActivity::class.java, intent).setup().get()
        val list = screen.binding.muteList
        waitFor("the muted member") { screen.adapter.data.size == 1 && list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(muted, screen.adapter.data.single().resolvedUserIdLong())

        @Suppress("UNCHECKED_CAST")
        val row = (list.findViewHolderForAdapterPosition(0) as BaseQuickAdapter.BaseViewHolder<ImageTextPanelBinding>).binding!!
        row.titleText.performClick()
        waitFor("the member to leave the list") { screen.adapter.data.isEmpty() }
        waitFor("the unmute toast") { toastText() == "已解除禁言" }
        val members = runBlocking { api.getGroupMembers(groupId).data!! }
        assertEquals(0, members.single { it.resolvedUserIdLong() == muted }.isMuted)
    }
}
