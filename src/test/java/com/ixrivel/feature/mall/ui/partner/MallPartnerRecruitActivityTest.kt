package com.ixrivel.feature.mall.ui.partner

import com.ixrivel.feature.mall.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubserver.AppBackend
import stubserver.toastText
import stubserver.waitFor
import stubserver.withBareRegionTree
import stubserver.withText

/** The partner application form: a missing phone is refused on the spot; a full form reaches the stand-in and comes back in the feed. */
@RunWith(RobolectricTestRunner::class)
class MallPartnerRecruitActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun submitApplication() {
        val phone = "13766120501"
        AppBackend.loginAs(phone)
        val screen = Robolectric.buildActivity(MallPartnerRecruitActivity::class.java).setup().get()
        waitFor("the region tree") { screen.cachedPickerData != null }
        screen.binding.etName.setText("张合伙")
        screen.binding.btnSubmit.performClick()
        waitFor("the phone prompt") { toastText() == screen.getString(R.string.mall_partner_recruit_phone_required) }

        screen.binding.etPhone.setText(phone)
        screen.binding.layoutCity.performClick()
        ShadowDialog.getLatestDialog().window!!.decorView.withText(screen.getString(R.string.mall_confirm))!!.performClick()
        assertTrue(screen.binding.tvCity.text.isNotBlank())
        screen.binding.ivAgreementCheck.performClick()
        screen.binding.btnSubmit.performClick()
        waitFor("the application in the feed") { screen.viewModel.ui.value.feedItems.any { it.phoneMask == "137****0501" } }
        assertTrue(screen.binding.etName.text.isEmpty())
    }

    /** Region data that is not linkage-ready (no provinces under the country) is refused and loaded again at once, so the next tap picks a city. */
    @Test
    fun unreadyRegionDataIsLoadedAgain() {
        AppBackend.loginAs("13766120502")
        lateinit var screen: MallPartnerRecruitActivity
        withBareRegionTree {
            screen = Robolectric.buildActivity(MallPartnerRecruitActivity::class.java).setup().get()
            waitFor("the bare region tree") { screen.cachedPickerData != null }
        }
        screen.binding.layoutCity.performClick()
        assertEquals(screen.getString(R.string.mall_region_unavailable), toastText())
        waitFor("the region tree loaded again") { screen.regionTree.size == 2 }
        screen.binding.layoutCity.performClick()
        ShadowDialog.getLatestDialog().window!!.decorView.withText(screen.getString(R.string.mall_confirm))!!.performClick()
        assertTrue(screen.binding.tvCity.text.isNotBlank())
    }
}
