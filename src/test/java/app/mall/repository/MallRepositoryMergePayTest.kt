package app.mall.repository

import android.app.Application
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.TradeOrderSubmitAddress
import com.ixrivel.feature.mall.data.TradeOrderSubmitProductLine
import com.ixrivel.feature.mall.data.TradeOrderSubmitRequest
import com.ixrivel.feature.mall.data.TradeOrderSubmitShopGroup
import com.ixrivel.feature.mall.data.UnipayMergePayDetail
import com.ixrivel.feature.mall.data.UnipayMergePayRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.AppBackend

/** Paying two unpaid orders at once through MallRepository opens one pay order for both. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MallRepositoryMergePayTest {
    @Test
    fun twoOrdersShareOnePayOrder() = runBlocking {
        val repo = MallRepository(AppBackend.bootstrap())
        val me = AppBackend.loginAs("13900002051").userInfo!!.userId
        val address = TradeOrderSubmitAddress(1L, "张三", "13900002051", "330000", 330100, 330106, "文三路 1 号")
        suspend fun order(shopId: Long, productId: Long, skuId: Long) = (repo.submitTradeOrder(
            TradeOrderSubmitRequest(userId = me, sourceType = 1, payMethod = "wechat", address = address,
                shopGroups = listOf(TradeOrderSubmitShopGroup(shopId = shopId, products = listOf(TradeOrderSubmitProductLine(null, productId, skuId, 1))))),
        ) as Resource.Success).data
        val tea = order(9001, 9101, 9111)
        val wine = order(9002, 9201, 9211)
        val details = listOf(tea to 9001L, wine to 9002L).map { (o, shop) -> UnipayMergePayDetail.of(o.orderNo!!, shop, o.amount!!, "订单") }
        val request = UnipayMergePayRequest.of("M${tea.orderNo}", "ALIPAY", "APP", 216.0, "CNY", details, "", "")

        val paid = (repo.mergePayOrder(request) as Resource.Success).data
        assertEquals("M${tea.orderNo}", paid.bizOrderNo)
        assertEquals(0, paid.payStatus)
        assertTrue(paid.payInfo!!.contains("total_amount%22%3A%22216%22"))
    }
}
