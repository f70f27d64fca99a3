package app.mall.productui

import android.content.Intent
import android.view.View
import app.binding2.ActivityMallProductDetailBinding
import app.mall.repository.MallRepository
import app.util3.AuthSession
import com.ixrivel.core.model.Resource
import kotlinx.coroutines.runBlocking
import com.ixrivel.feature.mall.ui.productdetail.MallProductDetailActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubserver.AppBackend
import stubserver.waitFor

/** On the product detail screen, "add to cart" opens the spec sheet; the picked SKU lands in the cart and the badge counts it. */
@RunWith(RobolectricTestRunner::class)
class MallProductSpecSheetTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun pickedSpecGoesToCart() {
        AuthSession.saveAuthResult(AppBackend.loginAs("13900000971"))
        val intent = Intent(RuntimeEnvironment.getApplication(), MallProductDetailActivity::class.java)
            .putExtra("product_id", 9101L).putExtra("shop_id", 9001L)
        val screen = Robolectric.buildActivity(MallProductDetailActivity::class.java, intent).setup().get()
        val ui = screen.binding as ActivityMallProductDetailBinding
        waitFor("the product") { screen.currentProduct != null }
        ui.ctaAddCart.performClick()
        ShadowLooper.idleMainLooper()
        val sheet = screen.supportFragmentManager.findFragmentByTag("MallProductDetailSpec") as SpecSelectSheet
        sheet.binding.layoutSpecSkuList.getChildAt(1).performClick()
        sheet.binding.tvSpecConfirm.performClick()
        waitFor("the cart badge") { ui.textQuantityWarning.visibility == View.VISIBLE }
        assertEquals("1", ui.textQuantityWarning.text.toString())
        val cart = runBlocking { MallRepository(screen).fetchCartList(AuthSession.getUserIdString(), 1) } as Resource.Success
        assertEquals(9112L, cart.data.shopGroups.single().items.single().skuId)
    }
}
