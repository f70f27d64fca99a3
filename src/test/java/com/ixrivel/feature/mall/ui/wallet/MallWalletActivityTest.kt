package com.ixrivel.feature.mall.ui.wallet

import android.content.Intent
import android.os.Looper
import app.util3.PrivacyConsentUtil
import com.ixrivel.app.MainActivity
import com.ixrivel.feature.user.ui.mine.MineFragment
import com.ixrivel.feature.user.ui.realnameauth.UserRealNameAuthActivity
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
import stubserver.nextStarted
import stubserver.toastText
import stubserver.submitRealName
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

    /** The mine tab's wallet entry sends an unverified user to the real-name check; once it passes, the profile says so and the entry opens the wallet. */
    @Test
    fun mineEntryOpensTheWalletOnceTheRealNameIsVerified() {
        val phone = "13800000795"
        PrivacyConsentUtil.acceptPolicy()
        AppBackend.loginAs(phone)
        AppBackend.post("/stub/realname/identity", "{\"realName\":\"王五\",\"idCardNo\":\"110101199003071234\",\"mobile\":\"$phone\"}")
        pointRouterAt(RuntimeEnvironment.getApplication())
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("select_tab_path", "/user/mine")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val entry = (main.get().supportFragmentManager.findFragmentByTag("/user/mine") as MineFragment).binding.layoutMineHeader.quickRelease
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit // the startup splash
        entry.performClick()
        assertEquals("请先完成实名认证", toastText())
        Robolectric.buildActivity(UserRealNameAuthActivity::class.java, nextStarted()).setup().get().submitRealName("王五", "110101199003071234", phone)

        main.pause()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        main.resume()
        waitFor("the profile reloaded") { app.util3.AuthSession.isRealNameVerified() }
        shadowOf(Looper.getMainLooper()).idle()
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit // the splash on return
        entry.performClick()
        assertEquals(MallWalletActivity::class.java.name, nextStarted().component!!.className)
    }
}
