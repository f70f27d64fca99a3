package com.ixrivel.feature.im.privatespace.ui.auth

import android.os.Looper
import android.text.Spanned
import app.privatespace.auth.OnboardLinkSpan
import com.ixrivel.feature_im.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.layOut
import stubserver.shows

/**
 * The onboarding screen: the agreement link is the first commit's OnboardLinkSpan, the first page
 * indicator (OnboardViewsLambda's list) is the wide one, and ticking the agreement enables the
 * open button through OnboardLifecycleCollector.
 */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceOnboardActivityTest {

    @Test
    fun agreementLinkIndicatorsAndOpenButton() {
        val screen = Robolectric.buildActivity(PrivateSpaceOnboardActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        screen.window.decorView.layOut()
        assertTrue("the back button shows", screen.binding.ibBack.shows())
        val text = screen.binding.tvOpen.text as Spanned
        assertEquals(1, text.getSpans(0, text.length, OnboardLinkSpan::class.java).size)
        val activeWidth = screen.resources.getDimensionPixelSize(R.dimen.private_space_onboard_indicator_active_width)
        assertEquals(activeWidth, screen.binding.vIndicator1.layoutParams.width)
        assertFalse(screen.binding.btnOpen.isEnabled)

        screen.binding.ivRadio.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.binding.btnOpen.isEnabled)
    }
}
