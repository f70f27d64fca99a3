package com.ixrivel.feature.user.ui.settings

import android.view.View
import app.location2.AppHelper
import com.ixrivel.feature.user.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.openRoute

/** The call settings screen, opened by its route, turns call invitations off: the setting CallController reads follows and the screen reads it back. */
@RunWith(RobolectricTestRunner::class)
class UserAvCallSettingsActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun callInvitationsTurnOff() {
        AppBackend.loginAs("13900006171")
        val screen = Robolectric.buildActivity(UserAvCallSettingsActivity::class.java, openRoute("/user/av_call_settings")).setup().get()
        screen.binding.sectionCall.container.findViewById<View>(R.id.fl_switch)!!.performClick()
        assertFalse(AppHelper.prefs.getBoolean("im_call_cellular_assist_enabled", true))

        val again = Robolectric.buildActivity(UserAvCallSettingsActivity::class.java, openRoute("/user/av_call_settings")).setup().get()
        assertEquals(0f, again.binding.sectionCall.container.findViewById<View>(R.id.view_switch_thumb)!!.translationX)
    }
}
