package com.ixrivel.feature.mall.ui.productdetail

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.ixrivel.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.waitFor
import app.binding2.ActivityMallProductDetailBinding
import app.binding2.ScrollBinding
import app.mall.productui.SpecSelectSheet
import org.junit.Assert.assertTrue
import com.ixrivel.feature.mall.ui.order.MallConfirmOrderActivity
import org.robolectric.Shadows.shadowOf
import com.ixrivel.feature.mall.ui.shop.MallShopHomeActivity
import stubserver.nextStarted
import stubserver.clickRow
import stubserver.texts
import app.util3.AuthSession

/** A product's detail page shows the product from the catalogue and its shop once loaded, the skeleton gone. */
@RunWith(RobolectricTestRunner::class)
class MallProductDetailActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    /** Signs in [phone] and opens the tea's detail (product 9101 of shop 9001) once its product and shop have loaded. */
    private fun open(phone: String): MallProductDetailActivity {
        AppBackend.loginAs(phone)
        val intent = Intent(RuntimeEnvironment.getApplication(), MallProductDetailActivity::class.java)
            .putExtra("product_id", 9101L).putExtra("shop_id", 9001L)
        val screen = Robolectric.buildActivity(MallProductDetailActivity::class.java, intent).setup().get()
        waitFor("the product and its shop") { screen.currentProduct != null && screen.currentShopData != null }
        return screen
    }

    @Test
    fun showsProductAndShop() {
        val screen = open("13900000961")
        val name = screen.findViewById<View>(R.id.tv_product_global_badge) as TextView
        val shop = screen.findViewById<View>(R.id.tv_shop_name) as TextView
        waitFor("the product and its shop") { name.text.isNotEmpty() && shop.text.isNotEmpty() }
        assertEquals("明前龙井", name.text.toString())
        assertEquals("茶舍", shop.text.toString())
        assertEquals("128", (screen.findViewById<View>(R.id.pdp_text_price) as TextView).text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.pdp_layout_skeleton_1)!!.visibility)
    }

    /** The heart favourites the product; add to cart and buy now read their words, and buy now, tapped by its word, opens the spec sheet that goes on to the order confirmation with that product. */
    @Test
    fun favouriteAndBuyNow() {
        val screen = open("13999928011")
        val ui = screen.binding as ActivityMallProductDetailBinding
        ui.leftButtonWrapperMainDetail.performClick()
        waitFor("the favourite") { ui.leftButtonWrapperMainDetail.isSelected }

        assertEquals(listOf("加入购物车", "立即购买"), listOf(ui.ctaAddCart, ui.ctaBuy).map { it.texts().single() })
        ui.root.clickRow("立即购买")
        waitFor("the spec sheet") { screen.supportFragmentManager.findFragmentByTag("MallProductDetailSpec") != null }
        ((screen.supportFragmentManager.findFragmentByTag("MallProductDetailSpec") as SpecSelectSheet).binding as ScrollBinding).tvSpecConfirm.performClick()
        val app = RuntimeEnvironment.getApplication()
        waitFor("the order confirmation") { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MallConfirmOrderActivity::class.java.name, next.component!!.className)
        assertTrue(next.getStringExtra("checkout_payload")!!.contains("明前龙井"))
    }

    /** The shop row opens the shop's home; its follow button follows the shop, and a second press unfollows it. */
    @Test
    fun shopRowAndFollow() {
        val screen = open("13999929011")
        val ui = screen.binding as ActivityMallProductDetailBinding
        ui.ctaPreorderCountLabel.performClick()
        val shop = nextStarted()
        assertEquals(MallShopHomeActivity::class.java.name, shop.component!!.className)
        assertEquals(9001L, shop.getLongExtra("shop_id", 0L))

        ui.ctaBuyLabel2.performClick()
        waitFor("the follow") { ui.ctaBuyLabel2.isSelected }
        ui.ctaBuyLabel2.performClick()
        waitFor("the unfollow") { !ui.ctaBuyLabel2.isSelected && app.mall.favorite2.FavoriteStore.favoriteStates[9001L] == false }
    }

    /** The comments section opens the product's comments screen (it opened only by its route). */
    @Test
    fun commentsSectionOpensTheComments() {
        val screen = open("13999940502")
        (screen.binding as ActivityMallProductDetailBinding).textLabel.performClick()
        val comments = nextStarted()
        assertEquals(MallProductCommentsActivity::class.java.name, comments.component!!.className)
        assertEquals(9101L to 9001L, comments.getLongExtra("product_id", 0L) to comments.getLongExtra("shop_id", 0L))
    }

    /** The bottom bar's 购物车 carries the cart's count and opens the cart. */
    @Test
    fun cartEntryOpensTheCart() {
        val screen = open("13999940503")
        val ui = screen.binding as ActivityMallProductDetailBinding
        screen.viewModel.addCartItem(AuthSession.getUserId(), 9001L, 9101L, screen.currentProduct!!.productSku!!.first().skuId, 2)
        waitFor("the badge") { ui.textQuantityWarning.visibility == View.VISIBLE }
        ui.bottomBar.clickRow("购物车")
        assertEquals(com.ixrivel.feature.mall.ui.cart.MallCartActivity::class.java.name, nextStarted().component!!.className)
    }
}
