package com.ixrivel.feature.mall.ui.shop

import com.alibaba.android.arouter.launcher.ARouter
import com.ixrivel.feature.mall.adapter.product.MallProductAdapter
import org.junit.Assert.assertEquals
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
import stubserver.shows
import stubserver.waitFor
import stubserver.clickRow
import stubserver.nextStarted
import org.junit.Assert.assertTrue

/** A shop's home, opened by its route, shows the shop's categories as tabs and the first tab's products. */
@RunWith(RobolectricTestRunner::class)
class MallShopHomeActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun listsTheShopsCategoriesAndProducts() {
        AppBackend.loginAs("13900002001")
        val app = RuntimeEnvironment.getApplication()
        pointRouterAt(app)
        ARouter.getInstance().build("/mall/shop_home").withLong("shop_id", 9001L).navigation()
        waitFor("the route to start the screen") { shadowOf(app).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(MallShopHomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        waitFor("the first tab's products") {
            (screen.categoryProductPages[0]?.recyclerView?.adapter as? MallProductAdapter)?.data?.isNotEmpty() == true
        }
        assertEquals(1, screen.binding.vpShopCategory.adapter!!.count)
        val products = (screen.categoryProductPages[0].recyclerView.adapter as MallProductAdapter).data
        assertEquals(listOf("明前龙井", "白毫银针"), products.map { it.productName })
        screen.window.decorView.layOut()
        assertTrue(screen.findViewById<android.widget.ImageView>(com.ixrivel.feature.mall.R.id.btn_back)!!.shows())
    }

    /** Follow turns the button to followed, and a product of the shop opens its detail. */
    @Test
    fun followsTheShopAndOpensAProduct() {
        AppBackend.loginAs("13999928013")
        val app = RuntimeEnvironment.getApplication()
        pointRouterAt(app)
        ARouter.getInstance().build("/mall/shop_home").withLong("shop_id", 9001L).navigation()
        val screen = Robolectric.buildActivity(MallShopHomeActivity::class.java, nextStarted()).setup().get()
        waitFor("the products") { (screen.categoryProductPages[0]?.recyclerView?.adapter as? MallProductAdapter)?.data?.isNotEmpty() == true }
        screen.binding.btnShopFollow.performClick()
        waitFor("the follow") { screen.binding.btnShopFollow.text.toString() == "已关注" }
        val rv = screen.categoryProductPages[0].recyclerView
        rv.layOut()
        rv.clickRow("明前龙井")
        assertEquals(9101L, nextStarted().getLongExtra("product_id", 0L))
    }
}
