package com.ixrivel.feature.mall.ui.order

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend

/**
 * The return parcel's scan screen: it opens (asking for the camera, which no device here gives), and a decoded code
 * (as the barcode scanner's success hands it over) is handed back trimmed as the tracking number, closing the screen.
 */
@RunWith(RobolectricTestRunner::class)
class MallAfterSaleLogisticsScanActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun decodedCodeIsHandedBackAsTheTrackingNumber() {
        val screen = Robolectric.buildActivity(MallAfterSaleLogisticsScanActivity::class.java).setup().get()
        screen.onCandidate("  ")
        assertTrue(!screen.isFinishing)
        screen.onCandidate(" SF1234567890 ")
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("SF1234567890", shadowOf(screen).resultIntent.getStringExtra(MallAfterSaleLogisticsScanActivity.EXTRA_TRACKING_NO))
    }
}
