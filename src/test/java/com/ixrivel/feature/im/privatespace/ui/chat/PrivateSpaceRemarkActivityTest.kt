package com.ixrivel.feature.im.privatespace.ui.chat

import android.content.Intent
import app.session.PrivateSpaceSession
import app.util3.AuthSession
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.network.ImSocialApi
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceApi
import kotlinx.coroutines.runBlocking
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.layOut
import stubserver.shows
import stubserver.waitFor

/** The remark of a private-space friend: saving stores it at the stand-in and the screen closes with it. */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceRemarkActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun saveStoresTheRemark() {
        val social = RetrofitManager.create(ImSocialApi::class.java)
        val space = RetrofitManager.create(PrivateSpaceApi::class.java)
        val friend = AppBackend.loginAs("13888150002").userInfo!!.userId
        val owner = AppBackend.loginAs("13888150001")
        val me = owner.userInfo!!.userId
        runBlocking { social.sendFriendRequest(friend, "hi") }
        AppBackend.loginAs("13888150002")
        runBlocking { social.acceptFriendRequest(me) }
        AuthSession.saveAuthResult(owner)
        val labelId = runBlocking {
            val created = space.createPrivateSpace(
                mapOf("lat" to 30.27, "lng" to 120.15, "password" to "135790", "confirmPassword" to "135790", "fenceRadius" to 200),
            ).data!!
            PrivateSpaceSession.saveToken(created.privateSpaceToken, created.expireTime)
            space.batchLabelFriends(mapOf("friendUserIds" to listOf(friend)))
            space.fetchMembers().data!!.single().labelId.toLong()
        }

        val intent = Intent(RuntimeEnvironment.getApplication(), PrivateSpaceRemarkActivity::class.java)
            .putExtra("privateSpaceLabelId", labelId)
            .putExtra("friendUserId", friend)
        val screen = Robolectric.buildActivity(PrivateSpaceRemarkActivity::class.java, intent).setup().get()
        screen.binding.remarkInput.setText("Bobby")
        screen.window.decorView.layOut()
        org.junit.Assert.assertTrue("the clear button shows", screen.binding.clearButton.shows())
        screen.binding.layoutToolbar.durationView.performClick()
        waitFor("the screen closed with the remark") { screen.isFinishing }
        waitFor("the remark stored at the stand-in") {
            runBlocking { space.fetchMembers() }.data.orEmpty().any { it.remark == "Bobby" }
        }
    }
}
