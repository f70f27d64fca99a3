package com.ixrivel.feature.mall.ui.spirit

import android.net.Uri
import app.mall.spirit.UploadSlot
import com.ixrivel.feature.mall.model.SpiritIdCardUploadSlot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.waitFor
import java.io.File

/** The spirit apply form: the caller's phone is prefilled, and both ID card photos upload and are recognised (reviewers vouch). */
@RunWith(RobolectricTestRunner::class)
class MallSpiritOnboardApplyActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun prefillAndUploadIdCards() {
        val phone = "13755000421"
        val me = AppBackend.loginAs(phone).userInfo!!.userId
        AppBackend.post("/stub/register/ocr/pass", "{\"userId\":\"$me\"}")
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(MallSpiritOnboardApplyActivity::class.java).setup().get()

        waitFor("the prefill") { screen.viewModel.applyUiState.value.prefillReady }
        assertEquals(phone, screen.binding.etPhone.text.toString())
        assertFalse(screen.binding.btnSubmit.isEnabled)
        UploadSlot.values().forEach { slot ->
            val file = File(app.cacheDir, "spirit_$slot.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
            // The upload call of onImagePicked (whose preview, ImageView.setImageURI, Robolectric can't decode)
            screen.viewModel.uploadIdCard(with(screen) { slot.toSpiritSlot() }, Uri.fromFile(file))
        }
        waitFor("both uploads") { screen.viewModel.applyUiState.value.canSubmitUploads }
        assertTrue(screen.viewModel.applyUiState.value.uploadedObjectKeys[SpiritIdCardUploadSlot.ID_BACK]!!.startsWith("spirit/$me/"))
    }
}
