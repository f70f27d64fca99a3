package com.ixrivel.feature.mall.ui.order

import android.content.Intent
import app.mall.repository.MallRepository
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.TradeOrderSubmitAddress
import com.ixrivel.feature.mall.data.TradeOrderSubmitProductLine
import com.ixrivel.feature.mall.data.TradeOrderSubmitRequest
import com.ixrivel.feature.mall.data.TradeOrderSubmitShopGroup
import com.ixrivel.feature.mall.data.TradeRefundBuyerApplyRequest
import com.ixrivel.feature.mall.data.UnipayPayRequest
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.shows
import stubserver.toastText
import stubserver.waitFor
import org.junit.Assert.assertTrue
import stubserver.layOut

/**
 * The after-sale form against the backend stand-in: for a paid order with part of it refunded already, the form offers
 * the types the order's status allows and the rest of what was paid; the refund submitted closes the form.
 */
@RunWith(RobolectricTestRunner::class)
class MallOrderAfterSaleApplyActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun submittedRefundClosesTheForm() {
        val repo = MallRepository(RuntimeEnvironment.getApplication())
        val (orderNo, amount) = runBlocking {
            val me = AppBackend.loginAs("13900000573").userInfo!!.userId
            val uid = me.toString()
            repo.addToCart(me, 9001, 9101, 9111, 1, 1)
            val line = (repo.fetchCartList(uid, 1) as Resource.Success).data.shopGroups.single().items.single()
            repo.addShippingAddress(uid, "赵六", "13900000573", "330000", "330100", "330106", "文三路 5 号", 1)
            val address = (repo.getShippingAddresses(uid) as Resource.Success).data.single()
            val order = (repo.submitTradeOrder(
                TradeOrderSubmitRequest(
                    userId = me, sourceType = 1, payMethod = "wechat",
                    address = TradeOrderSubmitAddress(address.addressId!!.toLong(), "赵六", "13900000573", "330000", 330100, 330106, "文三路 5 号"),
                    shopGroups = listOf(TradeOrderSubmitShopGroup(shopId = 9001, products = listOf(TradeOrderSubmitProductLine(line.cartId, 9101, 9111, 1)))),
                ),
            ) as Resource.Success).data
            val pay = (repo.postUnipayPay(
                UnipayPayRequest.of("mall", "127.0.0.1", me, order.orderNo!!, "订单", "订单", "WECHAT", "APP", order.amount ?: 0.0, "CNY", "", ""),
            ) as Resource.Success).data
            AppBackend.post("/stub/trade/unipay/notify", JSONObject().put("payOrderNo", pay.payOrderNo).toString())
            val first = (repo.applyTradeRefund(
                TradeRefundBuyerApplyRequest(order.orderNo!!, "${order.orderNo}-1", 1, "NOT_WANTED", "不想要了", refundAmount = 28.0),
            ) as Resource.Success).data!!
            AppBackend.post("/stub/trade/refund/merchant/handle", JSONObject().put("aftersaleNo", first).put("agree", true).toString())
            order.orderNo!! to (order.amount ?: 0.0)
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), MallOrderAfterSaleApplyActivity::class.java)
            .putExtra("order_no", orderNo).putExtra("order_item_no", "$orderNo-1").putExtra("max_refund_amount", amount).putExtra("order_status", 4)
        val screen = Robolectric.buildActivity(MallOrderAfterSaleApplyActivity::class.java, intent).setup().get()
        waitFor("the reasons") { screen.binding.layoutReasons.childCount > 0 }
        // The three types, only a refund enabled while the order waits for shipping; 128 paid less 28 refunded.
        assertEquals(listOf(1f, 0.4f, 0.4f), (0 until screen.binding.layoutTypes.childCount).map { screen.binding.layoutTypes.getChildAt(it).alpha })
        assertEquals("¥100", screen.binding.tvRefundAmount.text.toString())
        // The amount editor's confirm reads 确定.
        screen.binding.btnEditAmount.performClick()
        waitFor("the amount editor") { screen.supportFragmentManager.findFragmentByTag("AfterSaleAmountDialog") != null }
        val editor = screen.supportFragmentManager.findFragmentByTag("AfterSaleAmountDialog") as app.mall.order.AfterSaleAmountDialog
        assertEquals("确定", editor.binding.confirmButton.text.toString())
        // and its close button shows
        editor.requireView().layOut()
        assertTrue(editor.binding.closeView.shows())
        editor.dismiss()
        screen.binding.layoutReasons.getChildAt(0).performClick()
        screen.binding.btnSubmit.performClick()
        waitFor("the submitted refund") { screen.isFinishing }
        assertEquals("售后申请已提交", toastText())
    }
}
