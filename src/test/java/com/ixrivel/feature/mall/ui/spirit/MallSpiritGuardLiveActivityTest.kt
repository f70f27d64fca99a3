package com.ixrivel.feature.mall.ui.spirit

import android.content.Intent
import android.view.View
import app.mall.repository.MallRepository
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.TradeOrderSubmitAddress
import com.ixrivel.feature.mall.data.TradeOrderSubmitProductLine
import com.ixrivel.feature.mall.data.TradeOrderSubmitRequest
import com.ixrivel.feature.mall.data.TradeOrderSubmitShopGroup
import kotlinx.coroutines.runBlocking
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.SpiritOrderFixtures
import stubserver.shows
import stubserver.waitFor
import org.junit.Assert.assertTrue
import stubserver.layOut

/** The security guard's live page, opened with a shared token: the spirit's reported place until the spirit ends the guard. */
@RunWith(RobolectricTestRunner::class)
class MallSpiritGuardLiveActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    private fun open(token: String): MallSpiritGuardLiveActivity = Robolectric.buildActivity(
        MallSpiritGuardLiveActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), MallSpiritGuardLiveActivity::class.java).putExtra("guard_token", token),
    ).setup().get()

    @Test
    fun guardShowsTheSpiritUntilItEnds() {
        val repo = MallRepository(RuntimeEnvironment.getApplication())
        val token = runBlocking {
            val me = AppBackend.loginAs("13700000851").userInfo!!.userId
            repo.addToCart(me, 9001, 9101, 9111, 1, 1)
            val line = (repo.fetchCartList(me.toString(), 1) as Resource.Success).data.shopGroups.single().items.single()
            val orderNo = (repo.submitTradeOrder(
                TradeOrderSubmitRequest(
                    userId = me, sourceType = 1, payMethod = "wechat",
                    address = TradeOrderSubmitAddress(1, "赵六", "13700000851", "330000", 330100, 330106, "文一路 2 号"),
                    shopGroups = listOf(TradeOrderSubmitShopGroup(shopId = 9001, products = listOf(TradeOrderSubmitProductLine(line.cartId, 9101, 9111, 1)))),
                ),
            ) as Resource.Success).data.orderNo!!
            SpiritOrderFixtures.dispatch(orderNo, "13700000852")
            repo.acceptSpiritOrder(orderNo)
            repo.shipSpiritOrder(orderNo)
            val token = (repo.startGuardToken(orderNo) as Resource.Success).data.token
            repo.reportGuardLocation(token, 30.27, 120.15, System.currentTimeMillis() / 1000, 80, "文三路", 1.5)
            token
        }
        val live = open(token)
        waitFor("the spirit's place") { live.binding.layoutActive.visibility == View.VISIBLE && live.binding.elfName.text.toString() == "用户0852" }

        runBlocking { repo.postGuardRevoke(token) }
        val ended = open(token)
        waitFor("the ended guard") { ended.binding.layoutEnded.visibility == View.VISIBLE && ended.binding.endedName.text.toString() == "用户0852" }
        // the back arrows of the live and the ended guard show
        live.window.decorView.layOut()
        ended.window.decorView.layOut()
        assertTrue(listOf(live.binding.btnBack, ended.binding.btnBackEnded).all { it.shows() })
    }
}
