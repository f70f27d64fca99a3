package com.ixrivel.feature.im.publicspace.contact

import app.ui.binding2.ItemCardBinding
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
import stubserver.AppBackend
import stubserver.ImChatFixtures
import stubserver.waitFor

/**
 * The group tab of the request screen lists the join requests to a group that needs approval; the owner rejects one
 * (kept as rejected), ignores one (dropped) and approves one (now a member).
 */
@RunWith(RobolectricTestRunner::class)
class GroupApplyRequestsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun rejectIgnoreAndApproveJoinRequests() {
        val api = RetrofitManager.create(ImSocialApi::class.java)
        val owner = AppBackend.loginAs("13800002021")
        val ownerId = owner.userInfo!!.userId
        val members = listOf("13800002022", "13800002023").map { AppBackend.loginAs(it).userInfo!!.userId }
        members.forEach { ImChatFixtures.befriend(ownerId, it) }
        AuthSession.saveAuthResult(owner)
        val groupId = runBlocking {
            api.createGroup(members).data!!.groupId!!.toLong().also { api.updateGroup(mapOf("groupId" to it, "joinVerifyType" to 1)) }
        }
        val (dave, erin, fay) = listOf("13800002024", "13800002025", "13800002026").map {
            AppBackend.loginAs(it)
            runBlocking { api.joinGroup(groupId) }
            AuthSession.getUserId()
        }
        AuthSession.saveAuthResult(owner)

        val screen = Robolectric.buildActivity(FriendRequestActivity::class.java).setup().get()
        screen.binding.layoutTabGroup.performClick()
        val list = screen.binding.rvFriendRequests
        fun row(user: Long): ItemCardBinding {
            waitFor("the request of $user") { screen.groupAdapter.data.any { it.applyUserId == user } && list.findViewHolderForAdapterPosition(0) != null }
            @Suppress("UNCHECKED_CAST")
            return (list.findViewHolderForAdapterPosition(screen.groupAdapter.data.indexOfFirst { it.applyUserId == user })
                as BaseQuickAdapter.BaseViewHolder<ItemCardBinding>).binding!!
        }
        row(dave).detailText.performClick()
        waitFor("the rejected request to leave the list") { screen.groupAdapter.data.none { it.applyUserId == dave } }
        row(erin).titleText.performClick()
        waitFor("the ignored request to leave the list") { screen.groupAdapter.data.none { it.applyUserId == erin } }
        row(fay).subtitleText.performClick()
        waitFor("the approved request to leave the list") { screen.groupAdapter.data.isEmpty() }

        val applies = runBlocking { api.getGroupApplyList(groupId, 1, 20).data!! }
        assertEquals(listOf(fay to 1, dave to 2), applies.map { it.applyUserId to it.applyStatus })
        assertEquals(true, runBlocking { api.getGroupMembers(groupId).data!! }.any { it.resolvedUserIdLong() == fay })
    }
}
