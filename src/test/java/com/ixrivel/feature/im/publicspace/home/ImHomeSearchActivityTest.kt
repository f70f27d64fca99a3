package com.ixrivel.feature.im.publicspace.home

import android.os.Looper
import app.util3.AuthSession
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.model.ImHomeSearchItem
import com.ixrivel.feature.im.network.ImSocialApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend
import stubserver.waitFor

/** The IM home search against the backend stand-in: typing part of a friend's nickname lists that friend. */
@RunWith(RobolectricTestRunner::class)
class ImHomeSearchActivityTest {

    companion object {
        /** The stand-in starts (and the app is pointed at it) before the Application builds its network client. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun typingAFriendsNicknameListsThatFriend() {
        val api = RetrofitManager.create(ImSocialApi::class.java)
        val erin = AppBackend.loginAs("13800000111").userInfo!!.userId
        val frank = AppBackend.loginAs("13800000112")
        runBlocking { api.sendFriendRequest(erin, "hi") }
        AppBackend.loginAs("13800000111")
        runBlocking { api.acceptFriendRequest(frank.userInfo!!.userId) }
        AuthSession.saveAuthResult(frank)

        val screen = Robolectric.buildActivity(ImHomeSearchActivity::class.java).setup().get()
        waitFor("friends and groups loaded") { screen.viewModel.uiState.value.dataLoaded }
        screen.binding.etSearch.setText("0111")
        shadowOf(Looper.getMainLooper()).idle()

        val rows = screen.adapter.data
        assertTrue(rows.first() is ImHomeSearchItem.SectionHeader)
        val contacts = rows.filterIsInstance<ImHomeSearchItem.Contact>()
        assertEquals(listOf(erin), contacts.map { it.friend.friendUserId })
    }
}
