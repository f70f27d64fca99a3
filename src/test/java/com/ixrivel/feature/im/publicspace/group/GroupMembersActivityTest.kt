package com.ixrivel.feature.im.publicspace.group

import android.content.Intent
import app.groupapply.Member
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
import stubserver.AppBackend
import stubserver.waitFor

/** The group members screen against the backend stand-in: the owner stands among the admins, the invited friends among the members. */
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
        waitFor("the member grids") { screen.memberAdapter.items.size == 2 }

        assertEquals(listOf(alice.userInfo!!.userId), screen.adminAdapter.items.map { (it as Member).userId })
        assertEquals(friends.toSet(), screen.memberAdapter.items.map { (it as Member).userId }.toSet())
        assertEquals(2, screen.binding.recyclerViewGroupMember.adapter!!.itemCount)
    }
}
