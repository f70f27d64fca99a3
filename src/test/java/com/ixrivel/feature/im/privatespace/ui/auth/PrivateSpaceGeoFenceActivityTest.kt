package com.ixrivel.feature.im.privatespace.ui.auth

import android.app.Activity
import android.content.Intent
import androidx.core.view.children
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.layOut
import stubserver.shows

/** The fence-radius step of onboarding, with location allowed: a row a radius, the default one selected, and the tapped one is handed back. */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceGeoFenceActivityTest {

    @Test
    fun handsBackTheChosenRadius() {
        standAt(30.27, 120.15)
        val intent = Intent(RuntimeEnvironment.getApplication(), PrivateSpaceGeoFenceActivity::class.java)
        val screen = Robolectric.buildActivity(PrivateSpaceGeoFenceActivity::class.java, intent).setup().get()
        screen.window.decorView.layOut()
        assertTrue("the back button shows", screen.binding.btnBack.shows())
        val rows = screen.binding.llGeoContent.children.toList()

        assertEquals(200, rows.single { it.isSelected }.tag)
        rows.single { it.tag == 500 }.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(500, shadowOf(screen).resultIntent.getIntExtra("fence_radius", 0))
    }
}
