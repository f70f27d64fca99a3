package stubserver

import app.mall.repository.MallRepository
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.TradeOrderSubmitAddress
import com.ixrivel.feature.mall.data.TradeOrderSubmitProductLine
import com.ixrivel.feature.mall.data.TradeOrderSubmitRequest
import com.ixrivel.feature.mall.data.TradeOrderSubmitShopGroup
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment

/** A spirit's order: a buyer places it through the app, the stand-in's back office approves the spirit and dispatches the order to it. */
object SpiritOrderFixtures {
    /** A buyer's paid-for order of one 128.00 tea. */
    fun placeOrder(buyer: String): String = runBlocking {
        val me = AppBackend.loginAs(buyer).userInfo!!.userId
        val uid = me.toString()
        val repo = MallRepository(RuntimeEnvironment.getApplication())
        repo.addToCart(me, 9001, 9101, 9111, 1, 1)
        val line = (repo.fetchCartList(uid, 1) as Resource.Success).data.shopGroups.single().items.single()
        repo.addShippingAddress(uid, "王五", buyer, "330000", "330100", "330106", "文三路 8 号", 1)
        val address = (repo.getShippingAddresses(uid) as Resource.Success).data.single()
        val order = repo.submitTradeOrder(
            TradeOrderSubmitRequest(
                userId = me, sourceType = 1, payMethod = "wechat",
                address = TradeOrderSubmitAddress(address.addressId!!.toLong(), "王五", buyer, "330000", 330100, 330106, "文三路 8 号"),
                shopGroups = listOf(TradeOrderSubmitShopGroup(shopId = 9001, products = listOf(TradeOrderSubmitProductLine(line.cartId, 9101, 9111, 1)))),
            ),
        ) as Resource.Success
        order.data.orderNo!!
    }

    /** [orderNo] dispatched to [spiritPhone]'s approved spirit, who is then the one signed in; gives the spirit's user id. */
    fun dispatch(orderNo: String, spiritPhone: String): Long {
        val spirit = AppBackend.loginAs(spiritPhone).userInfo!!.userId
        AppBackend.post("/stub/crm/spirit/approve", "{\"userId\":\"$spirit\"}")
        AppBackend.post("/stub/trade/order/spirit/dispatch", "{\"orderNo\":\"$orderNo\",\"spiritUserId\":\"$spirit\"}")
        return spirit
    }
}
