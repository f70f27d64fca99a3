package com.ixrivel.feature.mall.ui.favorite

import android.view.View
import app.mall.favorite2.FavoriteShopFragment
import com.ixrivel.feature.mall.ui.shop.MallShopHomeActivity
import app.mall.favorite2.MallFavoriteProductFragment
import app.mall.repository.MallRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.waitFor
import android.content.Intent
import app.binding2.ActivityMallProductDetailBinding
import com.ixrivel.feature.mall.ui.productdetail.MallProductDetailActivity
import stubserver.toastText

/** The mall favourites screen against the backend stand-in: a user's favourite product and shop fill the two tabs. */
@RunWith(RobolectricTestRunner::class)
class MallFavoriteListActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun favouritesFillBothTabs() {
        val me = AppBackend.loginAs("13900000741").userIdString()
        val repo = MallRepository(RuntimeEnvironment.getApplication())
        runBlocking {
            repo.productFavoriteAction("9102", me, "FAVORITE")
            repo.shopFavoriteAction("9002", me, "FAVORITE")
        }

        val screen = Robolectric.buildActivity(MallFavoriteListActivity::class.java).setup().get()
        fun <T> fragment(type: Class<T>) = screen.supportFragmentManager.fragments.filterIsInstance(type).firstOrNull()
        waitFor("the favourite products") { fragment(MallFavoriteProductFragment::class.java)?.adapter?.data?.isNotEmpty() == true }
        assertEquals(listOf("白毫银针"), fragment(MallFavoriteProductFragment::class.java)!!.adapter.data.map { it.productName })

        screen.binding.tabBrands.performClick()
        waitFor("the favourite shops") { fragment(FavoriteShopFragment::class.java)?.adapter?.data?.isNotEmpty() == true }
        assertEquals(listOf("酒坊"), fragment(FavoriteShopFragment::class.java)!!.adapter.data.map { it.shopName })
        assertEquals(View.VISIBLE, screen.binding.underlineBrands.visibility)
    }

    /** A product favourited on its detail lists here; unfavourited there, it leaves the list on return. */
    @Test
    fun productFavouritedOnItsDetailIsListedThenRemoved() {
        AppBackend.loginAs("13900000746")
        fun favouriteButtonOnDetail() {
            val intent = Intent(RuntimeEnvironment.getApplication(), MallProductDetailActivity::class.java).putExtra("product_id", 9101L).putExtra("shop_id", 9001L)
            val detail = Robolectric.buildActivity(MallProductDetailActivity::class.java, intent).setup().get()
            waitFor("the product") { detail.currentProduct != null }
            (detail.binding as ActivityMallProductDetailBinding).leftButtonWrapperMainDetail.performClick()
        }
        favouriteButtonOnDetail()
        waitFor("the favourite saved") { toastText() == "收藏成功" }
        val list = Robolectric.buildActivity(MallFavoriteListActivity::class.java).setup()
        val products = list.get().supportFragmentManager.fragments.filterIsInstance<MallFavoriteProductFragment>().first()
        waitFor("the favourite listed") { products.adapter.data.map { it.productName } == listOf("明前龙井") }

        favouriteButtonOnDetail()
        waitFor("the favourite removed") { toastText() == "已取消收藏" }
        list.pause().resume()
        waitFor("the product gone") { products.adapter.data.isEmpty() }
    }

    /** A shop followed on its home lists under the brands tab; its home then shows it followed, and unfollowed there it leaves the tab on return. */
    @Test
    fun shopFollowedOnItsHomeIsListedThenRemoved() {
        AppBackend.loginAs("13900000747")
        fun followButton() = Robolectric.buildActivity(MallShopHomeActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MallShopHomeActivity::class.java).putExtra("shop_id", 9002L)).setup().get()
            .binding.btnShopFollow.also { button -> waitFor("the shop") { button.text.isNotEmpty() } }
        followButton().let { it.performClick(); waitFor("the follow") { it.text.toString() == "已关注" } }
        val list = Robolectric.buildActivity(MallFavoriteListActivity::class.java).setup()
        list.get().binding.tabBrands.performClick()
        fun shops() = list.get().supportFragmentManager.fragments.filterIsInstance<FavoriteShopFragment>().firstOrNull()?.adapter?.data?.map { it.shopName }
        waitFor("the shop listed") { shops() == listOf("酒坊") }

        val again = followButton()
        assertEquals("已关注", again.text.toString())
        again.performClick()
        waitFor("the shop unfollowed") { again.text.toString() == "关注" }
        list.pause().resume()
        waitFor("the shop gone") { shops()?.isEmpty() == true }
    }
}
