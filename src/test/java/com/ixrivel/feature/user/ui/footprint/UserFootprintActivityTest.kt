package com.ixrivel.feature.user.ui.footprint

import app.mall.repository.MallRepository
import com.ixrivel.feature.user.data.UserFootprintListItem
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

/** The footprints screen lists the products the user browsed (recorded as the product page does), latest first. */
@RunWith(RobolectricTestRunner::class)
class UserFootprintActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun listsBrowsedProductsLatestFirst() {
        AppBackend.loginAs("13900002001")
        val mall = MallRepository(RuntimeEnvironment.getApplication())
        runBlocking {
            mall.recordFootprint(9101, 9001)
            mall.recordFootprint(9201, 9002)
        }
        val screen = Robolectric.buildActivity(UserFootprintActivity::class.java).setup().get()

        waitFor("the footprints") { screen.adapter.items.isNotEmpty() }
        val names = screen.adapter.items.filterIsInstance<UserFootprintListItem.Product>().map { it.record.productName }
        assertEquals(listOf("清香白酒", "明前龙井"), names)
        assertEquals(UserFootprintListItem.LoadEnd, screen.adapter.items.last())
    }
}
