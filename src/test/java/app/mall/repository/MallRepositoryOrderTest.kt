package app.mall.repository

import android.app.Application
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.TradeOrderSubmitAddress
import com.ixrivel.feature.mall.data.TradeOrderSubmitProductLine
import com.ixrivel.feature.mall.data.TradeOrderSubmitRequest
import com.ixrivel.feature.mall.data.TradeOrderSubmitShopGroup
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.AppBackend

/** The shopping job through the app's MallRepository: cart, address, order, cancel, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MallRepositoryOrderTest {
    @Test
    fun cartLineBecomesAnOrderThatCanBeCancelled() = runBlocking {
        val repo = MallRepository(AppBackend.bootstrap())
        val me = AppBackend.loginAs("13800000002").userInfo!!.userId
        val uid = me.toString()
        assertEquals(1004003, (repo.addToCart(me, 9001, 9101, 9111, 999, 1) as Resource.Error).code)
        assertTrue(repo.addToCart(me, 9001, 9101, 9111, 2, 1) is Resource.Success)
        val line = (repo.fetchCartList(uid, 1) as Resource.Success).data.shopGroups.single().items.single()
        assertEquals(2, line.quantity)

        assertTrue(repo.addShippingAddress(uid, "张三", "13800000002", "330000", "330100", "330106", "文三路 1 号", 1) is Resource.Success)
        val address = (repo.getShippingAddresses(uid) as Resource.Success).data.single()
        val order = repo.submitTradeOrder(
            TradeOrderSubmitRequest(
                userId = me, sourceType = 1, payMethod = "wechat",
                address = TradeOrderSubmitAddress(address.addressId!!.toLong(), "张三", "13800000002", "330000", 330100, 330106, "文三路 1 号"),
                shopGroups = listOf(TradeOrderSubmitShopGroup(shopId = 9001, products = listOf(TradeOrderSubmitProductLine(line.cartId, 9101, 9111, 2)))),
            ),
        ) as Resource.Success
        assertEquals(256.0, order.data.amount!!, 0.001)
        assertTrue((repo.fetchCartList(uid, 1) as Resource.Success).data.shopGroups.isEmpty())

        val pending = (repo.getOrderList(uid, null, 0, null, 1, 10) as Resource.Success).data.orders.single()
        assertEquals(order.data.orderNo, pending.orderNo)
        assertTrue(repo.cancelOrder(uid, pending.orderNo, null) is Resource.Success)
        assertEquals(8, (repo.getOrderList(uid, null, 8, null, 1, 10) as Resource.Success).data.orders.single().orderStatus)
    }
}
