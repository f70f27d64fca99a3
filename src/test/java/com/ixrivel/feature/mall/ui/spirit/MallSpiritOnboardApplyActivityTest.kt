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
import app.util3.PrivacyConsentUtil
import org.robolectric.shadows.ShadowDialog
import stubserver.AppBackend
import stubserver.nextStarted
import stubserver.shows
import stubserver.withText
import stubserver.waitFor
import java.io.File
import stubserver.layOut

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
        screen.window.decorView.layOut()
        assertTrue(screen.findViewById<android.widget.ImageView>(com.ixrivel.feature.mall.R.id.back)!!.shows())
        UploadSlot.values().forEach { slot ->
            val file = File(app.cacheDir, "spirit_$slot.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
            // The upload call of onImagePicked (whose preview, ImageView.setImageURI, Robolectric can't decode)
            screen.viewModel.uploadIdCard(with(screen) { slot.toSpiritSlot() }, Uri.fromFile(file))
        }
        waitFor("both uploads") { screen.viewModel.applyUiState.value.canSubmitUploads }
        assertTrue(screen.viewModel.applyUiState.value.uploadedObjectKeys[SpiritIdCardUploadSlot.ID_BACK]!!.startsWith("spirit/$me/"))
    }

    /** The filled form, submitted, has its ID checked and opens a face check; the face SDK answers "not verified", so the face-fail page opens with the tries left. */
    @Test
    fun submittedFormFailsTheFaceCheck() {
        PrivacyConsentUtil.acceptPolicy()
        val phone = "13735000061"
        val me = AppBackend.loginAs(phone).userInfo!!.userId
        AppBackend.post("/stub/register/ocr/pass", "{\"userId\":\"$me\"}")
        AppBackend.post("/stub/realname/identity", "{\"realName\":\"李四\",\"idCardNo\":\"11010119900307123X\",\"mobile\":\"$phone\"}")
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(MallSpiritOnboardApplyActivity::class.java).setup().get()
        waitFor("the prefill and region tree") { screen.viewModel.applyUiState.value.prefillReady && screen.cachedPickerData != null }
        UploadSlot.values().forEach { slot ->
            val file = File(app.cacheDir, "spirit2_$slot.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
            screen.viewModel.uploadIdCard(with(screen) { slot.toSpiritSlot() }, Uri.fromFile(file))
        }
        waitFor("both uploads") { screen.viewModel.applyUiState.value.canSubmitUploads }
        screen.binding.etIdentityName.setText("李四")
        screen.binding.etIdentityIdNumber.setText("11010119900307123X")
        screen.binding.etDetailAddress.setText("文三路 9 号")
        screen.binding.layoutRegion.performClick()
        ShadowDialog.getLatestDialog().window!!.decorView.withText("确定")!!.performClick()
        screen.binding.ivAgreementCheck.performClick()
        screen.binding.btnSubmit.performClick()
        val fail = nextStarted()
        assertEquals(MallSpiritFaceFailActivity::class.java.name, fail.component!!.className)
        assertEquals("retry", fail.getStringExtra("spirit_face_fail_mode"))
        assertEquals(2, fail.getIntExtra("spirit_face_fail_remaining", -1))
    }
}
