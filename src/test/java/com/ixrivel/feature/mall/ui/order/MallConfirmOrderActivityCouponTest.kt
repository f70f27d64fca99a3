package com.ixrivel.feature.mall.ui.order

import android.content.Intent
import app.location2.JsonHelper
import com.ixrivel.feature.mall.data.CheckoutProductPayload
import com.ixrivel.feature.mall.data.CheckoutSelectionPayload
import com.ixrivel.feature.mall.data.CheckoutStorePayload
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.waitFor

/** Confirming an order takes the user's coupon that the order's shop amount meets, not one whose threshold it misses. */
@RunWith(RobolectricTestRunner::class)
class MallConfirmOrderActivityCouponTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun appliesTheUsableCoupon() {
        val me = AppBackend.loginAs("13900002041").userInfo!!.userId
        AppBackend.post("/stub/marketing/coupons/issue", "{\"userId\":\"$me\",\"couponName\":\"满500减50\",\"discountAmount\":50,\"thresholdAmount\":500,\"shopId\":9001}")
        AppBackend.post("/stub/marketing/coupons/issue", "{\"userId\":\"$me\",\"couponName\":\"茶舍立减10元\",\"discountAmount\":10,\"thresholdAmount\":100,\"shopId\":9001}")
        val checkout = CheckoutSelectionPayload(
            stores = listOf(
                CheckoutStorePayload(
                    storeId = "9001", storeName = "茶舍",
                    products = listOf(CheckoutProductPayload(productId = 9101, skuId = 9111, imageRes = 0, title = "明前龙井", spec = "100g", activityPrice = 128.0, quantity = 1)),
                ),
            ),
            sourceType = CheckoutSelectionPayload.SOURCE_CART,
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), MallConfirmOrderActivity::class.java)
            .putExtra("checkout_payload", JsonHelper.toJson2(checkout))
        val screen = Robolectric.buildActivity(MallConfirmOrderActivity::class.java, intent).setup().get()

        waitFor("the order's coupon") { screen.binding.tvConfirmOrderCouponName.text.toString() == "茶舍立减10元" }
        assertEquals("118.00", screen.binding.tvConfirmOrderPayAmount.text.toString())
    }
}
