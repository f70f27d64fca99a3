package com.ixrivel.feature.mall.ui.spirit

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The face-check failure page, opened as the spirit application opens it, shows today's remaining tries and its button asks for a retry. */
@RunWith(RobolectricTestRunner::class)
class MallSpiritFaceFailActivityTest {
    @Test
    fun showsRemainingTriesAndAnswersRetry() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MallSpiritFaceFailActivity::class.java)
            .putExtra("spirit_face_fail_mode", "retry").putExtra("spirit_face_fail_remaining", 2)
        val screen = Robolectric.buildActivity(MallSpiritFaceFailActivity::class.java, intent).setup().get()
        assertTrue(screen.binding.tvRemaining.isShown)
        assertTrue(screen.binding.tvRemaining.text.contains("2"))

        screen.binding.btnPrimary.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
    }
}
