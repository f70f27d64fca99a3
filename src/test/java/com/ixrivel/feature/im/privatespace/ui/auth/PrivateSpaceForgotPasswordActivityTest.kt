package com.ixrivel.feature.im.privatespace.ui.auth

import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.layOut
import stubserver.shows
import stubserver.waitFor
import stubserver.withText

/**
 * Resetting a frozen space's password, opened from the password screen's "forgot" after the geo check inside the
 * fence: the code sent to the account's phone sets the new PIN, which lifts the freeze, and the password screen follows.
 */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceForgotPasswordActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun theSmsCodeSetsANewPin() {
        val phone = "13800007351"
        AppBackend.loginAs(phone)
        standAt(30.2705, 120.15)
        val spaceId = createSpace("135790")
        val api = RetrofitManager.create(PrivateSpaceApi::class.java)
        val here = mapOf("spaceId" to spaceId, "lat" to 30.27, "lng" to 120.15)
        runBlocking { repeat(5) { api.unlockPrivateSpace(here + ("password" to "975310")) } }
        val enter = openRoute("/im/private_space_enter_password_activity", PrivateSpaceEnterPasswordActivity::class.java)
        enter.binding.forgotSection.forgotButton.performClick()
        val screen = buildStarted(PrivateSpaceForgotPasswordActivity::class.java)
        val b = screen.binding
        b.phoneInput.setText(phone)
        screen.window.decorView.layOut()
        assertTrue("back, clear and the two eye toggles show", listOf(b.btnBack, b.ivClearPhone, b.ivNewPasswordToggle, b.ivConfirmPasswordToggle)
            .all { it.shows() })
        b.btnVerifyCode.performClick()
        waitFor("the code to be sent") { !b.btnVerifyCode.isEnabled }
        b.codeInput.setText(AppBackend.server.lastCode(phone))
        b.newPasswordInput.setText("284619")
        b.confirmPasswordInput.setText("284619")
        val confirm = b.root.layOut().withText(screen.getString(R.string.common_confirm))!!
        assertTrue("the confirm follows the inputs", confirm.top >= b.confirmPasswordInput.bottom)
        confirm.performClick()
        waitFor("the screen to close") { screen.isFinishing }

        buildStarted(PrivateSpaceEnterPasswordActivity::class.java)
        assertTrue(runBlocking { api.unlockPrivateSpace(here + ("password" to "284619")).isSuccess })
    }
}
