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
import stubserver.waitFor

/**
 * The group announcement editor against the backend stand-in: Save waits for a change, and the
 * owner's saved announcement reaches the server and comes back as the screen's result.
 */
@RunWith(RobolectricTestRunner::class)
class GroupAnnouncementEditActivityTest {

    companion object {
        /** The stand-in starts (and the app is pointed at it) before the Application builds its network client. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun savedAnnouncementReachesTheServerAndTheResult() {
        val api = RetrofitManager.create(ImSocialApi::class.java)
        val phones = listOf("13800000162", "13800000163")
        val friends = phones.map { AppBackend.loginAs(it).userInfo!!.userId }
        val owner = AppBackend.loginAs("13800000161")
        runBlocking { friends.forEach { api.sendFriendRequest(it, "hi") } }
        for (phone in phones) {
            AppBackend.loginAs(phone)
            runBlocking { api.acceptFriendRequest(owner.userInfo!!.userId) }
        }
        AuthSession.saveAuthResult(owner)
        val groupId = runBlocking { api.createGroup(friends).data!!.resolvedGroupId() }

        val intent = Intent(RuntimeEnvironment.getApplication(), GroupAnnouncementEditActivity::class.java)
            .putExtra("groupId", groupId)
        val controller = Robolectric.buildActivity(GroupAnnouncementEditActivity::class.java, intent).setup()
        val screen = controller.get()
        assertFalse(screen.binding.btnSave.isEnabled)

        screen.binding.etAnnouncement.setText("周六早上八点集合")
        assertTrue(screen.binding.btnSave.isEnabled)
        assertEquals("8/100", screen.binding.tvCounter.text.toString())

        screen.binding.btnSave.performClick()
        waitFor("the screen to close") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("周六早上八点集合", shadowOf(screen).resultIntent.getStringExtra("groupAnnouncement"))
        val group = runBlocking { api.getGroupInfo(groupId).data!! }
        assertEquals("周六早上八点集合", group.groupAnnouncement)
    }
}
