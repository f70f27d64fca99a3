package com.ixrivel.feature.mall.ui.productdetail

import android.content.Intent
import android.widget.TextView
import app.location2.ToastHelper
import app.mall.repository.MallRepository
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.TradeOrderSubmitAddress
import com.ixrivel.feature.mall.data.TradeOrderSubmitProductLine
import com.ixrivel.feature.mall.data.TradeOrderSubmitRequest
import com.ixrivel.feature.mall.data.TradeOrderSubmitShopGroup
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.waitFor

/** A review of an order the buyer has not received yet (it is still unpaid) is refused by the server, and the screen stays open. */
@RunWith(RobolectricTestRunner::class)
class MallProductWriteReviewActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun reviewOfAnUnreceivedOrderIsRefused() {
        val orderNo = runBlocking {
            val me = AppBackend.loginAs("13900000412").userInfo!!.userId
            val repo = MallRepository(RuntimeEnvironment.getApplication())
            val order = repo.submitTradeOrder(
                TradeOrderSubmitRequest(
                    userId = me, sourceType = 1, payMethod = "wechat",
                    address = TradeOrderSubmitAddress(1, "王五", "13900000412", "330000", 330100, 330106, "文一路 3 号"),
                    shopGroups = listOf(TradeOrderSubmitShopGroup(shopId = 9001, products = listOf(TradeOrderSubmitProductLine(null, 9101, 9111, 1)))),
                ),
            ) as Resource.Success
            order.data.orderNo!!
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), MallProductWriteReviewActivity::class.java)
            .putExtra("order_no", orderNo).putExtra("order_item_no", "$orderNo-1")
            .putExtra("product_id", 9101L).putExtra("shop_id", 9001L).putExtra("product_name", "明前龙井")
        val screen = Robolectric.buildActivity(MallProductWriteReviewActivity::class.java, intent).setup().get()
        screen.binding.rowProduct.star4.performClick()
        screen.binding.etReview.setText("香气很好")
        screen.binding.btnSubmit.performClick()
        waitFor("the server's refusal") {
            ToastHelper.currentToast?.get()?.view?.findViewById<TextView>(2131365199)?.text?.toString() == "订单当前状态不可评价"
        }
        assertFalse(screen.isFinishing)
    }
}
