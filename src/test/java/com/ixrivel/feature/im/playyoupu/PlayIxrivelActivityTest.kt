package com.ixrivel.feature.im.playyoupu

import app.util3.AuthSession
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.pointRouterAt
import stubserver.AppBackend
import stubserver.waitFor

/** The play-ixrivel guide: it lists the entry cards, and its profile step opens the profile editor. */
@RunWith(RobolectricTestRunner::class)
class PlayIxrivelActivityTest {

    companion object {
        /** The stand-in starts (and the app is pointed at it) before the Application builds its network client. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun profileStepOpensTheProfileEditor() {
        AuthSession.saveAuthResult(AppBackend.loginAs("13800000121"))
        val screen = Robolectric.buildActivity(PlayIxrivelActivity::class.java).setup().get()
        assertEquals(ui.main.EntryCard.CARDS.size, screen.binding.layoutPlayIxrivelCarousel.viewPager.adapter!!.itemCount)

        val step = screen.binding.layoutStepProfile
        assertEquals(screen.getString(ui.main.PlayIxrivelStep.PROFILE.titleRes), step.titleText.text.toString())
        org.junit.Assert.assertTrue(step.root.hasOnClickListeners())
        pointRouterAt(screen.application)
        step.root.performClick()
        val app = shadowOf(screen.application)
        waitFor("the profile editor to open") { app.peekNextStartedActivity() != null }
        val opened = app.nextStartedActivity
        assertEquals(
            "com.ixrivel.feature.user.ui.editprofile.UserEditProfileActivity",
            opened.component!!.className,
        )
    }
}
