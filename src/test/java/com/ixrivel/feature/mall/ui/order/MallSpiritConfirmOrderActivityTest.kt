package com.ixrivel.feature.mall.ui.order

import android.content.Intent
import app.location2.JsonHelper
import app.mall.repository.MallRepository
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.CheckoutProductPayload
import com.ixrivel.feature.mall.data.CheckoutSelectionPayload
import com.ixrivel.feature.mall.data.CheckoutStorePayload
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.shows
import stubserver.waitFor
import app.mall.order.FreightAppointmentDialog
import org.junit.Assert.assertNotEquals
import stubserver.layOut
import stubserver.openRoute
import stubserver.clickRow
import app.mall.order.ConfirmOrderPromoSheet
import com.ixrivel.feature.mall.data.Coupon
import org.junit.Assert.assertTrue

/** A spirit's product bought through its showcase: the screen shows the spirit's profile, the item and its price, and paying opens an unpaid spirit order. */
@RunWith(RobolectricTestRunner::class)
class MallSpiritConfirmOrderActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    private val repo by lazy { MallRepository(RuntimeEnvironment.getApplication()) }

    @Test
    fun spiritItemIsShownAndSubmittedAsAnUnpaidOrder() {
        val spirit = AppBackend.loginAs("13900001372").userInfo!!.userId
        AppBackend.post("/stub/crm/spirit/approve", "{\"userId\":\"$spirit\"}")
        val uid = AppBackend.loginAs("13900001371").userInfo!!.userId.toString()
        runBlocking { repo.addShippingAddress(uid, "李四", "13900001371", "330000", "330100", "330106", "文一路 2 号", 1) }
        val product = CheckoutProductPayload(null, 9101, 9111, 0, null, "明前龙井", "100g", activityPrice = 128.0, quantity = 1)
        val payload = CheckoutSelectionPayload(listOf(CheckoutStorePayload(spirit.toString(), "spirit", products = listOf(product), spiritUserId = spirit)),
            128.0, 0.0, CheckoutSelectionPayload.SOURCE_BUYER_SHOWCASE_BUY_NOW)
        val intent = Intent(RuntimeEnvironment.getApplication(), MallSpiritConfirmOrderActivity::class.java)
            .putExtra("checkout_payload", JsonHelper.toJson2(payload))
        val screen = Robolectric.buildActivity(MallSpiritConfirmOrderActivity::class.java, intent).setup().get()

        assertEquals(1, screen.binding.productRv.adapter!!.itemCount)
        waitFor("the spirit's profile in the header") { screen.binding.spiritName.text.contains("用户1372") }
        assertEquals("取消", screen.binding.cancelBtn.text.toString())
        screen.window.decorView.layOut()
        assertTrue(screen.binding.back.shows())
        assertEquals("运费说明", screen.binding.serviceInfo.text.toString())
        assertEquals("¥128.00", screen.binding.productTotal.text.toString())
        waitFor("the address, delivery window and pay methods") {
            screen.selectedDeliveryTimeStart != null && screen.binding.paymentMethodView.selectedPayMethod != null
        }
        screen.binding.payBtn.performClick()
        // Listed under the order list's spirit tab (bizType 2), not the mall's (1).
        val pending = { biz: Int -> (runBlocking { repo.getOrderList(uid, biz, 0, null, 1, 10) } as? Resource.Success)?.data?.orders.orEmpty() }
        waitFor("the unpaid order on the stand-in") { pending(2).size == 1 }
        assertEquals(0, pending(1).size)
        assertEquals(128.0, pending(2).single().amount, 0.001)
        assertEquals(0, pending(2).single().orderStatus)
    }

    /** 预约 opens the delivery-time picker; the picked slot is the window the placed order keeps. */
    @Test
    fun preorderSlotIsTheOrdersWindow() {
        val spirit = AppBackend.loginAs("13700340008").userInfo!!.userId
        AppBackend.post("/stub/crm/spirit/approve", "{\"userId\":\"$spirit\"}")
        val uid = AppBackend.loginAs("13700340007").userInfo!!.userId.toString()
        runBlocking { repo.addShippingAddress(uid, "王五", "13700340007", "330000", "330100", "330106", "文二路 3 号", 1) }
        val product = CheckoutProductPayload(null, 9101, 9111, 0, null, "明前龙井", "100g", activityPrice = 128.0, quantity = 1)
        val payload = CheckoutSelectionPayload(listOf(CheckoutStorePayload(spirit.toString(), "spirit", products = listOf(product), spiritUserId = spirit)),
            128.0, 0.0, CheckoutSelectionPayload.SOURCE_BUYER_SHOWCASE_BUY_NOW)
        val screen = Robolectric.buildActivity(MallSpiritConfirmOrderActivity::class.java,
            openRoute("/mall/spirit/confirm_order", "checkout_payload" to JsonHelper.toJson2(payload))).setup().get()
        waitFor("the delivery window and pay methods") { screen.selectedDeliveryTimeStart != null && screen.binding.paymentMethodView.selectedPayMethod != null }
        val immediate = screen.selectedDeliveryTimeStart
        screen.binding.preorderBtn.performClick()
        waitFor("the time picker") { screen.supportFragmentManager.findFragmentByTag("MallSpiritDeliveryTime") != null }
        (screen.supportFragmentManager.findFragmentByTag("MallSpiritDeliveryTime") as FreightAppointmentDialog).binding.rvSlots.layOut().getChildAt(0).performClick()
        val start = screen.selectedDeliveryTimeStart
        assertNotEquals(immediate, start)
        screen.binding.payBtn.performClick()
        var orders = emptyList<com.ixrivel.feature.mall.data.OrderInfo>()
        waitFor("the order on the stand-in") { orders = (runBlocking { repo.getOrderList(uid, null, null, null, 1, 10) } as? Resource.Success)?.data?.orders.orEmpty(); orders.size == 1 }
        assertEquals(Triple(0, 2, start), orders.single().let { Triple(it.orderStatus, it.deliveryTimeType, it.deliveryTimeStart) })
    }

    /** The coupon picked in the coupon sheet, not the first one, is taken off the payable amount (the left-out ButtonClickListener's case 14). */
    @Test
    fun pickedCouponIsTakenOff() {
        val spirit = AppBackend.loginAs("13700340022").userInfo!!.userId
        AppBackend.post("/stub/crm/spirit/approve", "{\"userId\":\"$spirit\"}")
        val uid = AppBackend.loginAs("13700340021").userInfo!!.userId
        for (d in listOf(10, 20)) AppBackend.post("/stub/marketing/coupons/issue", "{\"userId\":\"$uid\",\"couponName\":\"立减$d\",\"discountAmount\":$d}")
        val product = CheckoutProductPayload(null, 9101, 9111, 0, null, "明前龙井", "100g", activityPrice = 128.0, quantity = 1)
        val payload = CheckoutSelectionPayload(listOf(CheckoutStorePayload(spirit.toString(), "spirit", products = listOf(product), spiritUserId = spirit)),
            128.0, 0.0, CheckoutSelectionPayload.SOURCE_BUYER_SHOWCASE_BUY_NOW)
        val screen = Robolectric.buildActivity(MallSpiritConfirmOrderActivity::class.java,
            openRoute("/mall/spirit/confirm_order", "checkout_payload" to JsonHelper.toJson2(payload))).setup().get()
        waitFor("the first coupon") { screen.appliedCouponId != null }
        screen.binding.promoCard.performClick()
        waitFor("the coupon sheet") { screen.supportFragmentManager.findFragmentByTag("MallConfirmOrderPromoDialog") != null }
        val sheet = screen.supportFragmentManager.findFragmentByTag("MallConfirmOrderPromoDialog") as ConfirmOrderPromoSheet
        val other = sheet.promoCouponAdapter.coupons.map { it as Coupon }.single { it.couponId != screen.appliedCouponId }
        sheet.binding.couponList.layOut().clickRow(other.couponName!!)
        sheet.binding.confirmButton.performClick()
        assertEquals(other.couponId, screen.appliedCouponId)
        assertEquals(String.format("¥%.2f", 128.0 - other.expectedDiscountAmount!!), screen.binding.payTotal.text.toString())
    }

    /** The applied coupon goes with the order, so the placed order's amount is the discounted one shown. */
    @Test
    fun appliedCouponIsSentWithTheOrder() {
        val spirit = AppBackend.loginAs("13700340032").userInfo!!.userId
        AppBackend.post("/stub/crm/spirit/approve", "{\"userId\":\"$spirit\"}")
        val uid = AppBackend.loginAs("13700340031").userInfo!!.userId.toString()
        AppBackend.post("/stub/marketing/coupons/issue", "{\"userId\":\"$uid\",\"couponName\":\"立减10\",\"discountAmount\":10}")
        runBlocking { repo.addShippingAddress(uid, "赵六", "13700340031", "330000", "330100", "330106", "文三路 4 号", 1) }
        val product = CheckoutProductPayload(null, 9101, 9111, 0, null, "明前龙井", "100g", activityPrice = 128.0, quantity = 1)
        val payload = CheckoutSelectionPayload(listOf(CheckoutStorePayload(spirit.toString(), "spirit", products = listOf(product), spiritUserId = spirit)),
            128.0, 0.0, CheckoutSelectionPayload.SOURCE_BUYER_SHOWCASE_BUY_NOW)
        val screen = Robolectric.buildActivity(MallSpiritConfirmOrderActivity::class.java,
            openRoute("/mall/spirit/confirm_order", "checkout_payload" to JsonHelper.toJson2(payload))).setup().get()
        waitFor("the coupon, delivery window and pay methods") {
            screen.appliedCouponId != null && screen.selectedDeliveryTimeStart != null && screen.binding.paymentMethodView.selectedPayMethod != null
        }
        screen.binding.payBtn.performClick()
        var orders = emptyList<com.ixrivel.feature.mall.data.OrderInfo>()
        waitFor("the order on the stand-in") { orders = (runBlocking { repo.getOrderList(uid, null, null, null, 1, 10) } as? Resource.Success)?.data?.orders.orEmpty(); orders.size == 1 }
        assertEquals(118.0, orders.single().amount, 0.001)
    }
}
