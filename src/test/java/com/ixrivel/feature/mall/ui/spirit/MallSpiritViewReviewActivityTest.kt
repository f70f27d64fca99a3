package com.ixrivel.feature.mall.ui.spirit

import android.content.Intent
import app.mall.repository.MallRepository
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.SpiritProductCommentAddItem
import com.ixrivel.feature.mall.data.SpiritProductCommentAddRequest
import com.ixrivel.feature.mall.data.effectiveShopGroups
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.SpiritOrderFixtures
import stubserver.waitFor

/** A delivered spirit order that its buyer reviewed: the spirit's view-review screen reads back the scores and the words. */
@RunWith(RobolectricTestRunner::class)
class MallSpiritViewReviewActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun buyersReviewReadsBack() {
        val orderNo = SpiritOrderFixtures.placeOrder("13700001861")
        val repo = MallRepository(RuntimeEnvironment.getApplication())
        val spirit = SpiritOrderFixtures.dispatch(orderNo, "13700001862")
        runBlocking {
            repo.acceptSpiritOrder(orderNo)
            repo.shipSpiritOrder(orderNo)
            repo.deliverSpiritTradeOrder(orderNo)
        }
        val line = runBlocking { (repo.fetchOrderDetail(orderNo) as Resource.Success).data.effectiveShopGroups().flatMap { it.items }.single() }
        AppBackend.loginAs("13700001861")
        val item = SpiritProductCommentAddItem(line.orderItemNo, "9001", "9101", 5, "茶香很足")
        runBlocking { repo.addProductComment(SpiritProductCommentAddRequest(orderNo, spirit.toString(), 4, 3, listOf(item))) }

        AppBackend.loginAs("13700001862")

        val intent = Intent(RuntimeEnvironment.getApplication(), MallSpiritViewReviewActivity::class.java).putExtra("order_no", orderNo)
        val screen = Robolectric.buildActivity(MallSpiritViewReviewActivity::class.java, intent).setup().get()
        waitFor("the review") { screen.viewModel.ui.value.products.singleOrNull()?.content == "茶香很足" }
        val ui = screen.viewModel.ui.value
        assertEquals(4f, ui.serviceScore)
        assertEquals(3f, ui.deliveryScore)
        assertEquals("明前龙井", ui.products.single().productName)
    }
}
