package com.ixrivel.feature.mall.ui.wallet

import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.waitFor

/** The wallet home against the backend stand-in: balances and latest entries from what the settlement booked. */
@RunWith(RobolectricTestRunner::class)
class MallWalletActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun showsBalancesAndLatestEntries() {
        val me = AppBackend.loginAs("13800000791").userInfo!!.userId
        AppBackend.post("/stub/wallet/transactions/add", "{\"userId\":\"$me\",\"direction\":1,\"amount\":30.0,\"bizTypeText\":\"订单收入\"}")
        AppBackend.post("/stub/wallet/transactions/add", "{\"userId\":\"$me\",\"direction\":1,\"amount\":12.5,\"bizTypeText\":\"订单收入\",\"status\":0}")

        val screen = Robolectric.buildActivity(MallWalletActivity::class.java).setup().get()
        waitFor("the wallet") { screen.viewModel.ui.value.records.size == 2 }
        val summary = screen.viewModel.ui.value.summary
        assertEquals(listOf(42.5, 12.5, 30.0), listOf(summary.totalAmount, summary.pendingAmount, summary.withdrawableAmount))
    }
}
