package com.ixrivel.feature.im.privatespace.ui.auth

import app.privatespace.auth.ChangeStep
import app.session.PrivateSpaceSession
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceApi
import com.ixrivel.feature.im.privatespace.ui.widget.ImPrivateSpaceNumericKeypadView
import keypad.DigitKey
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.AppBackend
import stubserver.layOut
import stubserver.shows
import stubserver.toastText
import stubserver.waitFor

/**
 * The private-space change-password screen against the backend stand-in: the old password is verified, the new one
 * entered twice, and the space then unlocks with the new one.
 */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceChangePasswordActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun theOldPasswordIsReplacedByTheConfirmedNewOne() {
        AppBackend.loginAs("13800007301")
        val api = RetrofitManager.create(PrivateSpaceApi::class.java)
        val spaceId = runBlocking {
            val created = api.createPrivateSpace(
                mapOf("lat" to 30.27, "lng" to 120.15, "password" to "135790", "confirmPassword" to "135790", "fenceRadius" to 200),
            ).data!!
            PrivateSpaceSession.saveToken(created.privateSpaceToken, created.expireTime)
            created.spaceId
        }
        val screen = Robolectric.buildActivity(PrivateSpaceChangePasswordActivity::class.java).setup().get()
        val keypad = screen.binding.pinSection.keypad as ImPrivateSpaceNumericKeypadView
        fun type(pin: String) = pin.forEach { keypad.listener!!.onKey(DigitKey(it - '0')) }
        screen.window.decorView.layOut()
        assertTrue("the back button shows", screen.binding.backButton.shows())

        type("135790")
        waitFor("the new-password step") { screen.viewModel.currentStep() == ChangeStep.SET_NEW }
        type("258147")
        waitFor("the confirm step") { screen.viewModel.currentStep() == ChangeStep.CONFIRM_NEW }
        type("258147")
        waitFor("the screen to close") { screen.isFinishing }
        val unlock = mapOf("spaceId" to spaceId, "lat" to 30.27, "lng" to 120.15)
        assertTrue(runBlocking { api.unlockPrivateSpace(unlock + ("password" to "258147")).isSuccess })
    }

    @Test
    fun aWrongOldPasswordIsToldAndTheStepStays() {
        AppBackend.loginAs("13800007302")
        val api = RetrofitManager.create(PrivateSpaceApi::class.java)
        runBlocking {
            val created = api.createPrivateSpace(
                mapOf("lat" to 30.27, "lng" to 120.15, "password" to "135790", "confirmPassword" to "135790", "fenceRadius" to 200),
            ).data!!
            PrivateSpaceSession.saveToken(created.privateSpaceToken, created.expireTime)
        }
        val screen = Robolectric.buildActivity(PrivateSpaceChangePasswordActivity::class.java).setup().get()
        val keypad = screen.binding.pinSection.keypad as ImPrivateSpaceNumericKeypadView
        "246802".forEach { keypad.listener!!.onKey(DigitKey(it - '0')) }

        waitFor("the wrong-password toast") { toastText() == screen.getString(2131953134) }
        assertEquals(ChangeStep.VERIFY_OLD, screen.viewModel.currentStep())
    }
}
