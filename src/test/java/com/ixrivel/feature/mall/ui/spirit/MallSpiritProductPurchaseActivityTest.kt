package com.ixrivel.feature.mall.ui.spirit

import android.view.View
import app.mall.repository.MallRepository
import com.google.gson.Gson
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.CheckoutSelectionPayload
import com.ixrivel.feature.mall.model.MallCartProductCheckKind
import com.ixrivel.feature.mall.ui.order.MallConfirmOrderActivity
import app.mall.spirit.SpiritCartSheet
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.layOut
import stubserver.AppBackend
import stubserver.CatalogueFixtures
import stubserver.nextStarted
import stubserver.pointRouterAt
import stubserver.waitFor

/** The spirit's product purchase list against the backend stand-in: the catalogue is listed, a scroll loads the next page below it, buying opens the spec sheet, and the cart button opens the cart sheet with the cart's lines, which its settle button hands to the confirm-order screen. */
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
            rv.layOut()
            rv.scrollBy(0, 100000)
            waitFor("the second page") { screen.adapter.data.size == 11 }
            assertEquals(listOf("明前龙井", "白毫银针", "清香白酒") + extra, screen.adapter.data.map { it.productName })
        } finally {
            CatalogueFixtures.remove(930)
        }
    }

    @Test
    fun cartButtonOpensSheetWithCartLinesWhoseSettleOpensCheckout() {
        val me = AppBackend.loginAs("13700000323").userInfo!!.userId
        runBlocking { MallRepository(RuntimeEnvironment.getApplication()).addToCart(me, 9001, 9101, 9111, 2, 1) }
        val screen = Robolectric.buildActivity(MallSpiritProductPurchaseActivity::class.java).setup().get()
        (screen.findViewById<View>(com.ixrivel.R.id.iv_title_cart)!!.parent as View).performClick()
        waitFor("the cart sheet's lines") {
            (screen.supportFragmentManager.findFragmentByTag("SpiritCartSheet") as SpiritCartSheet?)?.items?.size == 1
        }
        val sheet = screen.supportFragmentManager.findFragmentByTag("SpiritCartSheet") as SpiritCartSheet
        assertEquals(2, sheet.items.single().quantity)
        assertEquals(1, sheet.binding.rvCartItems.adapter!!.itemCount)
        pointRouterAt(screen.application)
        sheet.binding.confirmButton.performClick()
        val checkout = nextStarted()
        assertEquals(MallConfirmOrderActivity::class.java.name, checkout.component?.className)
        val store = Gson().fromJson(checkout.getStringExtra("checkout_payload"), CheckoutSelectionPayload::class.java).stores.single()
        assertEquals(Triple("9001", 9101L, 2), store.products.single().let { Triple(store.storeId, it.productId, it.quantity) })
    }

    /** Unticking a selected line in the cart sheet unchecks it on the server, so the row stays unticked. */
    @Test
    fun untickingALineInTheCartSheetUnchecksItOnTheServer() {
        val me = AppBackend.loginAs("13700000324").userInfo!!.userId
        val repo = MallRepository(RuntimeEnvironment.getApplication())
        runBlocking { repo.addToCart(me, 9001, 9101, 9111, 1, 1) }
        val screen = Robolectric.buildActivity(MallSpiritProductPurchaseActivity::class.java).setup().get()
        (screen.findViewById<View>(com.ixrivel.R.id.iv_title_cart)!!.parent as View).performClick()
        waitFor("the cart sheet's lines") {
            (screen.supportFragmentManager.findFragmentByTag("SpiritCartSheet") as SpiritCartSheet?)?.items?.size == 1
        }
        val sheet = screen.supportFragmentManager.findFragmentByTag("SpiritCartSheet") as SpiritCartSheet
        assertEquals(MallCartProductCheckKind.SELECTED, sheet.items.single().productCheckKind)
        val row = sheet.binding.rvCartItems.layOut().findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<View>(com.ixrivel.R.id.iv_spirit_cart_check)!!.performClick()
        waitFor("the line unchecked on the server") {
            runBlocking { (repo.fetchCartList(me.toString(), 2) as Resource.Success).data }.shopGroups.single().items.single().checked == false
        }
        assertEquals(MallCartProductCheckKind.UNSELECTED, sheet.items.single().productCheckKind)
    }
}
