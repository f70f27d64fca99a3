package com.ixrivel.feature.mall.ui.order

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.mall.repository.MallRepository
import com.ixrivel.R
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.TradeOrderSubmitAddress
import com.ixrivel.feature.mall.data.TradeOrderSubmitProductLine
import com.ixrivel.feature.mall.data.TradeOrderSubmitRequest
import com.ixrivel.feature.mall.data.TradeOrderSubmitShopGroup
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.waitFor

/** The logistics screen of an order the shop has not shipped: the stand-in answers that it is not shipped, and no detail shows. */
@RunWith(RobolectricTestRunner::class)
class MallOrderDeliverDetailActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun unshippedOrderShowsNoDeliveryDetail() {
        val orderNo = runBlocking {
            val me = AppBackend.loginAs("13900000150").userInfo!!.userId
            val repo = MallRepository(RuntimeEnvironment.getApplication())
            repo.addToCart(me, 9002, 9201, 9211, 1, 1)
            val line = (repo.fetchCartList(me.toString(), 1) as Resource.Success).data.shopGroups.single().items.single()
            repo.addShippingAddress(me.toString(), "王五", "13900000150", "330000", "330100", "330106", "文二路 5 号", 1)
            val address = (repo.getShippingAddresses(me.toString()) as Resource.Success).data.single()
            (repo.submitTradeOrder(
                TradeOrderSubmitRequest(
                    userId = me, sourceType = 1, payMethod = "wechat",
                    address = TradeOrderSubmitAddress(address.addressId!!.toLong(), "王五", "13900000150", "330000", 330100, 330106, "文二路 5 号"),
                    shopGroups = listOf(TradeOrderSubmitShopGroup(shopId = 9002, products = listOf(TradeOrderSubmitProductLine(line.cartId, 9201, 9211, 1)))),
                ),
            ) as Resource.Success).data.orderNo!!
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), MallOrderDeliverDetailActivity::class.java).putExtra("order_no", orderNo)
        val screen = Robolectric.buildActivity(MallOrderDeliverDetailActivity::class.java, intent).setup().get()
        waitFor("the stand-in's answer") { screen.viewModel.ui.value.errorMessage != null }

        assertEquals("订单尚未发货", screen.viewModel.ui.value.errorMessage)
        assertNull(screen.viewModel.ui.value.detail)
        assertEquals(View.GONE, screen.binding.headerInclude.root.visibility)
        assertEquals(false, screen.binding.subtitleText.isEnabled)
        assertEquals(listOf("物流地图", "复制", "复制"), listOf(screen.binding.subtitleText, screen.requireViewById<TextView>(R.id.delivery_no_copy), screen.requireViewById<TextView>(R.id.btn_copy_pickup_code)).map { it.text.toString() })
    }
}
