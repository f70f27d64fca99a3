package com.ixrivel.feature.mall.ui.spirit

import android.view.View
import app.base.ConfirmDialog
import app.mall.repository.MallRepository
import com.ixrivel.R
import com.ixrivel.feature.mall.data.local.MallSpiritAcceptSafetyTipPrefs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.layOut
import stubserver.pointRouterAt
import stubserver.AppBackend
import stubserver.SpiritOrderFixtures
import stubserver.waitFor
import stubserver.nextStarted

/** A spirit's order list: an order dispatched to the spirit shows pending acceptance, and its card's accept takes it. */
@RunWith(RobolectricTestRunner::class)
class MallSpiritOrderListActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    /** [buyer]'s order, dispatched to [spiritPhone]'s approved spirit, who is then the one signed in. */
    private fun dispatchedOrder(buyer: String, spiritPhone: String): String =
        SpiritOrderFixtures.placeOrder(buyer).also { SpiritOrderFixtures.dispatch(it, spiritPhone) }

    @Test
    fun dispatchedOrderShowsAndIsAccepted() {
        val orderNo = dispatchedOrder("13700000811", "13700000812")

        val screen = Robolectric.buildActivity(MallSpiritOrderListActivity::class.java).setup().get()
        waitFor("the dispatched order") { screen.adapter.data.singleOrNull()?.orderStatus == 1 }
        assertEquals(orderNo, screen.adapter.data.single().orderNo)

        val list = screen.binding.rvOrders
        waitFor("its card") {
            list.layOut()
            list.findViewHolderForAdapterPosition(0) != null
        }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_primary)!!.performClick()
        waitFor("the accepted order") { screen.adapter.data.singleOrNull()?.orderStatus == 4 }
    }

    /** A status chip (through MallActionClickListener) reloads the list filtered by that status at the stand-in. */
    @Test
    fun statusChipFiltersTheList() {
        val orderNo = dispatchedOrder("13700001321", "13700001322")

        val screen = Robolectric.buildActivity(MallSpiritOrderListActivity::class.java).setup().get()
        val settled = { screen.viewModel.ui.value.firstScreenSettled }
        waitFor("the dispatched order") { settled() && screen.adapter.data.singleOrNull()?.orderNo == orderNo }
        val chips = screen.binding.layoutOrderStatusChips
        chips.getChildAt(4).performClick()
        waitFor("no completed orders") { settled() && screen.adapter.data.isEmpty() }
        chips.getChildAt(1).performClick()
        waitFor("the pending order again") { screen.adapter.data.singleOrNull()?.orderNo == orderNo }
    }

    /** Tapping a card opens that order's detail (OrderListActionHandler kind 5); what the detail does there the list shows when it comes back. */
    @Test
    fun aCardOpensItsDetail() {
        val orderNo = dispatchedOrder("13700001341", "13700001342")
        val app = RuntimeEnvironment.getApplication()
        pointRouterAt(app)

        val controller = Robolectric.buildActivity(MallSpiritOrderListActivity::class.java).setup()
        val screen = controller.get()
        waitFor("the dispatched order") { screen.adapter.data.singleOrNull()?.orderNo == orderNo }
        val list = screen.binding.rvOrders
        waitFor("its card") {
            list.layOut()
            list.findViewHolderForAdapterPosition(0) != null
        }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("the detail route") { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MallSpiritOrderDetailActivity::class.java.name, next.component?.className)
        assertEquals(orderNo, next.getStringExtra("order_no"))

        // Accepted there, the order reads accepted when the list comes back (OrderListChangeEvent).
        MallSpiritAcceptSafetyTipPrefs.setSkipTip(app)
        controller.pause()
        val detail = Robolectric.buildActivity(MallSpiritOrderDetailActivity::class.java, next).setup().get()
        waitFor("the pending detail") { detail.viewModel.ui.value.detail?.orderStatus == 1 }
        detail.binding.btnAccept.performClick()
        waitFor("the accepted detail") { detail.viewModel.ui.value.detail?.orderStatus == 4 }
        controller.resume()
        waitFor("the list reloaded") { screen.adapter.data.singleOrNull()?.orderStatus == 4 }
    }

    /** An accepted order's card ships it (OrderListActionHandler kind 8); the shipped card's contact opens the buyer's chat (kind 10), its deliver confirms and delivers it (kind 9). */
    @Test
    fun aCardShipsContactsAndDelivers() {
        val orderNo = dispatchedOrder("13700001361", "13700001362")
        runBlocking { MallRepository(RuntimeEnvironment.getApplication()).acceptSpiritOrder(orderNo) }

        val screen = Robolectric.buildActivity(MallSpiritOrderListActivity::class.java).setup().get()
        val card = { status: Int ->
            waitFor("the order in status $status") { screen.adapter.data.singleOrNull()?.orderStatus == status && screen.binding.rvOrders.layOut().findViewHolderForAdapterPosition(0) != null }
            screen.binding.rvOrders.findViewHolderForAdapterPosition(0)!!.itemView
        }
        card(4).findViewById<View>(R.id.btn_primary)!!.performClick()
        val shipped = card(5)
        // Its contact opens the chat with the buyer (kind 10).
        pointRouterAt(RuntimeEnvironment.getApplication())
        shipped.findViewById<View>(R.id.btn_contact)!!.performClick()
        assertTrue(nextStarted().getStringExtra("conversationId")!!.contains(screen.adapter.data.single().buyerUserId!!))
        card(5).findViewById<View>(R.id.btn_primary)!!.performClick()
        val confirm = { screen.supportFragmentManager.findFragmentByTag("MallSpiritDeliverConfirm") as ConfirmDialog? }
        waitFor("the deliver confirm") { confirm() != null }
        confirm()!!.binding.btnConfirm.performClick()
        card(6)
    }
}
