package com.ixrivel.feature.im.publicspace.scan

import android.widget.TextView
import androidx.camera.view.PreviewView
import com.ixrivel.feature.im.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The QR scan screen opens through the app's own start: its Hilt base injects the scan handler
 * from the singleton graph, the scanner overlay sits in the screen's content frame, and without
 * the camera permission no scanner is set up (the tip stays unset).
 */
@RunWith(RobolectricTestRunner::class)
class ImQrScanActivityTest {

    @Test
    fun opensWithTheInjectedHandlerAndWaitsForTheCameraPermission() {
        val activity = Robolectric.buildActivity(ImQrScanActivity::class.java).setup().get()

        assertNotNull(activity.qrScanCoordinator)
        assertNotNull(activity.findViewById<PreviewView>(R.id.surface_preview))
        assertEquals(activity.getString(R.string.scan), activity.requireViewById<TextView>(R.id.title_text).text.toString())
        assertEquals("", activity.requireViewById<TextView>(R.id.tv_scan_tip).text.toString())
    }
}
