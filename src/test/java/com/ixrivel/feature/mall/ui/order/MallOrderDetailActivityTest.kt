package com.ixrivel.feature.mall.ui.order

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.location2.ConfirmDialog
import app.location2.ToastHelper
import app.mall.order.PayBottomSheetFragment
import app.mall.repository.MallRepository
import com.ixrivel.R
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.MallOrderListAction
import com.ixrivel.feature.mall.data.TradeOrderSubmitAddress
import com.ixrivel.feature.mall.data.TradeOrderSubmitProductLine
import com.ixrivel.feature.mall.data.TradeOrderSubmitRequest
import com.ixrivel.feature.mall.data.TradeOrderSubmitShopGroup
import com.ixrivel.feature.mall.data.labelRes
import com.ixrivel.feature.mall.data.UnipayPayRequest
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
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
import stubserver.pointRouterAt
import stubserver.AppBackend
import stubserver.SpiritOrderFixtures
import stubserver.clickRow
import stubserver.layOut
import stubserver.nextStarted
import stubserver.shows
import stubserver.texts
import stubserver.waitFor

/**
 * The order detail against the backend stand-in: a placed order shows its product; its pay action opens the pay sheet,
 * whose confirm opens a pay order on the server and hands it to the Alipay launch (which stops at "Alipay is not
 * installed" here); its cancel action cancels it on the server and says so.
 */
@RunWith(RobolectricTestRunner::class)
class MallOrderDetailActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    private val repo = MallRepository(RuntimeEnvironment.getApplication())

    private fun placeOrder(phone: String): String {
        val me = AppBackend.loginAs(phone).userInfo!!.userId
        val uid = me.toString()
        return runBlocking {
            repo.addToCart(me, 9001, 9101, 9111, 1, 1)
            val line = (repo.fetchCartList(uid, 1) as Resource.Success).data.shopGroups.single().items.single()
            repo.addShippingAddress(uid, "赵六", phone, "330000", "330100", "330106", "文三路 4 号", 1)
            val address = (repo.getShippingAddresses(uid) as Resource.Success).data.single()
            (repo.submitTradeOrder(
                TradeOrderSubmitRequest(
                    userId = me, sourceType = 1, payMethod = "wechat",
                    address = TradeOrderSubmitAddress(address.addressId!!.toLong(), "赵六", phone, "330000", 330100, 330106, "文三路 4 号"),
                    shopGroups = listOf(TradeOrderSubmitShopGroup(shopId = 9001, products = listOf(TradeOrderSubmitProductLine(line.cartId, 9101, 9111, 1)))),
                ),
            ) as Resource.Success).data.orderNo!!
        }
    }

    private fun openDetail(orderNo: String): MallOrderDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MallOrderDetailActivity::class.java)
            .putExtra("order_no", orderNo).putExtra("shop_id", 9001L)
        val screen = Robolectric.buildActivity(MallOrderDetailActivity::class.java, intent).setup().get()
        waitFor("the order's product") { "明前龙井" in screen.binding.rvOrderDetail.layOut().texts() }
        return screen
    }

    private fun MallOrderDetailActivity.button(action: MallOrderListAction) = with(binding.orderDetailBottom) { listOf(btnAction1, btnAction2, btnAction3) }
        .singleOrNull { it.visibility == android.view.View.VISIBLE && it.text.toString() == getString(action.labelRes()) }

    private fun MallOrderDetailActivity.tap(action: MallOrderListAction) = button(action)!!.performClick()

    @Test
    fun placedOrderPaysAndCancels() {
        val orderNo = placeOrder("13900000471")
        val uid = app.util3.AuthSession.getUserId().toString()
        val screen = openDetail(orderNo)
        fun tap(action: MallOrderListAction) = screen.tap(action)
        @Suppress("DEPRECATION")
        fun toast() = ToastHelper.currentToast?.get()?.view?.findViewById<TextView>(2131365199)?.text?.toString()

        tap(MallOrderListAction.PAY)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.supportFragmentManager.findFragmentByTag(PayBottomSheetFragment::class.java.simpleName) as PayBottomSheetFragment
        waitFor("the pay channels") { sheet.bindingOrNull?.paymentMethodView?.selectedChannelCode != null }
        sheet.binding.tvPayConfirm.performClick()
        waitFor("the Alipay launch") { toast() == screen.getString(R.string.mall_pay_alipay_not_installed) }

        tap(MallOrderListAction.CANCEL_ORDER)
        ((ShadowDialog.getLatestDialog() as ConfirmDialog).binding.extraE as TextView).performClick()
        waitFor("the cancel toast") { toast() == screen.getString(R.string.mall_order_cancel_success) }
        assertEquals(8, runBlocking { (repo.getOrderDetail(uid, orderNo, "") as Resource.Success).data.orderStatus })
    }

    /** A shop's order, once the shop ships it (the stand-in's /stub/trade/order/ship, as the shop's own app would): its receipt is confirmed on the detail, which then offers the review; the written review leaves its line reviewed. */
    @Test
    fun shippedShopOrderIsReceivedThenReviewed() {
        val orderNo = placeOrder("13900000473")
        val pay = (runBlocking { repo.postUnipayPay(UnipayPayRequest.of("mall", "127.0.0.1", app.util3.AuthSession.getUserId(), orderNo, "订单", "订单", "WECHAT", "APP", 128.0, "CNY", "", "")) } as Resource.Success).data
        AppBackend.post("/stub/trade/unipay/notify", JSONObject().put("payOrderNo", pay.payOrderNo).toString())
        AppBackend.post("/stub/trade/order/ship", JSONObject().put("orderNo", orderNo).toString())
        val screen = openDetail(orderNo)
        screen.tap(MallOrderListAction.CONFIRM_RECEIVE)
        ((ShadowDialog.getLatestDialog() as ConfirmDialog).binding.extraE as TextView).performClick()
        waitFor("the review action") { screen.button(MallOrderListAction.REVIEW) != null }
        shadowOf(screen.application).clearNextStartedActivities()
        screen.tap(MallOrderListAction.REVIEW)
        val form = nextStarted()
        assertEquals(com.ixrivel.feature.mall.ui.productdetail.MallProductWriteReviewActivity::class.java.name, form.component?.className)
        val writer = Robolectric.buildActivity(com.ixrivel.feature.mall.ui.productdetail.MallProductWriteReviewActivity::class.java, form).setup().get()
        writer.binding.rowProduct.star4.performClick()
        writer.binding.etReview.setText("香气很好")
        writer.binding.btnSubmit.performClick()
        waitFor("the submitted review") { writer.isFinishing }
        // reopened, the order's line shows as reviewed
        val reopened = openDetail(orderNo)
        waitFor("the reviewed action") { reopened.button(MallOrderListAction.REVIEWED) != null }
    }

    /** A spirit's order (dispatched by the stand-in's dispatch system): its contact-spirit action opens the chat with the spirit. */
    @Test
    fun spiritOrderContactsItsSpirit() {
        val orderNo = SpiritOrderFixtures.placeOrder("13731000021")
        val spirit = SpiritOrderFixtures.dispatch(orderNo, "13731000022")
        val me = AppBackend.loginAs("13731000021").userInfo!!.userId
        val app = RuntimeEnvironment.getApplication()
        pointRouterAt(app)
        val intent = Intent(app, MallOrderDetailActivity::class.java).putExtra("order_no", orderNo).putExtra("shop_id", 9001L)
        val screen = Robolectric.buildActivity(MallOrderDetailActivity::class.java, intent).setup().get()
        val contact = screen.getString(MallOrderListAction.CONTACT_SPIRIT.labelRes())
        waitFor("the contact action") { contact in screen.binding.root.texts() }
        assertTrue(screen.getString(MallOrderListAction.AFTER_SALE.labelRes()) in screen.binding.rvOrderDetail.layOut().texts())
        shadowOf(app).clearNextStartedActivities()
        with(screen.binding.orderDetailBottom) { listOf(btnAction1, btnAction2, btnAction3).single { it.text.toString() == contact }.performClick() }
        assertEquals(com.ixrivel.service.im.protocol.ImConversationIds.buildP2p(me, spirit), nextStarted().getStringExtra("conversationId"))

        // cancelling it while the spirit has not accepted asks for a reason and reaches the stand-in
        val cancel = screen.getString(MallOrderListAction.CANCEL_ORDER.labelRes())
        with(screen.binding.orderDetailBottom) { listOf(btnAction1, btnAction2, btnAction3).single { it.text.toString() == cancel }.performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.supportFragmentManager.findFragmentByTag("MallOrderSpiritCancelReason") as app.mall.order.CancelReasonSheet
        sheet.requireView().layOut()
        assertTrue(sheet.binding.closeButton.shows())
        sheet.requireView().clickRow(screen.getString(com.ixrivel.feature.mall.data.SpiritBuyerCancelReason.DONT_WANT.labelRes))
        sheet.requireView().clickRow("确定")
        @Suppress("DEPRECATION")
        waitFor("the cancel toast") { ToastHelper.currentToast?.get()?.view?.findViewById<TextView>(2131365199)?.text?.toString() == screen.getString(R.string.mall_order_cancel_success) }
        assertEquals(8, runBlocking { (MallRepository(app).getOrderDetail(me.toString(), orderNo, "") as Resource.Success).data.orderStatus })
    }

    /** A spirit's shipped order: its 确认收货 opens the receive sheet, whose words name what each control does; the one that reads 确认收货 confirms the receipt. */
    @Test
    fun shippedSpiritOrderIsReceivedFromItsSheet() {
        val orderNo = SpiritOrderFixtures.placeOrder("13731000031")
        SpiritOrderFixtures.dispatch(orderNo, "13731000032")
        runBlocking { repo.acceptSpiritOrder(orderNo); repo.shipSpiritOrder(orderNo) }
        AppBackend.loginAs("13731000031")
        val screen = openDetail(orderNo)
        screen.tap(MallOrderListAction.CONFIRM_RECEIVE)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.supportFragmentManager.findFragmentByTag("ConfirmReceiveSheetDialog") as app.mall.order.ConfirmReceiveSheetDialog
        assertEquals(listOf("确认收货", "取消"), with(sheet.binding) { listOf(titleView, subtitleView) }.map { it.text.toString() })
        sheet.binding.titleView.performClick()
        waitFor("the review action") { screen.button(MallOrderListAction.REVIEW) != null }
    }

    /** The shop's header opens the shop's home. */
    @Test
    fun shopHeaderOpensTheShop() {
        val screen = openDetail(placeOrder("13900000474"))
        pointRouterAt(screen.application)
        shadowOf(screen.application).clearNextStartedActivities()
        screen.binding.rvOrderDetail.clickRow("茶舍")
        assertEquals(9001L, nextStarted().getLongExtra("shop_id", 0))
    }

    /** A paid order of two products: the second's own 申请退款 opens the form with its values and files it for it alone. */
    @Test
    fun itemAfterSaleIsFiledForThatItemOnly() {
        val me = AppBackend.loginAs("13900000475").userInfo!!.userId
        val orderNo = runBlocking {
            repo.addToCart(me, 9001, 9101, 9111, 1, 1)
            repo.addToCart(me, 9001, 9102, 9121, 1, 1)
            val lines = (repo.fetchCartList(me.toString(), 1) as Resource.Success).data.shopGroups.single().items
            repo.addShippingAddress(me.toString(), "赵六", "13900000475", "330000", "330100", "330106", "文三路 4 号", 1)
            val address = (repo.getShippingAddresses(me.toString()) as Resource.Success).data.single()
            val order = (repo.submitTradeOrder(TradeOrderSubmitRequest(userId = me, sourceType = 1, payMethod = "wechat",
                address = TradeOrderSubmitAddress(address.addressId!!.toLong(), "赵六", "13900000475", "330000", 330100, 330106, "文三路 4 号"),
                shopGroups = listOf(TradeOrderSubmitShopGroup(shopId = 9001, products = lines.map { TradeOrderSubmitProductLine(it.cartId, it.productId, it.skuId, 1) })))) as Resource.Success).data
            val pay = (repo.postUnipayPay(UnipayPayRequest.of("mall", "127.0.0.1", me, order.orderNo!!, "订单", "订单", "WECHAT", "APP", 296.0, "CNY", "", "")) as Resource.Success).data
            AppBackend.post("/stub/trade/unipay/notify", JSONObject().put("payOrderNo", pay.payOrderNo).toString())
            order.orderNo!!
        }
        fun MallOrderDetailActivity.label(product: String) = binding.rvOrderDetail.layOut().let { rv ->
            (0 until rv.childCount).map { rv.getChildAt(it) }.single { product in it.texts() }.findViewById<TextView>(R.id.mall_aftersale)!! }
        val screen = openDetail(orderNo)
        shadowOf(screen.application).clearNextStartedActivities()
        screen.label("白毫银针").performClick()
        val form = nextStarted()
        assertEquals(listOf("白毫银针", "50g", 168.0), listOf(form.getStringExtra("product_name"), form.getStringExtra("product_spec"), form.getDoubleExtra("max_refund_amount", 0.0)))
        val apply = Robolectric.buildActivity(MallOrderAfterSaleApplyActivity::class.java, form).setup().get()
        waitFor("the reasons") { apply.binding.layoutReasons.childCount > 0 }
        apply.binding.layoutReasons.getChildAt(0).performClick()
        apply.binding.btnSubmit.performClick()
        waitFor("the submitted refund") { apply.isFinishing }
        val reopened = openDetail(orderNo)
        waitFor("the item's after-sale") { reopened.label("白毫银针").text == reopened.getString(R.string.mall_orders_aftersale_view_detail) }
        assertEquals(reopened.getString(R.string.mall_orders_aftersale_apply_shipping), reopened.label("明前龙井").text.toString())
        // its 查看售后 opens that after-sale's progress, not the form again
        pointRouterAt(reopened.application)
        reopened.label("白毫银针").performClick()
        assertEquals(MallAfterSaleDetailActivity::class.java.name, nextStarted().component?.className)
    }
}
