package com.ixrivel.app

import android.content.Intent
import android.os.Looper
import android.os.Process
import android.view.View
import app.util3.PrivacyConsentUtil
import com.ixrivel.feature.user.ui.auth.LoginActivity
import consent.dialog.ContactsFlags
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import stubserver.AppBackend
import stubserver.layOut
import stubserver.shows
import java.time.Duration

/** The program's start: IxriVelApplication, then the splash with its privacy consent. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private fun launch() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    private fun SplashActivity.footerShown() = requireViewById<View>(R.id.footer).visibility == View.VISIBLE

    @Test
    fun firstLaunchShowsTheConsentOverlayAndRejectClosesTheApp() {
        val splash = launch()
        assertTrue(splash.footerShown())

        splash.requireViewById<View>(R.id.btn_disagree).performClick()

        assertTrue(PrivacyConsentUtil.getConsentPreferences().getBoolean("privacy_policy_rejected", false))
        assertFalse(PrivacyConsentUtil.isPolicyAccepted())
        assertTrue(splash.isFinishing)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun agreeNeedsTheTickThenStoresConsent() {
        val splash = launch()
        splash.requireViewById<View>(R.id.btn_agree).performClick()
        assertFalse(PrivacyConsentUtil.isPolicyAccepted())

        splash.requireViewById<View>(R.id.ll_accept_toggle).performClick()
        splash.requireViewById<View>(R.id.btn_agree).performClick()

        assertTrue(PrivacyConsentUtil.isPolicyAccepted())
        assertTrue(ContactsFlags.agreed && ContactsFlags.isReady)
    }

    @Test
    fun aLaunchAfterConsentSkipsTheOverlayAndALoggedInUserReachesTheMainScreen() {
        PrivacyConsentUtil.acceptPolicy()
        AppBackend.loginAs("13900002053")
        val splash = launch()
        assertFalse(splash.footerShown())

        assertEquals(MainActivity::class.java.name, splash.nextScreen()?.component?.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun aLoggedOutUserReachesTheLoginScreen() {
        PrivacyConsentUtil.acceptPolicy()
        val splash = launch()

        assertEquals(LoginActivity::class.java.name, splash.nextScreen()?.component?.className)
    }

    /** The login screen's back arrow shows. */
    @Test
    fun theLoginScreensBackArrowShows() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.window.decorView.layOut()
        assertTrue(login.binding.shareIcon.shows())
    }

    private fun SplashActivity.nextScreen(): Intent? {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // ARouter runs its interceptors (the teen-mode one) on its own threads before it starts the screen.
        var next: Intent? = null
        val deadline = System.currentTimeMillis() + 20_000
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(this).nextStartedActivity
        }
        return next
    }
}
