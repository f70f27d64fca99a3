package com.ixrivel.feature.im.publicspace.group

import android.app.Activity
import android.content.Intent
import app.util3.AuthSession
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.network.ImSocialApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend
import stubserver.layOut
import stubserver.nextStarted
import stubserver.pointRouterAt
import stubserver.waitFor
import com.ixrivel.feature.im.publicspace.chat.ChatDetailActivity

/**
 * The group remark screen against the backend stand-in: Save waits for a change, the group name
 * fills the field, and a saved remark reaches the server, comes back as the screen's result and titles the group chat.
 */
@RunWith(RobolectricTestRunner::class)
class GroupRemarkActivityTest {

    companion object {
        /** The stand-in starts (and the app is pointed at it) before the Application builds its network client. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun savedRemarkReachesTheServerAndTheResult() {
        val api = RetrofitManager.create(ImSocialApi::class.java)
        val phones = listOf("13900000114", "13900000115")
        val friends = phones.map { AppBackend.loginAs(it).userInfo!!.userId }
        val alice = AppBackend.loginAs("13900000113")
        runBlocking { friends.forEach { api.sendFriendRequest(it, "hi") } }
        for (phone in phones) {
            AppBackend.loginAs(phone)
            runBlocking { api.acceptFriendRequest(alice.userInfo!!.userId) }
        }
        AuthSession.saveAuthResult(alice)
        val groupId = runBlocking { api.createGroup(friends).data!!.resolvedGroupId() }

        val intent = Intent(RuntimeEnvironment.getApplication(), GroupRemarkActivity::class.java)
            .putExtra("groupId", groupId)
            .putExtra("groupName", "周末徒步小分队")
        val controller = Robolectric.buildActivity(GroupRemarkActivity::class.java, intent).setup()
        val screen = controller.get()
        assertFalse(screen.binding.tvSave.isEnabled)

        // The group name fills the field, cut to the 10-character limit.
        screen.binding.tvFillGroupName.performClick()
        assertEquals("周末徒步小分队", screen.binding.etRemark.text.toString())
        screen.binding.etRemark.setText("徒步队")
        assertTrue(screen.binding.tvSave.isEnabled)
        assertEquals("3/10", screen.binding.tvCounter.text.toString())

        screen.binding.tvSave.performClick()
        waitFor("the screen to close") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("徒步队", shadowOf(screen).resultIntent.getStringExtra("groupRemark"))
        val group = runBlocking { api.getGroupList().data!! }.single { it.resolvedGroupId() == groupId }
        assertEquals("徒步队", group.userGroupRemark)

        // The group chat opened from the group list is titled with the remark.
        val groups = Robolectric.buildActivity(GroupChatListActivity::class.java).setup().get()
        waitFor("the group") { groups.adapter.data.isNotEmpty() }
        pointRouterAt(RuntimeEnvironment.getApplication())
        groups.binding.rvGroups.apply { layOut() }.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val chat = Robolectric.buildActivity(ChatDetailActivity::class.java, nextStarted()).setup().get()
        waitFor("the remark as the chat title") { chat.binding.titleLayout.groupTitleView.text.startsWith("徒步队") }
    }
}
