package com.ixrivel.feature.mall.ui.order

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.base.FilterPanelDialog
import app.mall.order.MallOrderListFragment
import app.mall.repository.MallRepository
import com.ixrivel.R
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.adapter.order.MallOrderListAdapter
import com.ixrivel.feature.mall.data.TradeOrderSubmitAddress
import com.ixrivel.feature.mall.data.TradeOrderSubmitProductLine
import com.ixrivel.feature.mall.data.TradeOrderSubmitRequest
import com.ixrivel.feature.mall.data.TradeOrderSubmitShopGroup
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.layOut
import stubserver.AppBackend
import stubserver.waitFor
import stubserver.nextStarted
import stubserver.withText
import stubserver.pointRouterAt
import com.ixrivel.feature.mall.data.TradeRefundBuyerApplyRequest
import com.ixrivel.feature.mall.data.UnipayPayRequest
import org.json.JSONObject

/**
 * The order list against the backend stand-in: an order placed through the mall's repository shows on the "all" page,
 * pending payment, and its card's cancel action cancels it on the server, after which the list reloads it labelled cancelled;
 * the title bar's filter icon opens the time-range panel.
 */
@RunWith(RobolectricTestRunner::class)
class MallOrderListActivityTest {

    companion object {
        /** The stand-in starts (and the app is pointed at it) before the Application builds its network client. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    private fun placeOrder(phone: String = "13900000104"): String = runBlocking {
        val me = AppBackend.loginAs(phone).userInfo!!.userId
        val uid = me.toString()
        val repo = MallRepository(RuntimeEnvironment.getApplication())
        repo.addToCart(me, 9001, 9101, 9111, 1, 1)
        val line = (repo.fetchCartList(uid, 1) as Resource.Success).data.shopGroups.single().items.single()
        repo.addShippingAddress(uid, "李四", phone, "330000", "330100", "330106", "文三路 2 号", 1)
        val address = (repo.getShippingAddresses(uid) as Resource.Success).data.single()
        val order = repo.submitTradeOrder(
            TradeOrderSubmitRequest(
                userId = me, sourceType = 1, payMethod = "wechat",
                address = TradeOrderSubmitAddress(address.addressId!!.toLong(), "李四", phone, "330000", 330100, 330106, "文三路 2 号"),
                shopGroups = listOf(TradeOrderSubmitShopGroup(shopId = 9001, products = listOf(TradeOrderSubmitProductLine(line.cartId, 9101, 9111, 1)))),
            ),
        ) as Resource.Success
        order.data.orderNo!!
    }

    @Test
    fun placedOrderShowsPendingPaymentAndCanBeCancelled() {
        val orderNo = placeOrder()
        val screen = Robolectric.buildActivity(MallOrderListActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<View>(R.id.iv_right_icon)!!.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is FilterPanelDialog)
        ShadowDialog.getLatestDialog().dismiss()
        val page = screen.supportFragmentManager.fragments.filterIsInstance<MallOrderListFragment>()
            .first { it.arguments?.getString("biz_type") == "all" }
        val list = page.binding.rvOrders
        val adapter = list.adapter as MallOrderListAdapter
        waitFor("the placed order") { adapter.data.isNotEmpty() }
        assertEquals(orderNo, adapter.data.single().order.orderNo)

        waitFor("its card") {
            list.layOut()
            list.findViewHolderForAdapterPosition(0) != null
        }
        val card = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.layout_pay_countdown)!!.visibility)
        assertEquals(screen.getString(R.string.mall_label_pending_payment), card.findViewById<TextView>(R.id.tv_pay_status_label)!!.text.toString())
        val cancel = card.findViewById<TextView>(R.id.btn_action2)!!
        assertEquals(screen.getString(R.string.mall_order_action_cancel_order), cancel.text.toString())
        cancel.performClick()
        waitFor("the cancelled order") { adapter.data.singleOrNull()?.order?.orderStatus == 8 }
        assertEquals(orderNo, adapter.data.single().order.orderNo)
        waitFor("its cancelled label") {
            list.layOut()
            list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_order_status)?.text?.toString() == "已取消"
        }
    }

    /** A status chip lists its orders: a paid order under 待发货, whose 申请退款 opens the after-sale form; once a refund is applied, under 退款/售后, whose card opens the after-sale. */
    @Test
    fun statusChipsListTheirOrders() {
        val orderNo = placeOrder("13932030001")
        val repo = MallRepository(RuntimeEnvironment.getApplication())
        val pay = (runBlocking { repo.postUnipayPay(UnipayPayRequest.of("mall", "127.0.0.1", app.util3.AuthSession.getUserId(), orderNo, "订单", "订单", "WECHAT", "APP", 128.0, "CNY", "", "")) } as Resource.Success).data
        AppBackend.post("/stub/trade/unipay/notify", JSONObject().put("payOrderNo", pay.payOrderNo).toString())
        val screen = Robolectric.buildActivity(MallOrderListActivity::class.java).setup().get()
        val page = screen.supportFragmentManager.fragments.filterIsInstance<MallOrderListFragment>().first { it.arguments?.getString("biz_type") == "all" }
        val adapter = page.binding.rvOrders.adapter as MallOrderListAdapter
        fun chip(label: Int) = page.binding.layoutOrderStatusChips.let { c -> (0 until c.childCount).map { c.getChildAt(it) as TextView }.single { it.text == screen.getString(label) } }
        waitFor("the first page") { page.viewModel.ui.value.firstScreenSettled }
        chip(R.string.mall_order_tab_pickup).performClick()
        waitFor("the paid order under 待发货") { adapter.data.singleOrNull()?.order?.orderStatus == 4 }
        waitFor("its 申请退款 button") { page.binding.rvOrders.layOut(); page.binding.rvOrders.withText(screen.getString(R.string.mall_order_action_apply_refund)) != null }
        page.binding.rvOrders.withText(screen.getString(R.string.mall_order_action_apply_refund))!!.performClick()
        assertEquals(orderNo, nextStarted().also { assertEquals(MallOrderAfterSaleApplyActivity::class.java.name, it.component?.className) }.getStringExtra("order_no"))

        val no = (runBlocking { repo.applyTradeRefund(TradeRefundBuyerApplyRequest(orderNo, "$orderNo-1", 1, "NOT_WANTED", "不想要了", refundAmount = 128.0)) } as Resource.Success).data!!
        chip(R.string.mall_order_tab_download).performClick()
        waitFor("the order under 退款/售后") { adapter.data.singleOrNull()?.order?.orderNo == orderNo }
        val list = page.binding.rvOrders
        waitFor("its card") {
            list.layOut()
            list.findViewHolderForAdapterPosition(0) != null
        }
        pointRouterAt(screen.application)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(no, nextStarted().getStringExtra("after_sale_no"))
    }
}
