package com.ixrivel.feature.mall.ui.order

import android.content.Intent
import android.widget.ImageView
import app.location2.JsonHelper
import com.ixrivel.feature.mall.data.CheckoutProductPayload
import com.ixrivel.feature.mall.data.CheckoutSelectionPayload
import com.ixrivel.feature.mall.data.CheckoutStorePayload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.mall.order.ConfirmOrderNoteSheet
import app.mall.order.ConfirmOrderPromoSheet
import app.mall.repository.MallRepository
import com.ixrivel.core.model.Resource
import kotlinx.coroutines.runBlocking
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.clickRow
import stubserver.layOut
import stubserver.shows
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

    /** The confirm screen for one 明前龙井 (128.00) of 茶舍, as the cart hands it on. */
    private fun open(): MallConfirmOrderActivity {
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
        return Robolectric.buildActivity(MallConfirmOrderActivity::class.java, intent).setup().get()
    }

    @Test
    fun appliesTheUsableCoupon() {
        val me = AppBackend.loginAs("13900002041").userInfo!!.userId
        AppBackend.post("/stub/marketing/coupons/issue", "{\"userId\":\"$me\",\"couponName\":\"满500减50\",\"discountAmount\":50,\"thresholdAmount\":500,\"shopId\":9001}")
        AppBackend.post("/stub/marketing/coupons/issue", "{\"userId\":\"$me\",\"couponName\":\"茶舍立减10元\",\"discountAmount\":10,\"thresholdAmount\":100,\"shopId\":9001}")
        val screen = open()

        waitFor("the order's coupon") { screen.binding.tvConfirmOrderCouponName.text.toString() == "茶舍立减10元" }
        assertEquals("118.00", screen.binding.tvConfirmOrderPayAmount.text.toString())
        // the coupon sheet's close shows, and its tap closes the sheet
        screen.binding.confirmOrderCouponSection.performClick()
        waitFor("the coupon sheet") { screen.supportFragmentManager.findFragmentByTag("MallConfirmOrderPromo") != null }
        val sheet = screen.supportFragmentManager.findFragmentByTag("MallConfirmOrderPromo") as ConfirmOrderPromoSheet
        assertTrue("the sheet's close shows", (sheet.binding.closeButton.getChildAt(0) as? ImageView)?.run { sheet.binding.root.layOut(); shows() } == true)
        sheet.binding.closeButton.performClick()
        waitFor("the coupon sheet to close") { screen.supportFragmentManager.findFragmentByTag("MallConfirmOrderPromo") == null }
    }

    /** The coupon confirmed in the coupon sheet and the remark written in the note sheet reach the placed order. */
    @Test
    fun pickedCouponAndRemarkReachTheOrder() {
        val me = AppBackend.loginAs("13932030003").userInfo!!.userId
        AppBackend.post("/stub/marketing/coupons/issue", "{\"userId\":\"$me\",\"couponName\":\"茶舍立减10元\",\"discountAmount\":10,\"thresholdAmount\":100,\"shopId\":9001}")
        val repo = MallRepository(RuntimeEnvironment.getApplication())
        runBlocking { repo.addShippingAddress("$me", "张三", "13932030003", "330000", "330100", "330106", "文三路 1 号", 1) }
        val screen = open()
        waitFor("the address and pay methods") { screen.binding.tvConfirmOrderFreightSubtitle.text.endsWith("号") && screen.binding.paymentMethodView.selectedPayMethod != null }
        screen.binding.confirmOrderCouponSection.performClick()
        waitFor("the coupon sheet") { screen.supportFragmentManager.findFragmentByTag("MallConfirmOrderPromo") != null }
        (screen.supportFragmentManager.findFragmentByTag("MallConfirmOrderPromo") as ConfirmOrderPromoSheet).requireView().clickRow("确定")
        screen.binding.confirmOrderRemarkSection.performClick()
        waitFor("the note sheet") { screen.supportFragmentManager.findFragmentByTag("MallConfirmOrderNote") != null }
        val note = screen.supportFragmentManager.findFragmentByTag("MallConfirmOrderNote") as ConfirmOrderNoteSheet
        note.binding.etNote.setText("放门口")
        assertEquals("取消", note.binding.btnCancel.text.toString())
        note.requireView().clickRow("确定")
        screen.binding.btnConfirmOrder.performClick()
        val placed = { (runBlocking { repo.getOrderList("$me", null, 0, null, 1, 10) } as? Resource.Success)?.data?.orders?.singleOrNull() }
        var order = placed()
        waitFor("the placed order") { order = order ?: placed(); order != null }
        assertEquals("放门口", order!!.buyerRemark)
        assertEquals(118.0, order!!.amount, 0.001)
    }
}
