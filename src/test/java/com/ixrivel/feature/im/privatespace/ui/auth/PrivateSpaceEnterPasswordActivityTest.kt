package com.ixrivel.feature.im.privatespace.ui.auth

import app.session.PrivateSpaceSession
import com.ixrivel.feature.im.privatespace.ui.main.PrivateSpaceMainActivity
import com.ixrivel.feature.im.privatespace.ui.widget.ImPrivateSpaceNumericKeypadView
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.layOut
import stubserver.shows
import stubserver.waitFor

/** Unlocking, as the space's entry opens the password screen: the right PIN inside the fence opens the space. */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceEnterPasswordActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun theRightPinOpensTheSpace() {
        AppBackend.loginAs("13800007331")
        standAt(30.2705, 120.15)
        createSpace("135790")
        val screen = openRoute("/im/private_space_enter_password_activity", PrivateSpaceEnterPasswordActivity::class.java)
        screen.window.decorView.layOut()
        assertTrue("the back button shows", screen.binding.backButton.shows())
        (screen.binding.pinSection.keypad as ImPrivateSpaceNumericKeypadView).type("135790")
        waitFor("the screen to close") { screen.isFinishing }
        buildStarted(PrivateSpaceMainActivity::class.java)
        assertTrue(PrivateSpaceSession.isPrivateSpaceActive())
    }
}
