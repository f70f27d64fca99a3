package com.ixrivel.feature.mall.ui.order

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.location2.ToastHelper
import app.mall.order.MallOrderListFragment
import app.mall.order.PayBottomSheetFragment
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
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.layOut
import stubserver.AppBackend
import stubserver.waitFor

/**
 * Paying from the order list against the backend stand-in: the card's pay button opens the pay sheet, which asks for the
 * amount due after the order's coupon and loads the channels (Alipay first); confirming opens a pay order on the server
 * and hands its order info to the Alipay launch, which stops at "Alipay is not installed" here, so the order stays
 * pending payment.
 */
@RunWith(RobolectricTestRunner::class)
class MallOrderListPayTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    private fun placeOrder(): String = runBlocking {
        val me = AppBackend.loginAs("13800000052").userInfo!!.userId
        val uid = me.toString()
        val repo = MallRepository(RuntimeEnvironment.getApplication())
        repo.addToCart(me, 9001, 9101, 9111, 1, 1)
        val line = (repo.fetchCartList(uid, 1) as Resource.Success).data.shopGroups.single().items.single()
        repo.addShippingAddress(uid, "王五", "13800000052", "330000", "330100", "330106", "文三路 3 号", 1)
        val address = (repo.getShippingAddresses(uid) as Resource.Success).data.single()
        AppBackend.post("/stub/marketing/coupons/issue", "{\"userId\":\"$me\",\"couponName\":\"茶舍立减10元\",\"discountAmount\":10,\"thresholdAmount\":100,\"shopId\":9001}")
        val coupon = (repo.fetchMarketingCouponsPage(uid, 1, "AVAILABLE", 20) as Resource.Success).data.records.single()
        val order = repo.submitTradeOrder(
            TradeOrderSubmitRequest(
                userId = me, sourceType = 1, payMethod = "alipay",
                address = TradeOrderSubmitAddress(address.addressId!!.toLong(), "王五", "13800000052", "330000", 330100, 330106, "文三路 3 号"),
                shopGroups = listOf(TradeOrderSubmitShopGroup(shopId = 9001, couponId = coupon.couponId!!.toLong(), products = listOf(TradeOrderSubmitProductLine(line.cartId, 9101, 9111, 1)))),
            ),
        ) as Resource.Success
        order.data.orderNo!!
    }

    @Test
    fun payButtonOpensSheetAndConfirmReachesAlipayLaunch() {
        val orderNo = placeOrder()
        val screen = Robolectric.buildActivity(MallOrderListActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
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
        val payLabel = screen.getString(R.string.mall_order_action_pay)
        val pay = listOf(R.id.btn_action1, R.id.btn_action2, R.id.btn_action3)
            .mapNotNull { card.findViewById<TextView>(it) }
            .single { it.visibility == View.VISIBLE && it.text.toString() == payLabel }
        pay.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = screen.supportFragmentManager.findFragmentByTag(PayBottomSheetFragment::class.java.simpleName) as PayBottomSheetFragment
        waitFor("the pay channels") { sheet.bindingOrNull?.paymentMethodView?.selectedChannelCode != null }
        assertEquals("ALIPAY", sheet.binding.paymentMethodView.selectedChannelCode)
        assertEquals("APP", sheet.binding.paymentMethodView.selectedPayMethod)
        // The order's 茶舍立减10元 is off what the sheet asks (128.00 - 10)
        assertEquals("¥118", sheet.binding.tvPayAmount.text.toString())

        sheet.binding.tvPayConfirm.performClick()
        val notInstalled = screen.getString(R.string.mall_pay_alipay_not_installed)
        waitFor("the Alipay launch") {
            @Suppress("DEPRECATION")
            ToastHelper.currentToast?.get()?.view?.findViewById<TextView>(2131365199)?.text?.toString() == notInstalled
        }
        assertEquals(0, adapter.data.single().order.orderStatus)
    }
}
