package com.ixrivel.feature.mall.ui.coupon

import app.mall.repository.MallRepository
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.TradeOrderSubmitAddress
import com.ixrivel.feature.mall.data.TradeOrderSubmitProductLine
import com.ixrivel.feature.mall.data.TradeOrderSubmitRequest
import com.ixrivel.feature.mall.data.TradeOrderSubmitShopGroup
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.pointRouterAt
import stubserver.AppBackend
import stubserver.waitFor

/** The coupon usage history, opened by its route, lists the coupon an order used on the stand-in, not the unused one. */
@RunWith(RobolectricTestRunner::class)
class MallCouponUsageHistoryActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun couponUsedByAnOrderIsListed() {
        val me = AppBackend.loginAs("13900002207").userInfo!!.userId
        val uid = me.toString()
        AppBackend.post("/stub/marketing/coupons/issue", "{\"userId\":\"$me\",\"couponName\":\"茶舍立减10元\",\"discountAmount\":10,\"shopId\":9001}")
        AppBackend.post("/stub/marketing/coupons/issue", "{\"userId\":\"$me\",\"couponName\":\"平台满500减50\",\"discountAmount\":50,\"thresholdAmount\":500}")
        val app = RuntimeEnvironment.getApplication()
        val repo = MallRepository(app)
        val order = runBlocking {
            repo.addShippingAddress(uid, "张三", "13900002207", "330000", "330100", "330106", "文三路 1 号", 1)
            val address = (repo.getShippingAddresses(uid) as Resource.Success).data.single()
            val coupon = (repo.fetchMarketingCouponsPage(uid, 1, "AVAILABLE", 20) as Resource.Success).data.records.first { it.couponName == "茶舍立减10元" }
            repo.submitTradeOrder(
                TradeOrderSubmitRequest(
                    userId = me, sourceType = 2, payMethod = "APP",
                    address = TradeOrderSubmitAddress(address.addressId!!.toLong(), "张三", "13900002207", "330000", 330100, 330106, "文三路 1 号"),
                    shopGroups = listOf(TradeOrderSubmitShopGroup(shopId = 9001, couponId = coupon.couponId!!.toLong(), products = listOf(TradeOrderSubmitProductLine(null, 9101, 9111, 1)))),
                ),
            ) as Resource.Success
        }
        assertEquals(118.0, order.data.amount!!, 0.001)

        pointRouterAt(app)
        ARouter.getInstance().build("/mall/coupon/usage_history").navigation()
        waitFor("the route to start the screen") { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MallCouponUsageHistoryActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(MallCouponUsageHistoryActivity::class.java, intent).setup().get()

        waitFor("the used coupon") { screen.adapter.data.isNotEmpty() }
        assertEquals(listOf("茶舍立减10元"), screen.adapter.data.map { it.title })
    }
}
