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
 * The group nickname screen against the backend stand-in: Save waits for a change, forbidden
 * characters are dropped as typed, and a saved nickname reaches the server and the screen's result.
 */
@RunWith(RobolectricTestRunner::class)
class GroupMyNickActivityTest {

    companion object {
        /** The stand-in starts (and the app is pointed at it) before the Application builds its network client. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun savedNickReachesTheServerAndTheResult() {
        val api = RetrofitManager.create(ImSocialApi::class.java)
        val phones = listOf("13800000142", "13800000143")
        val friends = phones.map { AppBackend.loginAs(it).userInfo!!.userId }
        val alice = AppBackend.loginAs("13800000141")
        runBlocking { friends.forEach { api.sendFriendRequest(it, "hi") } }
        for (phone in phones) {
            AppBackend.loginAs(phone)
            runBlocking { api.acceptFriendRequest(alice.userInfo!!.userId) }
        }
        AuthSession.saveAuthResult(alice)
        val groupId = runBlocking { api.createGroup(friends).data!!.resolvedGroupId() }

        val intent = Intent(RuntimeEnvironment.getApplication(), GroupMyNickActivity::class.java)
            .putExtra("groupId", groupId)
            .putExtra("groupUserNick", "阿丽")
        val controller = Robolectric.buildActivity(GroupMyNickActivity::class.java, intent).setup()
        val screen = controller.get()
        assertFalse(screen.binding.save.isEnabled)
        assertEquals("2/10", screen.binding.counter.text.toString())

        screen.binding.edit.setText("小<丽>")
        assertEquals("小丽", screen.binding.edit.text.toString())
        assertTrue(screen.binding.save.isEnabled)

        screen.binding.save.performClick()
        waitFor("the screen to close") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("小丽", shadowOf(screen).resultIntent.getStringExtra("groupUserNick"))
        val group = runBlocking { api.getGroupList().data!! }.single { it.resolvedGroupId() == groupId }
        assertEquals("小丽", group.groupUserNick)
    }
}
