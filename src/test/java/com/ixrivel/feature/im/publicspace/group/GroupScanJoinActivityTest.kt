package com.ixrivel.feature.im.publicspace.group

import android.content.Intent
import app.util3.AuthSession
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.network.ImSocialApi
import kotlinx.coroutines.runBlocking
import com.ixrivel.feature.im.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.ImChatFixtures
import stubserver.nextStarted
import stubserver.pointRouterAt
import stubserver.waitFor

/**
 * Joining a group from its QR code against the backend stand-in: the screen loads the group,
 * the join goes to the server and the screen closes once the user is a member.
 */
@RunWith(RobolectricTestRunner::class)
class GroupScanJoinActivityTest {

    companion object {
        /** The stand-in starts (and the app is pointed at it) before the Application builds its network client. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun scannedGroupIsJoined() {
        val api = RetrofitManager.create(ImSocialApi::class.java)
        val phones = listOf("13800000152", "13800000153")
        val friends = phones.map { AppBackend.loginAs(it).userInfo!!.userId }
        val owner = AppBackend.loginAs("13800000151")
        runBlocking { friends.forEach { api.sendFriendRequest(it, "hi") } }
        for (phone in phones) {
            AppBackend.loginAs(phone)
            runBlocking { api.acceptFriendRequest(owner.userInfo!!.userId) }
        }
        AuthSession.saveAuthResult(owner)
        val groupId = runBlocking { api.createGroup(friends).data!!.resolvedGroupId() }

        val visitor = AppBackend.loginAs("13800000154")
        AuthSession.saveAuthResult(visitor)
        val intent = Intent(RuntimeEnvironment.getApplication(), GroupScanJoinActivity::class.java)
            .putExtra("groupId", groupId)
            .putExtra("groupName", "徒步群")
            .putExtra("groupMemberCount", 3)
        val controller = Robolectric.buildActivity(GroupScanJoinActivity::class.java, intent).setup()
        val screen = controller.get()
        waitFor("the group to load") { screen.binding.btnJoin.isEnabled }

        screen.binding.btnJoin.performClick()
        waitFor("the screen to close") { screen.isFinishing }
        val members = runBlocking { api.getGroupMembers(groupId).data!! }
        assertTrue(members.any { it.resolvedUserIdLong() == visitor.userInfo!!.userId })
    }

    /** A member who scans the group's code is offered its chat: the button reads so and opens it (the tap was dropped for a member). */
    @Test
    fun aMemberOpensTheChat() {
        val members = listOf("13800037752", "13800037753").map { AppBackend.loginAs(it).userInfo!!.userId }
        val owner = AppBackend.loginAs("13800037751").userInfo!!.userId
        members.forEach { ImChatFixtures.befriend(owner, it) }
        val groupId = runBlocking { RetrofitManager.create(ImSocialApi::class.java).createGroup(members).data!!.resolvedGroupId() }
        val app = RuntimeEnvironment.getApplication()
        pointRouterAt(app)
        val screen = Robolectric.buildActivity(GroupScanJoinActivity::class.java,
            Intent(app, GroupScanJoinActivity::class.java).putExtra("groupId", groupId)).setup().get()
        val open = screen.getString(R.string.friend_contacts_open_chat_home)
        waitFor("the member's open action") { screen.binding.btnJoin.isEnabled && screen.binding.btnJoin.text.toString() == open }

        screen.binding.btnJoin.performClick()
        val chat = generateSequence { nextStarted() }.first { it.hasExtra("conversationId") }
        assertEquals("GROUP_$groupId", chat.getStringExtra("conversationId"))
    }
}
