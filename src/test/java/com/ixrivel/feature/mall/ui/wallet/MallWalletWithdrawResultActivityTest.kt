package com.ixrivel.feature.mall.ui.wallet

import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.pointRouterAt
import stubserver.waitFor

/** The withdrawal result page, opened by its route with the processing hint, shows the hint and back leads to the wallet. */
@RunWith(RobolectricTestRunner::class)
class MallWalletWithdrawResultActivityTest {
    @Test
    fun showsTheHintAndBackOpensTheWallet() {
        val app = RuntimeEnvironment.getApplication()
        pointRouterAt(app)
        ARouter.getInstance().build("/mall/wallet/withdraw_result")
            .withString("wallet_withdraw_processing_hint", "预计2小时内到账").navigation()
        waitFor("the route to start the screen") { shadowOf(app).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(MallWalletWithdrawResultActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("预计2小时内到账", screen.binding.statusDesc.text.toString())

        screen.onBackPressedDispatcher.onBackPressed()
        waitFor("the wallet") { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(MallWalletActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }
}
