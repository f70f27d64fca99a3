package com.ixrivel.feature.mall.ui.wallet

import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.waitFor

/** The withdrawal rules page shows the limits the stand-in's withdrawals enforce. */
@RunWith(RobolectricTestRunner::class)
class MallWalletWithdrawRulesActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun showsTheWithdrawalLimits() {
        AppBackend.loginAs("13800000792")
        val screen = Robolectric.buildActivity(MallWalletWithdrawRulesActivity::class.java).setup().get()
        waitFor("the rules") { screen.viewModel.ui.value.loaded }
        assertTrue(screen.viewModel.ui.value.contentHtml, screen.viewModel.ui.value.contentHtml.contains("每日最多提现 3 次"))
    }
}
