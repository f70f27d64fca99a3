package com.ixrivel.feature.im.publicspace.contact

import app.ui.binding2.ItemCardBinding
import app.util3.AuthSession
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.network.ImSocialApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.waitFor

/** The friend-request screen against the backend stand-in: a pending request is listed, and accept makes friends. */
@RunWith(RobolectricTestRunner::class)
class FriendRequestActivityTest {

    companion object {
        /** The stand-in starts (and the app is pointed at it) before the Application builds its network client. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun pendingRequestIsListedAndAcceptMakesFriends() {
        val api = RetrofitManager.create(ImSocialApi::class.java)
        val bob = AppBackend.loginAs("13800000072")
        val alice = AppBackend.loginAs("13800000071")
        runBlocking { api.sendFriendRequest(bob.userInfo!!.userId, "我是 Alice") }
        AuthSession.saveAuthResult(bob)

        val screen = Robolectric.buildActivity(FriendRequestActivity::class.java).setup().get()
        val list = screen.binding.rvFriendRequests
        waitFor("the request row") { screen.friendAdapter.data.size == 1 && list.findViewHolderForAdapterPosition(0) != null }
        @Suppress("UNCHECKED_CAST")
        val row = (list.findViewHolderForAdapterPosition(0) as BaseQuickAdapter.BaseViewHolder<ItemCardBinding>).binding!!
        assertTrue(row.nameText.text.toString().contains("我是 Alice"))

        row.subtitleText.performClick()
        waitFor("the accepted request to leave the list") { screen.friendAdapter.data.isEmpty() }
        val friend = runBlocking { api.getFriendList().data!! }.single()
        assertTrue(alice.userInfo!!.userId in listOf(friend.userId, friend.friendUserId))
        assertEquals(true, screen.viewModel.state.value.isEmpty)
    }
}
