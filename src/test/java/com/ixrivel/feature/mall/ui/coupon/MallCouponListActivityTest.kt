package com.ixrivel.feature.mall.ui.coupon

import com.ixrivel.feature.mall.data.MallCouponListItem
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.layOut
import stubserver.AppBackend
import stubserver.waitFor
import stubserver.clickRow
import stubserver.nextStarted
import stubserver.openRoute

/**
 * The coupon list against the backend stand-in: coupons the marketing back office issued to the signed-in user show
 * grouped (platform first, then the shop), and an expired one does not.
 */
@RunWith(RobolectricTestRunner::class)
class MallCouponListActivityTest {

    companion object {
        /** The stand-in starts (and the app is pointed at it) before the Application builds its network client. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    /** The back office's issue call on the stand-in (not an app endpoint). */
    private fun issue(coupon: JSONObject) {
        AppBackend.post("/stub/marketing/coupons/issue", coupon.toString())
    }

    @Test
    fun issuedCouponsAreListedByGroup() {
        val me = AppBackend.loginAs("13900000107").userInfo!!.userId
        issue(JSONObject().put("userId", me.toString()).put("couponName", "全场满100减10").put("discountAmount", 10.0).put("thresholdAmount", 100.0))
        issue(JSONObject().put("userId", me.toString()).put("couponName", "茶舍专享券").put("discountAmount", 5.0).put("shopId", 9001))
        issue(JSONObject().put("userId", me.toString()).put("couponName", "过期券").put("discountAmount", 8.0).put("expireTime", "2020-01-01 00:00:00"))

        val screen = Robolectric.buildActivity(MallCouponListActivity::class.java).setup().get()
        waitFor("the issued coupons") { screen.adapter.coupons.isNotEmpty() }

        assertEquals(listOf("茶舍专享券", "全场满100减10"), screen.adapter.coupons.map { it.couponName })
        val rows = screen.adapter.data
        val headers = rows.filterIsInstance<MallCouponListItem.SectionHeader>()
        assertEquals(listOf(true, false), headers.map { it.isPlatform })
        assertEquals("茶舍", headers[1].title)
        val shown = rows.filterIsInstance<MallCouponListItem.CouponRow>().map { it.coupon.couponName }
        assertEquals(listOf("全场满100减10", "茶舍专享券"), shown)
    }

    /** The title's usage-history entry opens the history, and a coupon's use button takes the user to the mall tab. */
    @Test
    fun historyEntryAndUseButtonNavigate() {
        val me = AppBackend.loginAs("13999928015").userInfo!!.userId
        issue(JSONObject().put("userId", me.toString()).put("couponName", "全场立减5").put("discountAmount", 5.0))
        val screen = Robolectric.buildActivity(MallCouponListActivity::class.java, openRoute("/mall/coupon/list")).setup().get()
        waitFor("the coupon") { screen.adapter.coupons.isNotEmpty() }
        screen.window.decorView.clickRow("使用记录")
        assertEquals(MallCouponUsageHistoryActivity::class.java.name, nextStarted().component!!.className)
        val list = screen.binding.rvCoupons
        list.layOut()
        list.clickRow("去使用")
        assertEquals("/mall/main", nextStarted().getStringExtra("select_tab_path"))
    }

    /** A first page that answers before the list is first drawn still pages on (the start's "no more" ended it then). */
    @Test
    fun firstPageBeforeTheFirstDrawStillLoadsTheNext() {
        val me = AppBackend.loginAs("13999940501").userInfo!!.userId
        repeat(21) { issue(JSONObject().put("userId", me.toString()).put("couponName", "立减券$it").put("discountAmount", 1.0)) }
        val controller = Robolectric.buildActivity(MallCouponListActivity::class.java).create()
        val screen = controller.get()
        waitFor("the first page") { screen.adapter.coupons.size == 20 }
        controller.start().resume().visible()
        screen.binding.rvCoupons.layOut()
        waitFor("the second page") { screen.adapter.coupons.size == 21 }
    }
}
