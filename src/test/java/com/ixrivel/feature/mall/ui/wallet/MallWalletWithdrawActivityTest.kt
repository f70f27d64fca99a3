package com.ixrivel.feature.mall.ui.wallet

import app.mall.repository.WalletRepository
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.WalletAddCardRequest
import com.ixrivel.feature.mall.data.WalletCardData
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import mall.wallet.ui.UnbindAccountDialogFragment
import stubserver.AppBackend
import stubserver.toastText
import stubserver.submitRealName
import stubserver.waitFor
import android.view.View
import com.ixrivel.feature.user.ui.realnameauth.UserRealNameAuthActivity
import org.robolectric.RuntimeEnvironment
import stubserver.layOut
import stubserver.nextStarted
import stubserver.pointRouterAt
import stubserver.texts
import uni.UNI8C317FA.ixrivel.R

/**
 * The withdraw screen against the backend stand-in: with 100.00 settled and a bank card bound, withdrawing 30 books a
 * pending withdrawal on the server, leaves 70.00 available and closes the form.
 */
@RunWith(RobolectricTestRunner::class)
class MallWalletWithdrawActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun withdrawalIsBookedAndHoldsItsAmount() {
        val me = AppBackend.loginAs("13800000783").userInfo!!.userId.toString()
        AppBackend.post("/stub/wallet/transactions/add", JSONObject().put("userId", me).put("direction", 1).put("amount", 100.0).toString())
        val repo = WalletRepository()
        runBlocking { repo.addWalletCard(WalletAddCardRequest(WalletCardData.TYPE_BANK, "6222020200001234", "工商银行")) }

        val controller = Robolectric.buildActivity(MallWalletWithdrawActivity::class.java).setup()
        val screen = controller.get()
        waitFor("the balance and the card") { screen.viewModel.ui.value.hasAccount && screen.viewModel.ui.value.availableAmount == 100.0 }
        assertEquals("工商银行", screen.binding.tvAccountTitle.text.toString())

        screen.binding.etAmount.setText("30")
        screen.binding.btnSubmit.performClick()
        waitFor("the form closed") { screen.isFinishing }
        val check = runBlocking { repo.getWithdrawCheck() } as Resource.Success
        assertEquals(70.0, check.data.availableBalance, 0.001)
        val records = (runBlocking { repo.getTransactions(0, 2, null, 1, 20) } as Resource.Success).data.records
        assertTrue(records.single().amount == 30.0 && records.single().status == 0)
    }

    @Test
    fun longPressOnTheAccountUnbindsIt() {
        AppBackend.loginAs("13800000794")
        val repo = WalletRepository()
        runBlocking { repo.addWalletCard(WalletAddCardRequest(WalletCardData.TYPE_BANK, "6222020200005678", "工商银行")) }
        val screen = Robolectric.buildActivity(MallWalletWithdrawActivity::class.java).setup().get()
        waitFor("the card") { screen.viewModel.ui.value.hasAccount }

        screen.binding.rowAccount.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        (screen.supportFragmentManager.findFragmentByTag("unbind_account") as UnbindAccountDialogFragment).binding.tvConfirm.performClick()
        waitFor("the card unbound") { !screen.viewModel.ui.value.hasAccount && toastText() == "已解绑" }
        assertTrue((runBlocking { repo.getWithdrawCards() } as Resource.Success).data.isEmpty())
    }

    /** From the wallet home: withdraw, bind an Alipay account from the account sheet once the real name is verified (the row shows it), withdraw to it; the result and the detail show it. */
    @Test
    fun alipayBoundFromTheSheetIsWithdrawnToAndListed() {
        val phone = "13800000796"
        val me = AppBackend.loginAs(phone).userInfo!!.userId.toString()
        AppBackend.post("/stub/realname/identity", "{\"realName\":\"赵六\",\"idCardNo\":\"110101199003075678\",\"mobile\":\"$phone\"}")
        Robolectric.buildActivity(UserRealNameAuthActivity::class.java).setup().get().submitRealName("赵六", "110101199003075678", phone)
        AppBackend.post("/stub/wallet/transactions/add", JSONObject().put("userId", me).put("direction", 1).put("amount", 100.0).toString())
        pointRouterAt(RuntimeEnvironment.getApplication())

        Robolectric.buildActivity(MallWalletActivity::class.java).setup().get().binding.btnWithdraw.performClick()
        val form = Robolectric.buildActivity(MallWalletWithdrawActivity::class.java, nextStarted()).setup()
        form.get().binding.rowAccount.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        form.get().supportFragmentManager.findFragmentByTag("withdraw_account")!!.requireView().findViewById<View>(R.id.alipayOption)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        val add = Robolectric.buildActivity(MallWalletAddAlipayActivity::class.java, nextStarted()).setup().get()
        waitFor("the verified name") { add.prefillViewModel.ui.value.ready }
        add.binding.accountInput.setText(phone)
        add.binding.submitButton.performClick()
        waitFor("the account bound") { add.isFinishing }
        form.pause().stop().restart().start().resume()
        waitFor("the account") { form.get().viewModel.ui.value.hasAccount }
        assertEquals("*六", form.get().binding.tvAccountTitle.text.toString())
        form.get().binding.etAmount.setText("30")
        form.get().binding.btnSubmit.performClick()
        waitFor("the form closed") { form.get().isFinishing }
        val result = Robolectric.buildActivity(MallWalletWithdrawResultActivity::class.java, nextStarted()).setup().get()
        assertEquals("预计 1-3 个工作日到账", result.binding.statusDesc.text.toString())

        val detail = Robolectric.buildActivity(MallWalletDetailActivity::class.java).setup().get()
        waitFor("the records") { detail.adapter.data.singleOrNull()?.records?.size == 2 }
        val shown = detail.binding.rvWalletDetail.layOut().texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("提现（处理中）", "-30.00", "订单收益", "+100.00")))
    }
}
