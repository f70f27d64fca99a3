package com.ixrivel.feature.im.publicspace.group

import android.app.Activity
import android.content.Intent
import app.groupapply.Invite
import app.groupapply.Member
import app.groupapply.Remove
import app.util3.AuthSession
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
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend
import stubserver.ImChatFixtures
import stubserver.shows
import stubserver.waitFor
import org.junit.Assert.assertTrue
import stubserver.layOut

/**
 * The group members screen against the backend stand-in: the owner stands among the admins, the invited friends among the
 * members, followed by the owner's invite and remove cells; an invite coming back reloads the members.
 */
@RunWith(RobolectricTestRunner::class)
class GroupMembersActivityTest {

    companion object {
        /** The stand-in starts (and the app is pointed at it) before the Application builds its network client. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun createdGroupListsOwnerAndMembers() {
        val api = RetrofitManager.create(ImSocialApi::class.java)
        val phones = listOf("13800000202", "13800000203")
        val friends = phones.map { AppBackend.loginAs(it).userInfo!!.userId }
        val alice = AppBackend.loginAs("13800000201")
        runBlocking { friends.forEach { api.sendFriendRequest(it, "hi") } }
        for (phone in phones) {
            AppBackend.loginAs(phone)
            runBlocking { api.acceptFriendRequest(alice.userInfo!!.userId) }
        }
        AuthSession.saveAuthResult(alice)
        val groupId = runBlocking { api.createGroup(friends).data!!.resolvedGroupId() }

        val intent = Intent(RuntimeEnvironment.getApplication(), GroupMembersActivity::class.java)
            .putExtra("groupId", groupId)
        val screen = Robolectric.buildActivity(GroupMembersActivity::class.java, intent).setup().get()
        waitFor("the member grids") { screen.memberAdapter.items.size == 4 }
        screen.window.decorView.layOut()
        assertTrue("the back shows", screen.binding.ivBack.shows())

        assertEquals(listOf(alice.userInfo!!.userId), screen.adminAdapter.items.map { (it as Member).userId })
        assertEquals(friends.toSet(), screen.memberAdapter.items.filterIsInstance<Member>().map { it.userId }.toSet())
        assertEquals(listOf(Invite.INSTANCE, Remove.INSTANCE), screen.memberAdapter.items.drop(2))

        val carol = AppBackend.loginAs("13800000204").userInfo!!.userId
        ImChatFixtures.befriend(alice.userInfo!!.userId, carol)
        AuthSession.saveAuthResult(alice)
        screen.binding.recyclerViewGroupMember.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val picker = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("select_invite_friends", picker.getStringExtra("createGroupMode"))
        runBlocking { api.batchInviteGroupMembers(groupId, listOf(carol.toString())) }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, Intent())
        waitFor("the invited member listed") { screen.memberAdapter.items.any { (it as? Member)?.userId == carol } }
    }

    @Test
    fun removeCellOnASecondRowIsShown() {
        val api = RetrofitManager.create(ImSocialApi::class.java)
        val friends = listOf("13800000206", "13800000207", "13800000208").map { AppBackend.loginAs(it).userInfo!!.userId }
        val alice = AppBackend.loginAs("13800000205").userInfo!!.userId
        friends.forEach { ImChatFixtures.befriend(alice, it) }
        AuthSession.saveAuthResult(AppBackend.loginAs("13800000205"))
        val groupId = runBlocking { api.createGroup(friends).data!!.resolvedGroupId() }

        val intent = Intent(RuntimeEnvironment.getApplication(), GroupMembersActivity::class.java)
            .putExtra("groupId", groupId)
        val screen = Robolectric.buildActivity(GroupMembersActivity::class.java, intent).setup().get()
        // Three members, invite and remove: five cells, two rows of four.
        waitFor("the member grid") { screen.memberAdapter.items.size == 5 }
        waitFor("the remove cell laid out") { screen.binding.recyclerViewGroupMember.findViewHolderForAdapterPosition(4) != null }
        screen.binding.recyclerViewGroupMember.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        val picker = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("select_remove_members", picker.getStringExtra("createGroupMode"))
    }
}
