package com.ixrivel.feature.user.ui.qrcode

import android.os.Looper
import android.widget.TextView
import app.util3.AuthSession
import com.ixrivel.feature.user.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend

/**
 * The user's QR card opens through the app's own start: its Hilt base injects the scan handler
 * from the singleton graph, and the card shows the signed-in user's nickname and scan hint.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [com.ixrivel.feature.user.ui.editprofile.ShadowNumericAddress::class])
class UserMyQrCodeActivityTest {

    companion object {
        /** The screen's start builds the network client: the stand-in's address is set first. */
        @BeforeClass
        @JvmStatic
        fun startBackend() = stubserver.ObjectStoreTrust.trust()

        @org.junit.AfterClass
        @JvmStatic
        fun untrust() = stubserver.ObjectStoreTrust.untrust()
    }

    @Test
    fun showsTheSignedInUsersCardWithTheInjectedScanHandler() {
        // A session the stand-in issued: a made-up token draws a 401, and the app then signs the user out.
        val login = AppBackend.loginAs("13900002051")
        AuthSession.saveAuthResult(login.copy(userInfo = login.userInfo!!.copy(nickname = " Alice ")))

        val activity = Robolectric.buildActivity(UserMyQrCodeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(activity.qrScanCoordinator)
        assertEquals("Alice", activity.requireViewById<TextView>(R.id.tvNickname).text.toString())
        assertEquals(
            activity.getString(R.string.qr_card_scan_hint, "Alice"),
            activity.requireViewById<TextView>(R.id.tvHint).text.toString(),
        )
    }

    @Test
    fun myCardSharedToAFriendIsSentAndThePickerCloses() {
        val online = stubserver.OnlineFriends("13900002056", "13900002057")
        stubserver.ImChatFixtures.text(online.b, online.a, "hi")
        val card = Robolectric.buildActivity(UserMyQrCodeActivity::class.java).setup().get()
        card.requireViewById<android.view.View>(R.id.btnShare).performClick()
        val picker = Robolectric.buildActivity(com.ixrivel.feature.im.publicspace.chat.forward.ChatForwardPickActivity::class.java, stubserver.nextStarted()).setup().get()
        stubserver.waitFor("the share targets") { picker.viewModel.recentConversations.value.isNotEmpty() }
        picker.viewModel.onItemClick(picker.viewModel.recentConversations.value.single())
        val confirm = { picker.supportFragmentManager.findFragmentByTag(com.ixrivel.core.share.CoreShareConfirmDialog.TAG) as com.ixrivel.core.share.CoreShareConfirmDialog? }
        stubserver.waitFor("the confirm") { confirm() != null }
        confirm()!!.binding.subtitleView.performClick()
        stubserver.waitFor("the picker to close once sent") { picker.isFinishing }
    }
}
