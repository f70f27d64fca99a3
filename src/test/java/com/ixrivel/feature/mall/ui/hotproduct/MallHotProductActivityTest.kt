package com.ixrivel.feature.mall.ui.hotproduct

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.AppBackend
import stubserver.waitFor
import app.mall.repository.MallRepository
import com.ixrivel.feature.mall.data.TradeOrderSubmitAddress
import com.ixrivel.feature.mall.data.TradeOrderSubmitProductLine
import com.ixrivel.feature.mall.data.TradeOrderSubmitRequest
import com.ixrivel.feature.mall.data.TradeOrderSubmitShopGroup
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import stubserver.openRoute

/** The hot product channel against the backend stand-in: the catalogue's products replace the placeholder rows. */
@RunWith(RobolectricTestRunner::class)
class MallHotProductActivityTest {

    companion object {
        /** The stand-in starts (and the app is pointed at it) before the Application builds its network client. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    /** A tall screen, so the rows fit the list. */
    @Test
    @Config(qualifiers = "h1600dp")
    fun catalogueProductsAreListed() {
        AppBackend.loginAs("13900000110")
        val screen = Robolectric.buildActivity(MallHotProductActivity::class.java).setup().get()
        waitFor("the first page") { screen.viewModel.ui.value.firstScreenSettled }

        assertEquals(listOf("明前龙井", "白毫银针", "清香白酒"), screen.adapter.data.map { it.productName })
        assertEquals(screen.adapter, screen.binding.rvHotProducts.adapter)
        assertEquals(View.GONE, screen.emptyBinding.root.visibility)
        // The one page fits the list, so no "no more" footer row follows the products.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(3, screen.binding.rvHotProducts.adapter!!.itemCount)
    }

    /** 销量 lists the best sellers first. */
    @Test
    fun salesTabPutsBestSellersFirst() {
        val me = AppBackend.loginAs("13700340011").userInfo!!.userId
        runBlocking {
            MallRepository(RuntimeEnvironment.getApplication()).submitTradeOrder(TradeOrderSubmitRequest(me, 1, payMethod = "wechat",
                address = TradeOrderSubmitAddress(1, "赵六", "13700340011", "330000", 330100, 330106, "文三路 9 号"),
                shopGroups = listOf(TradeOrderSubmitShopGroup(9002, products = listOf(TradeOrderSubmitProductLine(null, 9201, 9211, 40))))))
        }
        val screen = Robolectric.buildActivity(MallHotProductActivity::class.java, openRoute("/mall/channel/featured")).setup().get()
        waitFor("the first page") { screen.viewModel.ui.value.firstScreenSettled }
        screen.binding.tvSortSales.performClick()
        waitFor("the best seller first") { screen.adapter.data.firstOrNull()?.productName == "清香白酒" }
    }
}
