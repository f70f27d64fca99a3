package com.ixrivel.feature.mall.ui.spirit

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import app.base.ShareSheetDialog
import app.mall.repository.MallRepository
import com.ixrivel.core.model.Resource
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
import stubserver.AppBackend
import stubserver.SpiritOrderFixtures
import stubserver.shows
import stubserver.toastText
import stubserver.waitFor
import stubserver.layOut

/** A spirit's order detail: a dispatched order shows pending acceptance, and the bottom bar's accept takes it. */
@RunWith(RobolectricTestRunner::class)
class MallSpiritOrderDetailActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun dispatchedOrderIsAcceptedFromItsDetail() {
        val orderNo = SpiritOrderFixtures.placeOrder("13700000821")
        SpiritOrderFixtures.dispatch(orderNo, "13700000822")
        // The spirit has already ticked "don't show again" on the accept safety tip.
        MallSpiritAcceptSafetyTipPrefs.setSkipTip(RuntimeEnvironment.getApplication())

        val intent = Intent(RuntimeEnvironment.getApplication(), MallSpiritOrderDetailActivity::class.java).putExtra("order_no", orderNo)
        val screen = Robolectric.buildActivity(MallSpiritOrderDetailActivity::class.java, intent).setup().get()
        waitFor("the pending order") { screen.binding.tvOrderNo.text.toString() == orderNo && screen.binding.btnAccept.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, screen.binding.btnReject.visibility)
        // the order tip, call and navigate icons show
        screen.window.decorView.layOut()
        assertTrue(with(screen.binding) { listOf(btnOrderTip, btnCall, btnNavigate) }.all { it.shows() })
        assertEquals(listOf("复制", "联系买家", "拒单"), with(screen.binding) { listOf(btnCopyOrderNo, btnContact, btnReject) }.map { it.text.toString() })

        screen.binding.btnAccept.performClick()
        waitFor("the accepted order") { screen.viewModel.ui.value.detail?.orderStatus == 4 }
        waitFor("the ship action") { screen.binding.btnAccept.text == screen.getString(com.ixrivel.feature.mall.R.string.mall_spirit_detail_btn_ship) }
    }

    @Test
    fun securityGuardSharedToWeChatWithoutWeChatSaysSo() {
        val orderNo = SpiritOrderFixtures.placeOrder("13700000831")
        SpiritOrderFixtures.dispatch(orderNo, "13700000832")
        runBlocking {
            val repo = MallRepository(RuntimeEnvironment.getApplication())
            repo.acceptSpiritOrder(orderNo)
            repo.shipSpiritOrder(orderNo)
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), MallSpiritOrderDetailActivity::class.java).putExtra("order_no", orderNo)
        val screen = Robolectric.buildActivity(MallSpiritOrderDetailActivity::class.java, intent).setup().get()
        waitFor("the shipped order") { screen.viewModel.ui.value.detail?.orderStatus == 5 }

        // What the guard prompt's confirm runs; the guard token opens the share sheet, whose second row is WeChat.
        screen.viewModel.startSecurityGuard()
        waitFor("the share sheet") { screen.supportFragmentManager.findFragmentByTag("CoreShareSheetDialog") != null }
        val sheet = screen.supportFragmentManager.findFragmentByTag("CoreShareSheetDialog") as ShareSheetDialog
        (sheet.binding.layoutChannels as LinearLayout).getChildAt(1).performClick()
        val notInstalled = screen.getString(com.ixrivel.core.share.R.string.core_inapp_share_wechat_not_installed)
        waitFor("the WeChat answer") { toastText() == notInstalled }
    }

    /** What the reject dialog's confirm runs: the order reads as rejected, with the spirit's reason. */
    @Test
    fun rejectedOrderShowsItsReason() {
        val orderNo = SpiritOrderFixtures.placeOrder("13700001851")
        SpiritOrderFixtures.dispatch(orderNo, "13700001852")
        val intent = Intent(RuntimeEnvironment.getApplication(), MallSpiritOrderDetailActivity::class.java).putExtra("order_no", orderNo)
        val screen = Robolectric.buildActivity(MallSpiritOrderDetailActivity::class.java, intent).setup().get()
        waitFor("the pending order") { screen.viewModel.ui.value.detail?.orderStatus == 1 }

        screen.viewModel.rejectOrder("今日缺货")
        waitFor("the rejected order") { screen.viewModel.ui.value.detail?.orderStatus == 2 }
        assertEquals("今日缺货", screen.binding.tvRejectReason.text.toString())
    }

    /** The buyer asks for a refund of an accepted order; the spirit's detail shows it, and its approve (the dialog's confirm) refunds it. */
    @Test
    fun buyersRefundIsApprovedFromItsDetail() {
        val orderNo = SpiritOrderFixtures.placeOrder("13700001841")
        val repo = MallRepository(RuntimeEnvironment.getApplication())
        SpiritOrderFixtures.dispatch(orderNo, "13700001842")
        runBlocking { repo.acceptSpiritOrder(orderNo) }
        AppBackend.loginAs("13700001841")
        assertTrue(runBlocking { repo.applySpiritRefund(orderNo, "不想要了") } is Resource.Success)

        AppBackend.loginAs("13700001842")
        val intent = Intent(RuntimeEnvironment.getApplication(), MallSpiritOrderDetailActivity::class.java).putExtra("order_no", orderNo)
        val screen = Robolectric.buildActivity(MallSpiritOrderDetailActivity::class.java, intent).setup().get()
        waitFor("the refunding order") { screen.binding.tvRefundApplyReason.text.contains("不想要了") }
        screen.viewModel.approveRefund()
        waitFor("the refunded order") { screen.viewModel.ui.value.detail?.refundStatus == 2 }
    }
}
