package com.ixrivel.feature.mall.ui.merchant

import android.view.View
import app.mall.merchant.MerchantEntityType
import app.mall.merchant.MerchantEntityTypeDialog
import com.ixrivel.feature.mall.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubserver.AppBackend
import stubserver.clickRow

/** The merchant onboard landing: its tabs switch the body, and applying asks for the entity type. */
@RunWith(RobolectricTestRunner::class)
class MallMerchantOnboardActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun tabsSwitchBodyAndApplyAsksForEntityType() {
        val screen = Robolectric.buildActivity(MallMerchantOnboardActivity::class.java).setup().get()
        val b = screen.binding
        assertTrue(b.tvTabContent.text.startsWith(screen.getString(R.string.mall_merchant_onboard_tab_rules_body)))

        b.layoutTabFees.performClick()
        assertTrue(b.tvTabContent.text.startsWith(screen.getString(R.string.mall_merchant_onboard_tab_fees_body)))
        assertEquals(View.VISIBLE, b.vIndicatorFees.visibility)
        assertEquals(View.INVISIBLE, b.vIndicatorRules.visibility)

        b.btnBack.performClick()
        ShadowLooper.idleMainLooper()
        val dialog = screen.supportFragmentManager.findFragmentByTag("MallMerchantOnboardEntityDialog") as MerchantEntityTypeDialog
        assertEquals(MerchantEntityType.ENTERPRISE, dialog.entityType)
        dialog.binding.cardSole.performClick()
        dialog.requireView().clickRow("确定")
        ShadowLooper.idleMainLooper()
        assertNull(screen.supportFragmentManager.findFragmentByTag("MallMerchantOnboardEntityDialog"))
    }
}
