package com.ixrivel.feature.mall.ui.order

import android.content.Intent
import android.widget.TextView
import app.location2.ConfirmDialog
import app.mall.repository.MallRepository
import com.ixrivel.R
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.AppBackend
import stubserver.waitFor

/**
 * The after-sale detail against the backend stand-in: a refund applied for a paid order shows waiting for the shop's
 * review, with its reason and amount; its cancel action closes it on the server.
 */
@RunWith(RobolectricTestRunner::class)
class MallAfterSaleDetailActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    /** An order placed and paid (the payment service's notice is the stand-in's own call), then a refund applied. */
    private fun applyRefund(repo: MallRepository): Pair<String, String> = runBlocking {
        val me = AppBackend.loginAs("13900000461").userInfo!!.userId
        val uid = me.toString()
        repo.addToCart(me, 9001, 9101, 9111, 1, 1)
        val line = (repo.fetchCartList(uid, 1) as Resource.Success).data.shopGroups.single().items.single()
        repo.addShippingAddress(uid, "王五", "13900000461", "330000", "330100", "330106", "文三路 3 号", 1)
        val address = (repo.getShippingAddresses(uid) as Resource.Success).data.single()
        val order = (repo.submitTradeOrder(
            TradeOrderSubmitRequest(
                userId = me, sourceType = 1, payMethod = "wechat",
                address = TradeOrderSubmitAddress(address.addressId!!.toLong(), "王五", "13900000461", "330000", 330100, 330106, "文三路 3 号"),
                shopGroups = listOf(TradeOrderSubmitShopGroup(shopId = 9001, products = listOf(TradeOrderSubmitProductLine(line.cartId, 9101, 9111, 1)))),
            ),
        ) as Resource.Success).data
        val orderNo = order.orderNo!!
        val pay = (repo.postUnipayPay(
            UnipayPayRequest.of("mall", "127.0.0.1", me, orderNo, "订单", "订单", "WECHAT", "APP", order.amount ?: 0.0, "CNY", "", ""),
        ) as Resource.Success).data
        AppBackend.post("/stub/trade/unipay/notify", JSONObject().put("payOrderNo", pay.payOrderNo).toString())
        val no = (repo.applyTradeRefund(
            TradeRefundBuyerApplyRequest(orderNo, "$orderNo-1", 1, "NOT_WANTED", "不想要了", refundAmount = order.amount ?: 0.0),
        ) as Resource.Success).data!!
        no to orderNo
    }

    @Test
    fun appliedRefundShowsReviewAndCanBeCancelled() {
        val repo = MallRepository(RuntimeEnvironment.getApplication())
        val (afterSaleNo, orderNo) = applyRefund(repo)
        val intent = Intent(RuntimeEnvironment.getApplication(), MallAfterSaleDetailActivity::class.java)
            .putExtra("after_sale_no", afterSaleNo).putExtra("order_no", orderNo)
        val screen = Robolectric.buildActivity(MallAfterSaleDetailActivity::class.java, intent).setup().get()
        waitFor("the after-sale") { screen.binding.tvStatusTitle.text.toString() == "待商家审核" }
        assertEquals("不想要了", screen.binding.rowReason.thirdText.text.toString())
        assertEquals(afterSaleNo, screen.binding.rowAfterSaleNo.thirdText.text.toString())

        val cancel = screen.binding.layoutBottomActions.getChildAt(0) as TextView
        assertEquals(screen.getString(R.string.mall_after_sale_cancel), cancel.text.toString())
        cancel.performClick()
        ((ShadowDialog.getLatestDialog() as ConfirmDialog).binding.extraE as TextView).performClick()
        waitFor("the closed after-sale") {
            runBlocking { (repo.fetchAfterSaleDetail(afterSaleNo) as? Resource.Success)?.data?.aftersaleStatusDesc } == "售后已关闭"
        }
        waitFor("the closed screen") { screen.isFinishing }
        assertEquals("已取消售后", ShadowToast.getLatestToast().view!!.findViewById<TextView>(2131365199)!!.text.toString())
    }
}
