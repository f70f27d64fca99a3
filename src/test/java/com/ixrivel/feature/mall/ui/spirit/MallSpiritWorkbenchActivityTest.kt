package com.ixrivel.feature.mall.ui.spirit

import android.os.Looper
import com.ixrivel.feature.im.privatespace.ui.auth.standAt
import com.ixrivel.feature.mall.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend
import stubserver.SpiritOrderFixtures
import stubserver.toastText
import stubserver.waitFor

/** The spirit workbench of a spirit the operators approved: its work status (shown and toggled, the switch disabled while a toggle is in flight), order counts and figures. */
@RunWith(RobolectricTestRunner::class)
class MallSpiritWorkbenchActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun showsAndTogglesWorkStatus() {
        val me = AppBackend.loginAs("13700000312").userInfo!!.userId
        AppBackend.post("/stub/crm/spirit/approve", "{\"userId\":\"$me\"}")

        val screen = Robolectric.buildActivity(MallSpiritWorkbenchActivity::class.java).setup().get()
        val resting = screen.getString(R.string.mall_spirit_orders_off)
        waitFor("the work status") { screen.binding.u.text.toString() == resting }
        screen.binding.c.performClick()
        assertFalse("the switch is disabled while the toggle is in flight", screen.binding.c.isEnabled)
        val accepting = screen.getString(R.string.mall_spirit_orders_on)
        waitFor("the toggled work status, the switch enabled again") { screen.binding.u.text.toString() == accepting && screen.binding.c.isEnabled }
    }

    /** A dispatched order shows in the to-accept count and today's sales; income the ledger booked in income and balance. */
    @Test
    fun showsOrderCountsStatsAndBalance() {
        val orderNo = SpiritOrderFixtures.placeOrder("13700001331")
        val me = SpiritOrderFixtures.dispatch(orderNo, "13700001332")
        AppBackend.post("/stub/wallet/transactions/add", "{\"userId\":\"$me\",\"direction\":1,\"amount\":12.5,\"bizTypeText\":\"配送收入\"}")

        val screen = Robolectric.buildActivity(MallSpiritWorkbenchActivity::class.java).setup().get()
        val b = screen.binding
        waitFor("the figures") { b.r.subtitleView.text.toString() == "1" && b.F.text.toString() == "1" && b.D.text.toString() == "12.50" }
        assertEquals("128.00", b.G.text.toString())
        assertEquals("12.50", b.E.text.toString())
        assertEquals("0", b.t.subtitleView.text.toString())
    }

    /** At the tests' usual fix in Hangzhou, where the stand-in has no places, the relocate shows the city and says so. */
    @Test
    fun relocateInHangzhouShowsTheCity() {
        val me = AppBackend.loginAs("13700000313").userInfo!!.userId
        AppBackend.post("/stub/crm/spirit/approve", "{\"userId\":\"$me\"}")
        standAt(30.27, 120.15)

        val screen = Robolectric.buildActivity(MallSpiritWorkbenchActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        screen.binding.y.performClick()
        val updated = screen.getString(R.string.mall_spirit_location_updated)
        waitFor("the relocated city") { toastText() == updated }
        assertEquals("杭州", screen.binding.B.text.toString().removeSuffix("市"))
    }
}
