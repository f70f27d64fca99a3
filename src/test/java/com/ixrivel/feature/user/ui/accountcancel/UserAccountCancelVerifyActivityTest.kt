package com.ixrivel.feature.user.ui.accountcancel

import account.UserAuthRepository
import app.format.TeenModeDialog
import com.ixrivel.feature.user.model.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubserver.AppBackend
import stubserver.clickRow
import stubserver.waitFor
import ui.accountcancel.UserAccountCancelConfirmSheet

/** The password passes the stand-in's pre-check, the confirm sheet's button cancels the account, and the success dialog shows. */
@RunWith(RobolectricTestRunner::class)
class UserAccountCancelVerifyActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun passwordPreCheckThenConfirmCancelsTheAccount() {
        AppBackend.loginAs("13900002511")
        runBlocking { UserAuthRepository().setPassword("cancel123", "cancel123") }
        val screen = Robolectric.buildActivity(UserAccountCancelVerifyActivity::class.java).setup().get()

        screen.binding.passwordInput.setText("cancel123")
        screen.binding.root.clickRow(screen.getString(R.string.common_confirm))
        val sheet = { screen.supportFragmentManager.findFragmentByTag("UserAccountCancelConfirmBottomSheet") as UserAccountCancelConfirmSheet? }
        waitFor("the confirm sheet") { sheet()?.bindingOrNull != null }
        assertEquals(screen.getString(R.string.base_dialog_cancel), sheet()!!.binding.cancelButton.text.toString())
        sheet()!!.binding.root.clickRow(screen.getString(R.string.account_cancel_title))

        waitFor("the success dialog") { ShadowDialog.getLatestDialog() is TeenModeDialog }
        val dialog = ShadowDialog.getLatestDialog() as TeenModeDialog
        assertEquals(screen.getString(data.R.string.user_account_cancel_success_title), dialog.binding.titleView.text.toString())
        assertEquals(screen.getString(R.string.common_confirm), dialog.binding.confirmButton.text.toString())
    }
}
