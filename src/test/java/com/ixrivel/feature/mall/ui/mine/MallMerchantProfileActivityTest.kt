package com.ixrivel.feature.mall.ui.mine

import android.view.View
import app.util3.CurrentUserHolder
import com.ixrivel.feature.mall.ui.points.EvteLioActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.clickRow
import stubserver.nextStarted
import stubserver.openRoute
import stubserver.waitFor

/** The merchant profile screen for a signed-in user who is no spirit: their name, five tools, the order tabs. */
@RunWith(RobolectricTestRunner::class)
class MallMerchantProfileActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun showsTheUserAndSwitchesOrderTabs() {
        AppBackend.loginAs("13900000742")
        val screen = Robolectric.buildActivity(MallMerchantProfileActivity::class.java).setup().get()
        assertEquals(CurrentUserHolder.getUserInfo()!!.nickname, screen.binding.tvName.text.toString())
        assertEquals(5, screen.binding.rvTools.adapter!!.itemCount)
        assertEquals("设置", screen.binding.tvSettings.text.toString())

        screen.binding.orderTabSpirit.performClick()
        assertEquals(View.VISIBLE, screen.binding.indicatorSpirit.visibility)
        assertEquals(View.INVISIBLE, screen.binding.indicatorNormal.visibility)
        // The tab word and the order tiles' pictures sit in their tapped areas (they sat beside them).
        assertEquals(screen.binding.orderTabSpirit, screen.binding.tvOrderTabSpirit.parent)
        assertEquals(screen.binding.orderPendingPayTab, screen.binding.ivOrderTilePay.parent)
    }

    /** The assets row shows the user's points and usable coupons as the stand-in holds them. */
    @Test
    fun showsPointsAndCoupons() {
        val me = AppBackend.loginAs("13700340005").userInfo!!.userId
        AppBackend.post("/stub/points/grant", "{\"userId\":\"$me\",\"pointsChange\":120,\"pointsType\":1,\"orderNo\":\"T340\"}")
        AppBackend.post("/stub/marketing/coupons/issue", "{\"userId\":\"$me\",\"couponName\":\"立减10元\",\"discountAmount\":10,\"thresholdAmount\":100,\"shopId\":9001}")
        val screen = Robolectric.buildActivity(MallMerchantProfileActivity::class.java, openRoute("/mall/merchant_profile")).setup().get()
        waitFor("the points") { screen.binding.tvPoints.text.toString() == "120" }
        assertEquals("1", screen.binding.tvCoupon.text.toString())
        // A tap on the points figure itself reaches its tab, which opens the points screen.
        screen.binding.root.clickRow("120")
        assertEquals(EvteLioActivity::class.java.name, nextStarted().component!!.className)
    }
}
