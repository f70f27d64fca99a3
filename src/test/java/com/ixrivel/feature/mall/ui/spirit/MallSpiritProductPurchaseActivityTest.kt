package com.ixrivel.feature.mall.ui.spirit

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.CatalogueFixtures
import stubserver.waitFor

/** The spirit's product purchase list against the backend stand-in: the catalogue is listed, a scroll loads the next page below it, and buying opens the spec sheet. */
@RunWith(RobolectricTestRunner::class)
class MallSpiritProductPurchaseActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun listsProductsAndOpensSpecSheetOnBuy() {
        AppBackend.loginAs("13700000321")
        val screen = Robolectric.buildActivity(MallSpiritProductPurchaseActivity::class.java).setup().get()
        waitFor("the first page") { screen.viewModel.ui.value.firstScreenSettled }
        assertEquals(listOf("明前龙井", "白毫银针", "清香白酒"), screen.adapter.data.map { it.productName })

        val rv = screen.binding.rvPurchaseProducts
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 1920)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<android.view.View>(com.ixrivel.R.id.buy_button)!!.performClick()
        waitFor("the spec sheet") { screen.supportFragmentManager.findFragmentByTag("MallSpiritPurchaseAddCartSpec") != null }
        assertNotNull(screen.supportFragmentManager.findFragmentByTag("MallSpiritPurchaseAddCartSpec"))
    }

    @Test
    fun nextPageGoesBelowTheFirst() {
        AppBackend.loginAs("13700000322")
        val extra = (1..8).map { "货品$it" }
        CatalogueFixtures.stock(930, extra)
        try {
            val screen = Robolectric.buildActivity(MallSpiritProductPurchaseActivity::class.java).setup().get()
            waitFor("the first page") { screen.adapter.data.size == 10 }
            val rv = screen.binding.rvPurchaseProducts
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 1920)
            rv.scrollBy(0, 100000)
            waitFor("the second page") { screen.adapter.data.size == 11 }
            assertEquals(listOf("明前龙井", "白毫银针", "清香白酒") + extra, screen.adapter.data.map { it.productName })
        } finally {
            CatalogueFixtures.remove(930)
        }
    }
}
