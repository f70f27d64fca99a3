package com.ixrivel.feature.im.publicspace.group

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.util3.AuthSession
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.R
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
import stubserver.ImChatFixtures
import stubserver.nextStarted
import stubserver.pointRouterAt
import stubserver.waitFor

/**
 * Group creation against the backend stand-in: the user's friends are listed, one pick is not
 * enough to confirm, two picks create the group on the server, open its chat and close the screen. In the
 * blacklist mode a pick is blacklisted and handed back as RESULT_OK; in the invite mode, titled so,
 * a picked friend joins the group.
 */
@RunWith(RobolectricTestRunner::class)
class CreateGroupChatActivityTest {

    companion object {
        /** The stand-in starts (and the app is pointed at it) before the Application builds its network client. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun twoPickedFriendsMakeAGroup() {
        val api = RetrofitManager.create(ImSocialApi::class.java)
        val phones = listOf("13800000082", "13800000083")
        val friends = phones.map { AppBackend.loginAs(it).userInfo!!.userId }
        val alice = AppBackend.loginAs("13800000081")
        runBlocking { friends.forEach { api.sendFriendRequest(it, "hi") } }
        for (phone in phones) {
            AppBackend.loginAs(phone)
            runBlocking { api.acceptFriendRequest(alice.userInfo!!.userId) }
        }
        AuthSession.saveAuthResult(alice)

        val controller = Robolectric.buildActivity(CreateGroupChatActivity::class.java).setup()
        val screen = controller.get()
        val list = screen.binding.recyclerView
        waitFor("both friends listed") {
            screen.adapter.data.size == 2 && list.findViewHolderForAdapterPosition(1) != null
        }
        assertEquals(friends.toSet(), screen.adapter.data.map { it.friendUserId }.toSet())

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A new group needs two picks besides the user.
        assertFalse(screen.viewModel.uiState.value.canConfirm)

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.binding.confirmButton.isEnabled)
        pointRouterAt(RuntimeEnvironment.getApplication())
        screen.binding.confirmButton.performClick()
        waitFor("the screen to close") { screen.isFinishing }

        val group = runBlocking { api.getGroupList().data!! }.single()
        // The new group's chat opens.
        assertEquals(group.conversationId(), nextStarted().getStringExtra("conversationId"))
        val members = runBlocking { api.getGroupMembers(group.resolvedGroupId()).data!! }
        assertEquals((friends + alice.userInfo!!.userId).map { it.toString() }.toSet(), members.map { it.userId }.toSet())
    }

    @Test
    fun blacklistModeBlacklistsThePickAndReturnsOk() {
        val api = RetrofitManager.create(ImSocialApi::class.java)
        val bob = AppBackend.loginAs("13800000085").userInfo!!.userId
        val alice = AppBackend.loginAs("13800000084")
        runBlocking { api.sendFriendRequest(bob, "hi") }
        AppBackend.loginAs("13800000085")
        runBlocking { api.acceptFriendRequest(alice.userInfo!!.userId) }
        AuthSession.saveAuthResult(alice)

        val intent = Intent(RuntimeEnvironment.getApplication(), CreateGroupChatActivity::class.java)
            .putExtra("createGroupMode", "select_blacklist_friends")
        val screen = Robolectric.buildActivity(CreateGroupChatActivity::class.java, intent).setup().get()
        val list = screen.binding.recyclerView
        waitFor("the friend listed") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        screen.binding.confirmButton.performClick()
        waitFor("the screen to close") { screen.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(listOf(bob), runBlocking { api.getBlacklistList().data!! }.map { it.blackUserId })
    }

    @Test
    fun inviteModeAddsThePickedFriend() {
        val api = RetrofitManager.create(ImSocialApi::class.java)
        val friends = listOf("13800000087", "13800000088", "13800000089").map { AppBackend.loginAs(it).userInfo!!.userId }
        val owner = AppBackend.loginAs("13800000086")
        friends.forEach { ImChatFixtures.befriend(owner.userInfo!!.userId, it) }
        AuthSession.saveAuthResult(owner)
        val groupId = runBlocking { api.createGroup(friends.take(2)).data!!.resolvedGroupId() }

        val intent = Intent(RuntimeEnvironment.getApplication(), CreateGroupChatActivity::class.java)
            .putExtra("groupId", groupId)
            .putExtra("createGroupMode", "select_invite_friends")
        val screen = Robolectric.buildActivity(CreateGroupChatActivity::class.java, intent).setup().get()
        assertEquals(screen.getString(R.string.invite_friends), screen.binding.title.text.toString())
        val list = screen.binding.recyclerView
        waitFor("the friends listed") { screen.adapter.data.size == 3 }
        val row = screen.adapter.data.indexOfFirst { it.friendUserId == friends[2] }
        list.scrollToPosition(row)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        screen.binding.confirmButton.performClick()
        waitFor("the screen to close") { screen.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(runBlocking { api.getGroupMembers(groupId).data!! }.any { it.resolvedUserIdLong() == friends[2] })
    }
}
