package com.ixrivel.feature.mall.ui.address

import android.content.Intent
import app.mall.repository.MallRepository
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.TradeOrderSubmitAddress
import com.ixrivel.feature.mall.data.TradeOrderSubmitProductLine
import com.ixrivel.feature.mall.data.TradeOrderSubmitRequest
import com.ixrivel.feature.mall.data.TradeOrderSubmitShopGroup
import com.ixrivel.feature.mall.ui.order.MallOrderDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend
import stubserver.clickRow
import stubserver.layOut
import stubserver.texts
import stubserver.waitFor

/** An order's change of address, opened from its detail with the order's address, moves the delivery on the server. */
@RunWith(RobolectricTestRunner::class)
class MallOrderAddressModifyTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun orderAddressChangeIsSaved() {
        val repo = MallRepository(RuntimeEnvironment.getApplication())
        val me = AppBackend.loginAs("13900000581").userInfo!!.userId
        val uid = me.toString()
        val orderNo = runBlocking {
            repo.addToCart(me, 9001, 9101, 9111, 1, 1)
            val line = (repo.fetchCartList(uid, 1) as Resource.Success).data.shopGroups.single().items.single()
            repo.addShippingAddress(uid, "赵六", "13900000581", "330000", "330100", "330106", "文三路 8 号", 1)
            val address = (repo.getShippingAddresses(uid) as Resource.Success).data.single()
            (repo.submitTradeOrder(
                TradeOrderSubmitRequest(
                    userId = me, sourceType = 1, payMethod = "wechat",
                    address = TradeOrderSubmitAddress(address.addressId!!.toLong(), "赵六", "13900000581", "330000", 330100, 330106, "文三路 8 号"),
                    shopGroups = listOf(TradeOrderSubmitShopGroup(shopId = 9001, products = listOf(TradeOrderSubmitProductLine(line.cartId, 9101, 9111, 1)))),
                ),
            ) as Resource.Success).data.orderNo!!
        }
        val detail = Robolectric.buildActivity(
            MallOrderDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MallOrderDetailActivity::class.java).putExtra("order_no", orderNo).putExtra("shop_id", 9001L),
        ).setup().get()
        waitFor("the order") { "明前龙井" in detail.binding.rvOrderDetail.texts() }
        detail.binding.rvOrderDetail.layOut().clickRow("修改收货地址")

        val screen = Robolectric.buildActivity(MallAddShippingAddressActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        screen.binding.etDetailAddress.setText("文三路 9 号")
        screen.binding.btnAddAddress.performClick()
        waitFor("the saved address") { screen.isFinishing }
        val address = runBlocking { (repo.getOrderDetail(uid, orderNo, "") as Resource.Success).data.address!! }
        assertEquals(listOf("330100", "330106", "文三路 9 号"), listOf(address.cityId, address.districtId, address.addressDetail))
    }
}
