package com.ixrivel.feature.mall.ui.productdetail

import app.mall.repository.MallRepository
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.SpiritProductCommentAddItem
import com.ixrivel.feature.mall.data.SpiritProductCommentAddRequest
import com.ixrivel.feature.mall.data.effectiveShopGroups
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.layOut
import stubserver.pointRouterAt
import stubserver.AppBackend
import stubserver.SpiritOrderFixtures
import stubserver.texts
import stubserver.waitFor

/** A product's review list, opened by its route with the product's and shop's ids, lists the reviews its buyers wrote, newest first. */
@RunWith(RobolectricTestRunner::class)
class MallProductCommentsActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    /** [buyer] orders the tea, [spirit] delivers it and the buyer reviews it with [words]. */
    private fun review(buyer: String, spirit: String, words: String) {
        val orderNo = SpiritOrderFixtures.placeOrder(buyer)
        val repo = MallRepository(RuntimeEnvironment.getApplication())
        val spiritId = SpiritOrderFixtures.dispatch(orderNo, spirit)
        runBlocking {
            repo.acceptSpiritOrder(orderNo)
            repo.shipSpiritOrder(orderNo)
            repo.deliverSpiritTradeOrder(orderNo)
        }
        val line = runBlocking { (repo.fetchOrderDetail(orderNo) as Resource.Success).data.effectiveShopGroups().flatMap { it.items }.single() }
        AppBackend.loginAs(buyer)
        val item = SpiritProductCommentAddItem(line.orderItemNo, "9001", "9101", 5, words)
        runBlocking { repo.addProductComment(SpiritProductCommentAddRequest(orderNo, spiritId.toString(), 5, 5, listOf(item))) }
    }

    @Test
    fun listsTheProductsReviews() {
        review("13700002511", "13700002510", "茶香很足")
        review("13700002512", "13700002510", "回甘明显")
        AppBackend.loginAs("13700002513")
        val app = RuntimeEnvironment.getApplication()
        pointRouterAt(app)
        ARouter.getInstance().build("/mall/product_comments").withLong("product_id", 9101L).withLong("shop_id", 9001L).navigation()
        waitFor("the route to start the screen") { shadowOf(app).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(MallProductCommentsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        waitFor("the reviews") { screen.adapter.data.isNotEmpty() }
        // Other tests of the run may have reviewed the same tea before.
        val newest = screen.adapter.data.take(2)
        assertEquals(listOf("回甘明显", "茶香很足"), newest.map { it.content })
        assertEquals(listOf("用户2512", "用户2511"), newest.map { it.userName })
        val list = screen.binding.rvComments
        list.layOut()
        assertTrue("回甘明显" in list.texts())
    }
}
