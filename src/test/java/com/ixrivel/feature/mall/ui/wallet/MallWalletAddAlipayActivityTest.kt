package com.ixrivel.feature.mall.ui.wallet

import app.mall.repository.WalletRepository
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.user.ui.realnameauth.UserRealNameAuthActivity
import kotlinx.coroutines.runBlocking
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
import stubserver.clickRow
import stubserver.submitRealName
import stubserver.waitFor

/**
 * The add-Alipay screen, opened by its route once the user's real name passed the app's real-name check (the
 * identity service, which only the stand-in's own hook stands for, knows the three elements), binds the typed account.
 */
@RunWith(RobolectricTestRunner::class)
class MallWalletAddAlipayActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun alipayAccountIsBoundOnceTheRealNameIsVerified() {
        val phone = "13900002213"
        AppBackend.loginAs(phone)
        AppBackend.post("/stub/realname/identity", "{\"realName\":\"李四\",\"idCardNo\":\"110101199003074514\",\"mobile\":\"$phone\"}")
        Robolectric.buildActivity(UserRealNameAuthActivity::class.java).setup().get().submitRealName("李四", "110101199003074514", phone)

        val app = RuntimeEnvironment.getApplication()
        pointRouterAt(app)
        ARouter.getInstance().build("/mall/wallet/add_alipay").navigation()
        waitFor("the route to start the screen") { shadowOf(app).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(MallWalletAddAlipayActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor("the verified real name") { screen.prefillViewModel.ui.value.ready }
        assertEquals("李四", screen.prefillViewModel.ui.value.realName)

        screen.binding.accountInput.setText(phone)
        screen.window.decorView.clickRow("确认绑定")
        waitFor("the account bound") { screen.isFinishing }
        val card = (runBlocking { WalletRepository().getWithdrawCards() } as Resource.Success).data.single()
        assertEquals(2, card.cardType)
        assertEquals("**** 2213", card.cardNumberMasked)
    }
}
