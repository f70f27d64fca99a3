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
}
