package com.ixrivel.feature.mall.ui.spirit

import android.view.View
import app.mall.spirit.FreightTypeSheet
import app.mall.spirit.StockQuantitySheet
import com.ixrivel.feature.mall.model.SpiritProductFreightType
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.waitFor

/** A spirit's inventory against the backend stand-in: its stocked products are listed, the stock sheet sets one's stock on confirm and the freight sheet makes one free. */
@RunWith(RobolectricTestRunner::class)
class MallSpiritInventoryActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun listsStockLowersItAndSetsFreight() {
        val me = AppBackend.loginAs("13700000322").userInfo!!.userId
        AppBackend.post("/stub/crm/spirit/approve", "{\"userId\":\"$me\"}")
        AppBackend.post("/stub/crm/spirit/inventory/add", "{\"userId\":\"$me\",\"productId\":9101,\"quantity\":5}")
        AppBackend.post("/stub/crm/spirit/inventory/add", "{\"userId\":\"$me\",\"productId\":9201,\"quantity\":3}")

        val screen = Robolectric.buildActivity(MallSpiritInventoryActivity::class.java).setup().get()
        waitFor("the inventory") { screen.adapter.data.size == 2 }
        assertEquals(listOf("明前龙井" to 5, "清香白酒" to 3), screen.adapter.data.map { it.productName to it.stockQty })

        val rv = screen.binding.rvInventory
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(com.ixrivel.R.id.btn_inventory_primary)!!.performClick()
        waitFor("the stock sheet") { screen.supportFragmentManager.findFragmentByTag("MallSpiritInventoryStock") != null }
        val sheet = screen.supportFragmentManager.findFragmentByTag("MallSpiritInventoryStock") as StockQuantitySheet
        sheet.binding.btnMinus.performClick()
        sheet.binding.btnConfirm.performClick()
        waitFor("the lowered stock") { screen.viewModel.ui.value.list.first().stockQty == 4 }

        waitFor("the row") { rv.layout(0, 0, 1080, 1920); rv.findViewHolderForAdapterPosition(0) != null }
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(com.ixrivel.R.id.btn_inventory_freight)!!.performClick()
        waitFor("the freight sheet") { screen.supportFragmentManager.findFragmentByTag("MallSpiritInventoryFreight") != null }
        (screen.supportFragmentManager.findFragmentByTag("MallSpiritInventoryFreight") as FreightTypeSheet).binding.layoutOptionFree.performClick()
        waitFor("the free freight") { screen.viewModel.ui.value.freightByShowcaseItemId.values.singleOrNull() == SpiritProductFreightType.FREE }
    }

    @Test
    fun stockSheetSetsOnlyTheConfirmedQuantity() {
        val me = AppBackend.loginAs("13700000325").userInfo!!.userId
        AppBackend.post("/stub/crm/spirit/approve", "{\"userId\":\"$me\"}")
        AppBackend.post("/stub/crm/spirit/inventory/add", "{\"userId\":\"$me\",\"productId\":9101,\"quantity\":5}")

        val screen = Robolectric.buildActivity(MallSpiritInventoryActivity::class.java).setup().get()
        waitFor("the inventory") { screen.adapter.data.size == 1 }
        val rv = screen.binding.rvInventory
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(com.ixrivel.R.id.btn_inventory_primary)!!.performClick()
        waitFor("the stock sheet") { screen.supportFragmentManager.findFragmentByTag("MallSpiritInventoryStock") != null }
        val sheet = screen.supportFragmentManager.findFragmentByTag("MallSpiritInventoryStock") as StockQuantitySheet
        // Clearing the field on the way to typing 2 is not a quantity; only confirm sets the stock.
        sheet.binding.etQty.setText("")
        sheet.binding.etQty.setText("2")
        sheet.binding.btnConfirm.performClick()
        waitFor("the stock set to 2") { screen.viewModel.ui.value.list.first().stockQty == 2 }
    }
}
