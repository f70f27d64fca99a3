package com.ixrivel.feature.mall.ui.pointsgift

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.AppBackend
import stubserver.waitFor

/** The points-gift channel against the backend stand-in: only the catalogue's products that give points are listed. */
@RunWith(RobolectricTestRunner::class)
class EvteLioGiftActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    /** A tall screen, so the rows fit the list. */
    @Test
    @Config(qualifiers = "h1600dp")
    fun pointProductsAreListed() {
        AppBackend.loginAs("13810000301")
        val screen = Robolectric.buildActivity(EvteLioGiftActivity::class.java).setup().get()
        waitFor("the first page") { screen.viewModel.ui.value.firstScreenSettled }

        assertEquals(listOf("明前龙井", "清香白酒"), screen.adapter.data.map { it.productName })
        assertEquals(listOf(128.0, 88.0), screen.adapter.data.map { it.pointsGain })
        assertEquals(screen.adapter, screen.binding.rvPointsGiftProducts.adapter)
        assertEquals(View.GONE, screen.emptyBinding.root.visibility)
        // The one page fits the list, so no "no more" footer row follows the products.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(2, screen.binding.rvPointsGiftProducts.adapter!!.itemCount)
    }
}
