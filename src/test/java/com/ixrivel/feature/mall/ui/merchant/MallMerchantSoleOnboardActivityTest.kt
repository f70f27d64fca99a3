package com.ixrivel.feature.mall.ui.merchant

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.mall.merchant.BizCategoryPickerDialog
import app.mall.merchant.BusinessHoursSheet
import com.ixrivel.feature.mall.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.AppBackend
import stubserver.clickRow
import stubserver.toastText
import stubserver.waitFor
import stubserver.withBareRegionTree
import stubserver.withText

/** The sole-proprietor form: the categories come from the stand-in into the picker, the hours sheet fills its field, and a registration code is sent to the typed phone. */
@RunWith(RobolectricTestRunner::class)
class MallMerchantSoleOnboardActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun pickCategoryAndSendCode() {
        AppBackend.loginAs("13700001201")
        val intent = Intent(RuntimeEnvironment.getApplication(), MallMerchantSoleOnboardActivity::class.java)
            .putExtra("merchant_entity_type", 1)
        val screen = Robolectric.buildActivity(MallMerchantSoleOnboardActivity::class.java, intent).setup().get()
        val form = screen.form

        form.tvBizCategory.performClick()
        waitFor("the category picker") { screen.supportFragmentManager.findFragmentByTag("biz_category_picker") != null }
        val picker = screen.supportFragmentManager.findFragmentByTag("biz_category_picker") as BizCategoryPickerDialog
        val rows = picker.binding.recyclerView
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 1920)
        assertEquals(3, rows.adapter!!.itemCount)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        picker.requireView().clickRow("确定")
        assertEquals("酒水", form.tvBizCategory.text.toString())
        assertEquals(true, screen.selectedBizCategories.single().qualificationRequired == 1)

        form.tvBusinessHours.performClick()
        waitFor("the hours sheet") { screen.supportFragmentManager.findFragmentByTag("business_hours") != null }
        (screen.supportFragmentManager.findFragmentByTag("business_hours") as BusinessHoursSheet).binding.doneButton.performClick()
        assertEquals(screen.selectedBusinessHours!!.toDisplayLabel(), form.tvBusinessHours.text.toString())

        form.etPhone.setText("13700001202")
        form.tvSendCode.performClick()
        waitFor("the code countdown") { screen.codeRemainingSeconds > 0 }
        assertFalse(form.tvSendCode.isEnabled)
        assertEquals(screen.getString(R.string.mall_merchant_sole_form_send_code_wait, screen.codeRemainingSeconds), form.tvSendCode.text.toString())
        assertNotNull(AppBackend.server.lastCode("13700001202"))
    }

    /** A tap on a filled input puts the cursor after its last character. */
    @Test
    fun tappingAFilledInputPutsTheCursorAtItsEnd() {
        AppBackend.loginAs("13700001204")
        val intent = Intent(RuntimeEnvironment.getApplication(), MallMerchantSoleOnboardActivity::class.java)
            .putExtra("merchant_entity_type", 1)
        val screen = Robolectric.buildActivity(MallMerchantSoleOnboardActivity::class.java, intent).setup().get()
        val shopName = screen.form.etShopName
        shopName.setText("小林杂货铺")
        shopName.setSelection(0)
        shopName.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(5, shopName.selectionStart)
    }

    /** Region data that is not linkage-ready (no provinces under the country) is refused and loaded again at once, so the next tap picks a region. */
    @Test
    fun unreadyRegionDataIsLoadedAgain() {
        AppBackend.loginAs("13700001203")
        val intent = Intent(RuntimeEnvironment.getApplication(), MallMerchantSoleOnboardActivity::class.java)
            .putExtra("merchant_entity_type", 1)
        lateinit var screen: MallMerchantSoleOnboardActivity
        withBareRegionTree {
            screen = Robolectric.buildActivity(MallMerchantSoleOnboardActivity::class.java, intent).setup().get()
            waitFor("the bare region tree") { screen.cachedPickerData != null }
        }
        screen.form.tvRegion.performClick()
        assertEquals(screen.getString(R.string.mall_region_unavailable), toastText())
        waitFor("the region tree loaded again") { screen.regionTree.size == 2 }
        screen.form.tvRegion.performClick()
        ShadowDialog.getLatestDialog().window!!.decorView.withText(screen.getString(R.string.mall_confirm))!!.performClick()
        assertTrue(screen.form.tvRegion.text.isNotBlank())
    }
}
