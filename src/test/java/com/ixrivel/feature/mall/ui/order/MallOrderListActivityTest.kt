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
import stubserver.texts
import stubserver.clickRow
import stubserver.AppBackend
import stubserver.SpiritOrderFixtures
import stubserver.waitFor
import stubserver.nextStarted
import stubserver.withText
import stubserver.pointRouterAt
import com.ixrivel.feature.mall.data.TradeRefundBuyerApplyRequest
import com.ixrivel.feature.mall.data.UnipayPayRequest
import org.json.JSONObject
import app.location2.ConfirmDialog
import com.ixrivel.feature.mall.data.MallOrderListAction
import com.ixrivel.feature.mall.data.labelRes
import com.ixrivel.feature.mall.data.SpiritProductCommentAddItem
import com.ixrivel.feature.mall.data.SpiritProductCommentAddRequest
import com.ixrivel.feature.mall.data.effectiveShopGroups
import com.ixrivel.feature.mall.ui.productdetail.MallProductWriteReviewActivity
import stubserver.toastText
import stubserver.CatalogueFixtures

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

    private fun placeOrder(phone: String = "13900000104"): String = SpiritOrderFixtures.placeOrder(phone)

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

    /** A card's other actions (the left-out ButtonClickListener case 13): 提醒发货 while it waits for shipment, 查看物流 once the shop ships it (its carrier and waybill), and, received, 评价, 再次购买 and 删除订单 (behind 更多). */
    @Test
    fun cardActionsActOnTheirOrders() {
        val orderNo = placeOrder("13932030097")
        val pay = (runBlocking { MallRepository(RuntimeEnvironment.getApplication()).postUnipayPay(UnipayPayRequest.of("mall", "127.0.0.1", app.util3.AuthSession.getUserId(), orderNo, "订单", "订单", "WECHAT", "APP", 128.0, "CNY", "", "")) } as Resource.Success).data
        AppBackend.post("/stub/trade/unipay/notify", JSONObject().put("payOrderNo", pay.payOrderNo).toString())
        val screen = Robolectric.buildActivity(MallOrderListActivity::class.java).setup().get()
        pointRouterAt(screen.application)
        val page = screen.supportFragmentManager.fragments.filterIsInstance<MallOrderListFragment>().first { it.arguments?.getString("biz_type") == "all" }
        val list = page.binding.rvOrders
        fun at(status: Int) = waitFor("status $status") { (list.adapter as MallOrderListAdapter).data.singleOrNull()?.order?.orderStatus == status }
        fun under(tab: Int, status: Int) = page.binding.layoutOrderStatusChips.withText(screen.getString(tab))!!.performClick().also { at(status) }
        fun tap(action: MallOrderListAction, root: () -> View = { list }) = screen.getString(action.labelRes()).let { label ->
            waitFor(label) { list.layOut(); root().withText(label) != null }
            root().withText(label)!!.performClick()
        }
        at(4)
        tap(MallOrderListAction.REMIND_SHIP)
        assertEquals(screen.getString(R.string.mall_order_remind_ship_sent), toastText())
        AppBackend.post("/stub/trade/order/ship", JSONObject().put("orderNo", orderNo).put("expressCompanyName", "顺丰速运").put("deliveryNo", "SF1234567890").toString())
        under(R.string.mall_order_tab_shipped, 5)
        tap(MallOrderListAction.VIEW_LOGISTICS)
        val logistics = Robolectric.buildActivity(MallOrderDeliverDetailActivity::class.java, nextStarted()).setup().get()
        waitFor("its delivery") { logistics.viewModel.ui.value.detail?.deliveryNo == "SF1234567890" }
        assertEquals(View.VISIBLE, logistics.binding.headerInclude.root.visibility)
        waitFor("its track") { "顺丰速运" in logistics.binding.layoutTimeline.texts() }
        tap(MallOrderListAction.CONFIRM_RECEIVE)
        waitFor("the received order to leave 待收货") { (list.adapter as MallOrderListAdapter).data.isEmpty() }
        under(R.string.mall_order_tab_signed, 7)
        tap(MallOrderListAction.REVIEW)
        assertEquals(orderNo, nextStarted().also { assertEquals(MallProductWriteReviewActivity::class.java.name, it.component?.className) }.getStringExtra("order_no"))
        tap(MallOrderListAction.BUY_AGAIN)
        assertEquals(9101L, nextStarted().getLongExtra("product_id", 0))
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_more)!!.performClick()
        tap(MallOrderListAction.DELETE_ORDER) { shadowOf(screen.application).latestPopupWindow.contentView }
        ((ShadowDialog.getLatestDialog() as ConfirmDialog).binding.extraE as TextView).performClick()
        waitFor("the deleted order") { (list.adapter as MallOrderListAdapter).data.isEmpty() }
    }

    /** A spirit's accepted order: its card's contact opens the chat with the spirit, its refund asks a reason and leaves it refunding. */
    @Test
    fun spiritCardContactsAndRefunds() {
        val orderNo = SpiritOrderFixtures.placeOrder("13731000071")
        val spirit = SpiritOrderFixtures.dispatch(orderNo, "13731000072")
        runBlocking { MallRepository(RuntimeEnvironment.getApplication()).acceptSpiritOrder(orderNo) }
        val me = AppBackend.loginAs("13731000071").userInfo!!.userId
        val screen = Robolectric.buildActivity(MallOrderListActivity::class.java).setup().get()
        pointRouterAt(screen.application)
        val list = screen.supportFragmentManager.fragments.filterIsInstance<MallOrderListFragment>().first { it.arguments?.getString("biz_type") == "all" }.binding.rvOrders
        fun tap(action: MallOrderListAction) = screen.getString(action.labelRes()).let { label ->
            waitFor(label) { list.layOut(); list.withText(label) != null }
            list.withText(label)!!.performClick()
        }
        tap(MallOrderListAction.CONTACT_SPIRIT)
        assertEquals(com.ixrivel.service.im.protocol.ImConversationIds.buildP2p(me, spirit), nextStarted().getStringExtra("conversationId"))
        tap(MallOrderListAction.APPLY_REFUND)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.supportFragmentManager.findFragmentByTag("MallOrderSpiritRefundReason") as app.mall.order.SpiritRefundReasonDialog
        sheet.requireView().clickRow(screen.getString(app.mall.order.SpiritRefundReason.reasons.first().labelRes))
        assertEquals("取消", sheet.binding.cancelButton.text.toString())
        sheet.requireView().clickRow("确定")
        waitFor("the refunding order") { (list.adapter as MallOrderListAdapter).data.singleOrNull()?.order?.refundStatus == 1 }
    }

    /** A spirit's order its buyer reviewed: the card offers the review to view, which opens it. */
    @Test
    fun reviewedSpiritOrderCardViewsItsReview() {
        val orderNo = SpiritOrderFixtures.placeOrder("13731000073")
        val repo = MallRepository(RuntimeEnvironment.getApplication())
        val spirit = SpiritOrderFixtures.dispatch(orderNo, "13731000074")
        runBlocking { repo.acceptSpiritOrder(orderNo); repo.shipSpiritOrder(orderNo); repo.deliverSpiritTradeOrder(orderNo) }
        val line = runBlocking { (repo.fetchOrderDetail(orderNo) as Resource.Success).data.effectiveShopGroups().flatMap { it.items }.single() }
        AppBackend.loginAs("13731000073")
        runBlocking { repo.addProductComment(SpiritProductCommentAddRequest(orderNo, spirit.toString(), 4, 3, listOf(SpiritProductCommentAddItem(line.orderItemNo, "9001", "9101", 5, "茶香很足")))) }
        val screen = Robolectric.buildActivity(MallOrderListActivity::class.java).setup().get()
        pointRouterAt(screen.application)
        val list = screen.supportFragmentManager.fragments.filterIsInstance<MallOrderListFragment>().first { it.arguments?.getString("biz_type") == "all" }.binding.rvOrders
        val label = screen.getString(MallOrderListAction.VIEW_REVIEW.labelRes())
        waitFor(label) { list.layOut(); list.withText(label) != null }
        list.withText(label)!!.performClick()
        assertEquals(orderNo, nextStarted().getStringExtra("order_no"))
    }

    /** More orders than a page (ten): scrolled to its end, the list's next page goes below the first. */
    @Test
    fun nextPageGoesBelowTheFirst() {
        val phone = "13932030113"
        val me = AppBackend.loginAs(phone).userInfo!!.userId
        val repo = MallRepository(RuntimeEnvironment.getApplication())
        CatalogueFixtures.stock(864, (1..11).map { "货品$it" })
        try {
            val firstPage = runBlocking {
                repo.addShippingAddress(me.toString(), "李四", phone, "330000", "330100", "330106", "文三路 2 号", 1)
                val address = (repo.getShippingAddresses(me.toString()) as Resource.Success).data.single()
                (8640L..8650L).forEach { product ->
                    repo.submitTradeOrder(
                        TradeOrderSubmitRequest(
                            userId = me, sourceType = 1, payMethod = "wechat",
                            address = TradeOrderSubmitAddress(address.addressId!!.toLong(), "李四", phone, "330000", 330100, 330106, "文三路 2 号"),
                            shopGroups = listOf(TradeOrderSubmitShopGroup(shopId = 864, products = listOf(TradeOrderSubmitProductLine(null, product, product * 10, 1)))),
                        ),
                    )
                }
                (repo.getOrderList(me.toString(), null, null, null, 1, 10) as Resource.Success).data.resolvedOrders().map { it.orderNo }
            }
            val screen = Robolectric.buildActivity(MallOrderListActivity::class.java).setup().get()
            val list = screen.supportFragmentManager.fragments.filterIsInstance<MallOrderListFragment>().first { it.arguments?.getString("biz_type") == "all" }.binding.rvOrders
            val adapter = list.adapter as MallOrderListAdapter
            waitFor("the first page") { adapter.data.size == 10 }
            list.layOut()
            list.scrollBy(0, 100000)
            waitFor("the second page") { adapter.data.size == 11 }
            assertEquals(firstPage, adapter.data.take(10).map { it.order.orderNo })
        } finally {
            CatalogueFixtures.remove(864)
        }
    }

    /** An order whose JSON sends its shop groups and items as null has no groups instead of failing. */
    @Test
    fun nullShopGroupsAndItemsGiveNoGroups() {
        val json = """{"shopGroups":null,"items":null}"""
        val gson = com.google.gson.Gson()
        assertTrue(gson.fromJson(json, com.ixrivel.feature.mall.data.OrderDetailData::class.java).effectiveShopGroups().isEmpty())
        assertTrue(gson.fromJson(json, com.ixrivel.feature.mall.data.OrderInfo::class.java).effectiveShopGroups().isEmpty())
    }
}
