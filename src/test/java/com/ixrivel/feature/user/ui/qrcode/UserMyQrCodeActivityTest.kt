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
class UserMyQrCodeActivityTest {

    companion object {
        /** The screen's start builds the network client: the stand-in's address is set first. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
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
}
