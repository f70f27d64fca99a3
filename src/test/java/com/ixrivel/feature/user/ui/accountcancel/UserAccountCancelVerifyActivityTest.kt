package com.ixrivel.feature.user.ui.accountcancel

import account.UserAuthRepository
import app.format.TeenModeDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubserver.AppBackend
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
        screen.binding.btnConfirm.performClick()
        val sheet = { screen.supportFragmentManager.findFragmentByTag("UserAccountCancelConfirmBottomSheet") as UserAccountCancelConfirmSheet? }
        waitFor("the confirm sheet") { sheet()?.bindingOrNull != null }
        sheet()!!.binding.confirmButton.performClick()

        waitFor("the success dialog") { ShadowDialog.getLatestDialog() is TeenModeDialog }
        val dialog = ShadowDialog.getLatestDialog() as TeenModeDialog
        assertEquals(screen.getString(data.R.string.user_account_cancel_success_title), dialog.binding.titleView.text.toString())
    }
}
