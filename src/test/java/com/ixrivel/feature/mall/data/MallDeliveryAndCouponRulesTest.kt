package com.ixrivel.feature.mall.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MallDeliveryAndCouponRulesTest {
    @Test
    fun trackingJsonFillsTheDetailTimeline() {
        assertEquals("顺丰速运", resolveExpressCompanyName("SF"))
        assertEquals("unknown", resolveExpressCompanyName(" unknown "))
        assertNull(parseDeliverTrackingMapData("  "))
        assertNull(parseDeliverTrackingMapData("{not json"))
        val map = parseDeliverTrackingMapData(
            """{"nu":"SF1","com":"shunfeng","trailUrl":" u ","data":[{"time":"t1","context":" a ","status":"在途"}]}"""
        )!!
        val detail = DeliverDetailData().withTrackingTimeline(map)
        assertEquals("SF1", detail.latestTrack?.deliveryNo)
        assertEquals("u", detail.latestTrack?.trailUrl)
        assertEquals("a", detail.displayLatestDetail())
        // a response without any node text leaves the detail as it was
        assertEquals(DeliverDetailData(), DeliverDetailData().withTrackingTimeline(DeliverTrackingMapData()))
    }

    @Test
    fun couponsSplitByBelongTypeThenShopId() {
        assertTrue(Coupon(couponBelongType = 1, shopId = "9").isPlatformCouponForList())
        assertFalse(Coupon(couponBelongType = 2, shopId = "").isPlatformCouponForList())
        assertTrue(Coupon(couponBelongType = null, shopId = " ").isPlatformCouponForList())
        val a = Coupon(couponId = "a")
        val b = Coupon(couponId = "b")
        val groups = listOf(CouponGroupData(coupons = listOf(a)), CouponGroupData(coupons = null), CouponGroupData(coupons = listOf(b)))
        assertEquals(listOf(a, b), groups.flattenCouponsInDisplayOrder())
    }
}
