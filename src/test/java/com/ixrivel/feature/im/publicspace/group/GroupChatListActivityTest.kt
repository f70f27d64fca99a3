package com.ixrivel.feature.im.publicspace.group

import androidx.core.view.isVisible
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
import stubserver.AppBackend
import stubserver.waitFor

/** The group chat list against the backend stand-in: a group the user created is listed and the empty view hides. */
@RunWith(RobolectricTestRunner::class)
class GroupChatListActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun createdGroupIsListed() {
        val api = RetrofitManager.create(ImSocialApi::class.java)
        val phones = listOf("13800001212", "13800001213")
        val friends = phones.map { AppBackend.loginAs(it).userInfo!!.userId }
        val alice = AppBackend.loginAs("13800001211")
        runBlocking { friends.forEach { api.sendFriendRequest(it, "hi") } }
        for (phone in phones) {
            AppBackend.loginAs(phone)
            runBlocking { api.acceptFriendRequest(alice.userInfo!!.userId) }
        }
        AuthSession.saveAuthResult(alice)
        val groupId = runBlocking { api.createGroup(friends).data!!.resolvedGroupId() }

        val screen = Robolectric.buildActivity(GroupChatListActivity::class.java).setup().get()
        waitFor("the created group") { screen.adapter.data.any { it.resolvedGroupId() == groupId } }
        assertEquals(1, screen.adapter.data.size)
        assertTrue(screen.binding.rvGroups.isVisible)
        assertFalse(screen.binding.layoutEmpty.root.isVisible)
    }
}
