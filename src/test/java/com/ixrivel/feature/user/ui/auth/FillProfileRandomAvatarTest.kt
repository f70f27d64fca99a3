package com.ixrivel.feature.user.ui.auth

import app.util3.AuthSession
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.waitFor

/** A new user who leaves the fill-profile screen keeps the random avatar the stand-in picked for it. */
@RunWith(RobolectricTestRunner::class)
class FillProfileRandomAvatarTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun leavingKeepsTheRandomAvatar() {
        AppBackend.loginAs("13900002041")
        val screen = Robolectric.buildActivity(FillProfileActivity::class.java).setup().get()
        screen.onBackPressedDispatcher.onBackPressed()

        waitFor("the screen to close") { screen.isFinishing }
        // saved at the stand-in, then read back into the session with the profile
        assertTrue(AuthSession.getUserInfo()!!.avatar!!.startsWith("https://cdn.example/avatar/default_"))
    }
}
