package com.ixrivel.feature.mall.ui.wallet

import com.ixrivel.feature.mall.data.WalletRecordType
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.AppBackend
import stubserver.layOut
import stubserver.openRoute
import stubserver.waitFor

/**
 * The wallet detail against the backend stand-in: entries the settlement back office booked for the signed-in user
 * are listed by month, newest month first; the income tab lists only the income.
 */
@RunWith(RobolectricTestRunner::class)
class MallWalletDetailActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    /** The back office's booking call on the stand-in (not an app endpoint). */
    private fun book(entry: JSONObject) {
        AppBackend.post("/stub/wallet/transactions/add", entry.toString())
    }

    @Test
    fun bookedEntriesAreListedByMonthAndTab() {
        val me = AppBackend.loginAs("13800000782").userInfo!!.userId.toString()
        book(JSONObject().put("userId", me).put("direction", 1).put("amount", 88.5).put("bizTypeText", "订单收入").put("createTime", "2026-11-03 10:00:00"))
        book(JSONObject().put("userId", me).put("direction", 2).put("amount", 50.0).put("bizTypeText", "提现").put("createTime", "2026-12-01 09:30:00"))

        val screen = Robolectric.buildActivity(MallWalletDetailActivity::class.java).setup().get()
        waitFor("the booked entries") { screen.adapter.data.size == 2 }
        assertEquals(listOf(listOf(WalletRecordType.WITHDRAW), listOf(WalletRecordType.ORDER_INCOME)),
            screen.adapter.data.map { g -> g.records.map { it.type } })
        // The list below the title bar has room for its rows (a bar as tall as the screen left it 0 high).
        screen.window.decorView.layOut()
        assertTrue(screen.binding.rvWalletDetail.childCount > 0)

        screen.binding.tabIncome.performClick()
        waitFor("the income only") { screen.adapter.data.size == 1 && screen.viewModel.ui.value.firstScreenSettled }
        assertEquals(88.5, screen.adapter.data.single().records.single().amount, 0.001)
    }

    /** A screen tall enough for the first page's 20 rows, so they fit the list: the next page loads with no scroll. */
    @Test
    @Config(qualifiers = "h4000dp")
    fun aFirstPageThatFitsTheScreenLoadsTheNext() {
        val me = AppBackend.loginAs("13800000785").userInfo!!.userId.toString()
        repeat(21) { day -> book(JSONObject().put("userId", me).put("direction", 1).put("amount", 10.0).put("bizTypeText", "订单收入").put("createTime", "2026-10-%02d 10:00:00".format(day + 1))) }

        val screen = Robolectric.buildActivity(MallWalletDetailActivity::class.java, openRoute("/mall/wallet/detail")).setup().get()
        waitFor("both pages") { screen.adapter.data.sumOf { it.records.size } == 21 }
    }
}
