package com.ixrivel.feature.mall.ui.merchant

import android.content.Intent
import android.net.Uri
import app.location2.AppHelper
import app.location2.JsonHelper
import app.mall.repository.MallRepository
import app.util3.AuthSession
import com.ixrivel.feature.mall.data.MallMerchantSoleBasicInfo
import com.ixrivel.feature.mall.data.MerchantSoleUploadSlotType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import android.view.View
import android.view.ViewGroup
import app.util3.PrivacyConsentUtil
import com.ixrivel.R
import com.ixrivel.app.MainActivity
import com.ixrivel.feature.mall.ui.MallMainFragment
import stubserver.AppBackend
import stubserver.layOut
import stubserver.nextStarted
import stubserver.toastText
import stubserver.waitFor
import java.io.File

/** The qualification step: the three papers upload to the stand-in, and the application is accepted with the registration code. */
@RunWith(RobolectricTestRunner::class)
class MallMerchantSoleQualificationActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun uploadPapersAndSubmit() {
        val me = AppBackend.loginAs("13700001211").userInfo!!.userId
        AppBackend.post("/stub/register/ocr/pass", "{\"userId\":\"$me\"}")
        val app = RuntimeEnvironment.getApplication()
        val phone = "13700001212"
        runBlocking { MallRepository(app).sendRegisterSms(phone) }
        val draft = MallMerchantSoleBasicInfo(
            shopName = "茶舍二号", bizCategoryId = "11", categoryName = "茶饮", provinceId = "11", cityId = "1101",
            districtId = "110101", regionText = "北京 北京 东城", addressDetail = "一号", contactName = "张三",
            phone = phone, smsCode = AppBackend.server.lastCode(phone), loginAccount = "shop2", loginPassword = "secret1",
        )
        val intent = Intent(app, MallMerchantSoleQualificationActivity::class.java)
            .putExtra("merchant_sole_basic_info", JsonHelper.toJson2(draft))
        val screen = Robolectric.buildActivity(MallMerchantSoleQualificationActivity::class.java, intent).setup().get()

        listOf(MerchantSoleUploadSlotType.BUSINESS_LICENSE, MerchantSoleUploadSlotType.ID_FRONT, MerchantSoleUploadSlotType.ID_BACK)
            .forEach { type ->
                val file = File(app.cacheDir, "$type.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
                screen.onImagePicked(type, Uri.fromFile(file))
            }
        waitFor("the three uploads") { screen.viewModel.qualificationUiState.value.canSubmit }
        screen.binding.agreementLink.performClick()
        screen.binding.submitButton.performClick()
        waitFor("the application") { screen.isFinishing }
        assertTrue(AppHelper.prefs.getBoolean("merchant_apply_pending_${AuthSession.getUserId()}", false))
        assertEquals(MallMerchantSoleOnboardSuccessActivity::class.java.name, nextStarted().component!!.className)

        // the mall home's merchant ad now says the application is under review
        PrivacyConsentUtil.acceptPolicy()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.requireViewById<View>(R.id.tab_mall).performClick()
        waitFor("the mall home") { main.supportFragmentManager.findFragmentByTag("/mall/main") != null }
        val banner = (main.supportFragmentManager.findFragmentByTag("/mall/main") as MallMainFragment).binding.merchantBannerContent.bannerMerchant
        waitFor("the merchant ad") { (banner.viewPager2.getChildAt(0) as ViewGroup).layOut().childCount > 0 }
        (banner.viewPager2.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        waitFor("the status") { toastText() == main.getString(R.string.the_merchant_application_is_under_review) }
    }

    /** A paper the stand-in can't recognise is refused: its slot is emptied and offers its add button again. */
    @Test
    fun refusedPaperLeavesItsSlotToAddAgain() {
        AppBackend.loginAs("13700001213")
        val app = RuntimeEnvironment.getApplication()
        val draft = MallMerchantSoleBasicInfo(
            shopName = "茶舍三号", bizCategoryId = "11", categoryName = "茶饮", provinceId = "11", cityId = "1101",
            districtId = "110101", regionText = "北京 北京 东城", addressDetail = "三号", contactName = "李四",
            phone = "13700001214", smsCode = "000000", loginAccount = "shop3", loginPassword = "secret1",
        )
        val intent = Intent(app, MallMerchantSoleQualificationActivity::class.java)
            .putExtra("merchant_sole_basic_info", JsonHelper.toJson2(draft))
        val screen = Robolectric.buildActivity(MallMerchantSoleQualificationActivity::class.java, intent).setup().get()
        val file = File(app.cacheDir, "refused.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        screen.onImagePicked(MerchantSoleUploadSlotType.ID_FRONT, Uri.fromFile(file))
        waitFor("the refusal") { toastText() == "证件未能识别" }
        assertEquals(View.VISIBLE, screen.uploadSlots[MerchantSoleUploadSlotType.ID_FRONT]!!.binding.btnAddPhoto.visibility)
    }
}
