package com.ixrivel.feature.user.ui.auth

import account.UserAuthRepository
import app.session.PrivateSpaceSession
import app.util3.AuthSession
import com.ixrivel.feature.im.privatespace.ui.settings.openSpace
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.user.model.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowToast
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.clickRow
import stubserver.nextStarted
import stubserver.openRoute
import stubserver.shows
import stubserver.toastText
import stubserver.waitFor
import stubserver.layOut
import stubserver.liesInWindow

/** Password login, the logged-out password recovery and the password change, each on its own screen opened by its route. */
@RunWith(RobolectricTestRunner::class)
class PasswordScreensTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    private fun accountWithPassword(phone: String, password: String): Long {
        val id = AppBackend.loginAs(phone).userInfo!!.userId
        runBlocking { UserAuthRepository().setPassword(password, password) }
        return id
    }

    private fun canLogIn(phone: String, password: String) =
        runBlocking { UserAuthRepository().passwordLogin(phone, password) } is Resource.Success

    @Test
    fun passwordLoginOpensTheMainScreen() {
        val id = accountWithPassword("13900006101", "abc12345")
        AuthSession.logout()
        val screen = Robolectric.buildActivity(AccountLoginActivity::class.java, openRoute("/user/account_login", "login_mode" to "password")).setup().get()
        screen.binding.etAccount.setText("13900006101")
        screen.binding.etPassword.setText("abc12345")
        assertEquals(screen.getString(R.string.forget_password), screen.binding.tvForgetPassword.text.toString())
        assertEquals(screen.getString(R.string.user_forget_pay_get_code), screen.binding.tvGetCode.text.toString())
        // the back arrow and the account's clear icon show; the fields and the login button lie on the screen
        screen.window.decorView.layOut()
        assertTrue(listOf(screen.binding.ivBack, screen.binding.ivClearAccount).all { it.shows() })
        assertTrue(listOf(screen.binding.etAccount, screen.binding.etPassword, screen.binding.btnLogin).all { it.liesInWindow() })
        screen.binding.root.clickRow(screen.getString(R.string.login_submit))

        assertTrue(nextStarted().component!!.className.endsWith(".MainActivity"))
        assertEquals(id, AuthSession.getUserId())
    }

    private fun logInOnTheScreen(phone: String) {
        val screen = Robolectric.buildActivity(AccountLoginActivity::class.java, openRoute("/user/account_login", "login_mode" to "password")).setup().get()
        screen.binding.etAccount.setText(phone)
        screen.binding.etPassword.setText("abc12345")
        screen.binding.btnLogin.performClick()
        nextStarted()
    }

    /** Another account logging in on the device drops the first one's private-space unlock (its requests would carry it). */
    @Test
    fun anotherAccountDoesNotInheritTheSpaceUnlock() {
        accountWithPassword("13900006108", "abc12345")
        accountWithPassword("13900006107", "abc12345")
        AuthSession.logout()
        logInOnTheScreen("13900006107")
        openSpace("13900006107", "135790")
        AuthSession.logout()
        logInOnTheScreen("13900006108")
        assertEquals("", PrivateSpaceSession.getToken())
    }

    @Test
    fun recoveryWithTheSmsCodeSetsTheNewPassword() {
        accountWithPassword("13900006102", "abc12345")
        AuthSession.logout()
        val screen = Robolectric.buildActivity(ForgetPasswordActivity::class.java, openRoute("/user/forget_password", "forget_password_entry" to "recover")).setup().get()
        screen.binding.remarkInput.setText("13900006102")
        screen.binding.root.clickRow(screen.getString(R.string.user_forget_pay_get_code))
        waitFor("the sms code") { AppBackend.server.lastCode("13900006102") != null && screen.codeRemainingSeconds > 0 }
        screen.binding.nameInput.setText("xyz67890")
        screen.binding.emailInput.setText("xyz67890")
        screen.binding.phoneInput.setText(AppBackend.server.lastCode("13900006102"))
        screen.binding.root.clickRow(screen.getString(R.string.common_confirm))

        waitFor("the new password to work") { canLogIn("13900006102", "xyz67890") }
        waitFor("the screen to close") { screen.isFinishing }
    }

    @Test
    fun changeNeedsTheOldPasswordAndStoresTheNewOne() {
        accountWithPassword("13900006103", "abc12345")
        val screen = Robolectric.buildActivity(UserChangeLoginPasswordActivity::class.java, openRoute("/user/change_login_password")).setup().get()
        assertEquals(screen.getString(R.string.forget_password), screen.binding.forgetPasswordView.text.toString())
        screen.binding.rowOldPassword.input.setText("abc12345")
        screen.binding.rowNewPassword.input.setText("new12345")
        screen.binding.rowConfirmPassword.input.setText("new12345")
        screen.binding.btnSubmit.performClick()

        waitFor("the screen to close") { screen.isFinishing }
        assertTrue(canLogIn("13900006103", "new12345"))
    }

    @Test
    fun aWrongOldPasswordShowsTheServersMessage() {
        accountWithPassword("13900006104", "abc12345")
        val screen = Robolectric.buildActivity(UserChangeLoginPasswordActivity::class.java, openRoute("/user/change_login_password")).setup().get()
        screen.binding.rowOldPassword.input.setText("wrong123")
        screen.binding.rowNewPassword.input.setText("new12345")
        screen.binding.rowConfirmPassword.input.setText("new12345")
        screen.binding.btnSubmit.performClick()

        waitFor("the failure notice") { ShadowToast.getLatestToast() != null }
        assertEquals("原密码错误", toastText())
        assertFalse(screen.isFinishing)
    }
}
