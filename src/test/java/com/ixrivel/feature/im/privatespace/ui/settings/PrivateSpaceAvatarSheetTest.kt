package com.ixrivel.feature.im.privatespace.ui.settings

import android.os.Looper
import app.textinput.OptionSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.texts
import stubserver.waitFor

/** Tapping the space's avatar offers album and camera, one row each, in the private-space option sheet. */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceAvatarSheetTest {
    @Test
    fun avatarTapOffersAlbumAndCamera() {
        openSpace("13900028281", "246810", "Den")
        val screen = Robolectric.buildActivity(PrivateSpaceSettingsActivity::class.java).setup().get()
        waitFor("the space's name") { screen.binding.spaceNameView.text.toString() == "Den" }
        screen.binding.avatarContainer.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.supportFragmentManager.findFragmentByTag("PrivateSpaceBottomActionSheetDialog") as OptionSheetDialog
        assertEquals(listOf(screen.getString(R.string.common_album), screen.getString(R.string.common_camera)), sheet.binding.layoutOptions.texts())
        sheet.dismissAllowingStateLoss()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
