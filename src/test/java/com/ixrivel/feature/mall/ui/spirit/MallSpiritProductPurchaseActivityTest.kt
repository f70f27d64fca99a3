package com.ixrivel.feature.mall.ui.spirit

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.waitFor

/** The spirit's product purchase list against the backend stand-in: the catalogue is listed and buying opens the spec sheet. */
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
}
