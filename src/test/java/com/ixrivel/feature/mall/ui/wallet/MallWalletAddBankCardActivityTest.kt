package com.ixrivel.feature.mall.ui.wallet

import android.os.Looper
import com.ixrivel.feature.user.ui.realnameauth.UserRealNameAuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend
import stubserver.submitRealName
import stubserver.waitFor

/**
 * The add-bank-card screen against the backend stand-in: a typed card number is grouped by four as it
 * is typed, a picked bank shows in its row, and confirm stays off while the account's real name is not
 * verified (the stand-in serves no real-name check, so the prefill does not come back verified); once the
 * real name is verified (the identity filed through the stand-in's own call), it fills the holder and the ID card.
 */
@RunWith(RobolectricTestRunner::class)
class MallWalletAddBankCardActivityTest {

    companion object {
        /** The stand-in starts (and the app is pointed at it) before the Application builds its network client. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun cardNumberIsGroupedAndConfirmWaitsForVerifiedRealName() {
        AppBackend.loginAs("13700000611")
        val screen = Robolectric.buildActivity(MallWalletAddBankCardActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        waitFor("the real-name prefill") { !screen.prefillViewModel.ui.value.loading }

        screen.binding.etCardNo.setText("6222021234567890123")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("6222 0212 3456 7890 123", screen.binding.etCardNo.text.toString())

        screen.binding.etCardholderName.setText("张三")
        screen.binding.etCvv.setText("13700000611")
        screen.applySelectedBank("工商银行")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("工商银行", screen.binding.tvBankName.text.toString())
        assertFalse(screen.prefillViewModel.ui.value.ready)
        assertFalse(screen.binding.btnConfirm.isEnabled)
    }

    /** A verified real name fills the holder's name and the masked ID-card number. */
    @Test
    fun verifiedRealNameFillsTheHolderAndIdCard() {
        val phone = "13700000614"
        AppBackend.loginAs(phone)
        AppBackend.post("/stub/realname/identity", "{\"realName\":\"李四\",\"idCardNo\":\"110101199003074514\",\"mobile\":\"$phone\"}")
        Robolectric.buildActivity(UserRealNameAuthActivity::class.java).setup().get().submitRealName("李四", "110101199003074514", phone)
        val screen = Robolectric.buildActivity(MallWalletAddBankCardActivity::class.java).setup().get()
        waitFor("the verified real name") { screen.prefillViewModel.ui.value.ready }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("李四", screen.binding.etCardholderName.text.toString())
        assertEquals("1101**********4514", screen.binding.etIdCardNo.text.toString())
    }

    /** The bank row opens the stand-in's bank list; the one picked shows in the row. */
    @Test
    fun bankIsPickedFromTheList() {
        AppBackend.loginAs("13700000613")
        val screen = Robolectric.buildActivity(MallWalletAddBankCardActivity::class.java).setup().get()
        waitFor("the banks") { screen.bindViewModel.ui.value.bankNames.isNotEmpty() }
        screen.binding.layoutSelectBank.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.supportFragmentManager.findFragmentByTag("MallWalletSelectBankDialog") as mall.wallet.ui.SelectBankDialogFragment
        val row = dialog.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("中国农业银行", (row.findViewById<android.view.View>(0x7f0a0a33) as android.widget.TextView).text.toString())
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("中国农业银行", screen.binding.tvBankName.text.toString())
    }
}
