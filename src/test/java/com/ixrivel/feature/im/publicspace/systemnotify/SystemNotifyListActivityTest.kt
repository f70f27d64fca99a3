package com.ixrivel.feature.im.publicspace.systemnotify

import app.ui.binding2.ItemSystemNotifyBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrivel.core.common.BaseQuickAdapter
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.pointRouterAt
import stubserver.AppBackend
import stubserver.SpiritOrderFixtures
import stubserver.waitFor
import stubserver.nextStarted
import stubserver.openRoute
import app.mall.repository.MallRepository
import com.ixrivel.feature.mall.ui.order.MallOrderDetailActivity
import com.ixrivel.feature.mall.ui.spirit.MallSpiritOrderDetailActivity
import kotlinx.coroutines.runBlocking

/** The system notices screen, opened by its route, lists the notice the stand-in filed when the user's spirit application was approved. */
@RunWith(RobolectricTestRunner::class)
class SystemNotifyListActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun listsTheApprovalNotice() {
        val me = AppBackend.loginAs("13900001923").userInfo!!.userId
        AppBackend.post("/stub/crm/spirit/approve", "{\"userId\":\"$me\"}")

        val app = RuntimeEnvironment.getApplication()
        pointRouterAt(app)
        ARouter.getInstance().build("/im/system_notify_list_activity").navigation()
        waitFor("the route to start the screen") { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SystemNotifyListActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(SystemNotifyListActivity::class.java, intent).setup()
        val screen = controller.get()

        waitFor("the approval notice") { screen.adapter.data.any { it.templateCode == "E01_VERIFY_RESULT" } }
        val row = screen.binding.rvList.findViewHolderForAdapterPosition(0) as BaseQuickAdapter.BaseViewHolder<*>
        assertEquals("精灵申请审核通过", (row.binding as ItemSystemNotifyBinding).tvTitle.text.toString())
        // Each row's detail fetch may still be running; closing the screen stops its collectors, so no late relayout
        // lands in the next test's setup.
        controller.pause().stop().destroy()
    }

    /** A dispatched order's notice opens the spirit's order detail; the accepted notice opens the buyer's, each showing that order. */
    @Test
    fun orderNoticesOpenTheirOrderDetail() {
        val orderNo = SpiritOrderFixtures.placeOrder("13900003801")
        val spirit = SpiritOrderFixtures.dispatch(orderNo, "13900003802")
        val spiritSide = Robolectric.buildActivity(MallSpiritOrderDetailActivity::class.java, openNotice("C08_SPIRIT_NEW_ORDER_WAIT_ACCEPT")).setup().get()
        waitFor("the spirit's order") { spiritSide.viewModel.ui.value.detail?.orderNo == orderNo }
        runBlocking { MallRepository(RuntimeEnvironment.getApplication()).acceptSpiritOrder(orderNo) }
        AppBackend.loginAs("13900003801")
        val buyerSide = Robolectric.buildActivity(MallOrderDetailActivity::class.java, openNotice("C04_SPIRIT_ACCEPTED")).setup().get()
        waitFor("the buyer's order") { buyerSide.viewModel.ui.value.detail?.orderNo == orderNo }
    }

    /** Scrolling to the end of more than a page of notices keeps the first page on top and adds the older page after it. */
    @Test
    fun scrollingToTheEndAddsTheOlderPageAfterTheFirst() {
        val orderNo = SpiritOrderFixtures.placeOrder("13900003901")
        val spirit = SpiritOrderFixtures.dispatch(orderNo, "13900003902")
        repeat(20) { AppBackend.post("/stub/trade/order/spirit/dispatch", "{\"orderNo\":\"$orderNo\",\"spiritUserId\":\"$spirit\"}") }
        val controller = Robolectric.buildActivity(SystemNotifyListActivity::class.java, openRoute("/im/system_notify_list_activity")).setup()
        val screen = controller.get()
        waitFor("the first page") { screen.adapter.data.size >= 20 }
        waitFor("the second page") {
            screen.binding.rvList.scrollToPosition(screen.adapter.itemCount - 1)
            screen.adapter.data.size == 22
        }
        val ids = screen.adapter.data.map { it.id }
        assertEquals(ids.sortedDescending(), ids)
        assertEquals("E01_VERIFY_RESULT", screen.adapter.data.last().templateCode)
        controller.pause().stop().destroy()
    }

    private fun openNotice(code: String): android.content.Intent {
        val screen = Robolectric.buildActivity(SystemNotifyListActivity::class.java, openRoute("/im/system_notify_list_activity")).setup().get()
        waitFor("the $code notice") { screen.adapter.data.any { it.templateCode == code } }
        val at = screen.adapter.data.indexOfFirst { it.templateCode == code }
        ((screen.binding.rvList.findViewHolderForAdapterPosition(at) as BaseQuickAdapter.BaseViewHolder<*>).binding as ItemSystemNotifyBinding).layoutViewDetail.performClick()
        return nextStarted()
    }
}
