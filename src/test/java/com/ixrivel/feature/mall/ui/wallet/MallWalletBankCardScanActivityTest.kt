package com.ixrivel.feature.mall.ui.wallet

import android.app.Activity
import com.google.mlkit.common.internal.MlKitInitProvider
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend
import stubserver.waitFor

/**
 * The card scan, opened from the add-bank-card screen's scan button: a number read alike from two frames (no camera
 * runs here, so the screen is handed what its text recognizer would read) goes back to the form, whose bank the
 * stand-in recognises from the number.
 */
@RunWith(RobolectricTestRunner::class)
class MallWalletBankCardScanActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun scannedNumberFillsTheFormWithItsBank() {
        AppBackend.loginAs("13900002219")
        // A device starts the manifest's ML Kit init provider with the process; Robolectric starts none.
        Robolectric.setupContentProvider(MlKitInitProvider::class.java, "uni.UNI8C317FA.ixrivel.mlkitinitprovider")
        val form = Robolectric.buildActivity(MallWalletAddBankCardActivity::class.java).setup().get()
        form.binding.btnScan.performClick()
        val request = shadowOf(form).nextStartedActivityForResult
        val scan = Robolectric.buildActivity(MallWalletBankCardScanActivity::class.java, request.intent).setup().get()

        scan.onCandidate("6222021234567890123")
        assertEquals(false, scan.isFinishing)
        scan.onCandidate("6222021234567890123")
        assertEquals(Activity.RESULT_OK, shadowOf(scan).resultCode)
        shadowOf(form).receiveResult(request.intent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)

        assertEquals("6222 0212 3456 7890 123", form.binding.etCardNo.text.toString())
        waitFor("the card's bank") { form.binding.tvBankName.text.toString() == "中国工商银行" }
    }
}
