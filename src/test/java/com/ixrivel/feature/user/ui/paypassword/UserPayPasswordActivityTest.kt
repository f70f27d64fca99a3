package com.ixrivel.feature.user.ui.paypassword

import account.UserAuthRepository
import app.util3.AuthSession
import com.ixrivel.core.model.Resource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.waitFor

/** The set, change and forget screens store the pay password at the stand-in, which then takes it as the old one. */
@RunWith(RobolectricTestRunner::class)
class UserPayPasswordActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun setScreenStoresThePayPassword() {
        AppBackend.loginAs("13900007351")
        val screen = Robolectric.buildActivity(UserSetPayPasswordActivity::class.java).setup().get()
        screen.binding.passwordRow.etInput.setText("135790")
        screen.binding.confirmPasswordRow.etInput.setText("135790")
        screen.binding.btnSubmit.performClick()

        waitFor("the screen to close") { screen.isFinishing }
        assertTrue(AuthSession.getUserInfo()!!.hasPayPassword == true)
        val change = runBlocking { UserAuthRepository().changePayPassword("135790", "246801", "246801") }
        assertTrue(change is Resource.Success)
    }

    @Test
    fun changeScreenNeedsTheOldPayPassword() {
        AppBackend.loginAs("13900007352")
        runBlocking { UserAuthRepository().setPayPassword("112233", "112233") }
        val screen = Robolectric.buildActivity(UserChangePayPasswordActivity::class.java).setup().get()
        screen.binding.oldPasswordRow.etInput.setText("112233")
        screen.binding.newPasswordRow.etInput.setText("445566")
        screen.binding.confirmPasswordRow.etInput.setText("445566")
        screen.binding.btnSubmit.performClick()

        waitFor("the screen to close") { screen.isFinishing }
        val stale = runBlocking { UserAuthRepository().changePayPassword("112233", "778899", "778899") }
        assertTrue(stale is Resource.Error)
    }

    @Test
    fun forgetScreenResetsItWithTheSmsCode() {
        AppBackend.loginAs("13900007358")
        runBlocking { UserAuthRepository().setPayPassword("121212", "121212") }
        val screen = Robolectric.buildActivity(UserForgetPayPasswordActivity::class.java).setup().get()
        screen.binding.tvGetCode.performClick()
        waitFor("the sms code") { AppBackend.server.lastCode("13900007358") != null }
        screen.binding.etCode.setText(AppBackend.server.lastCode("13900007358"))
        screen.binding.etNewPassword.setText("343434")
        screen.binding.etConfirmPassword.setText("343434")
        screen.binding.btnConfirm.performClick()

        waitFor("the screen to close") { screen.isFinishing }
        val change = runBlocking { UserAuthRepository().changePayPassword("343434", "565656", "565656") }
        assertTrue(change is Resource.Success)
    }
}
