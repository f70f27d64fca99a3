package com.ixrivel.feature.mall.ui.hotproduct

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.waitFor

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

    @Test
    fun catalogueProductsAreListed() {
        AppBackend.loginAs("13900000110")
        val screen = Robolectric.buildActivity(MallHotProductActivity::class.java).setup().get()
        waitFor("the first page") { screen.viewModel.ui.value.firstScreenSettled }

        assertEquals(listOf("明前龙井", "白毫银针", "清香白酒"), screen.adapter.data.map { it.productName })
        assertEquals(screen.adapter, screen.binding.rvHotProducts.adapter)
        assertEquals(View.GONE, screen.emptyBinding.root.visibility)
    }
}
