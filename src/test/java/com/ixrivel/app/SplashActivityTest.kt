package com.ixrivel.app

import android.os.Process
import android.view.View
import app.util3.PrivacyConsentUtil
import consent.dialog.ContactsFlags
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowProcess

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
    fun aLaunchAfterConsentSkipsTheOverlay() {
        PrivacyConsentUtil.acceptPolicy()
        assertFalse(launch().footerShown())
    }
}
