package com.ixrivel.feature.mall.ui.favorite

import android.view.View
import app.mall.favorite2.FavoriteShopFragment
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
}
