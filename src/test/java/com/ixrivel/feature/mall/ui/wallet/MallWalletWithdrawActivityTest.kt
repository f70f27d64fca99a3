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
import stubserver.waitFor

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
}
