package com.ixrivel.feature.im.privatespace.ui.auth

import android.content.Intent
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceApi
import com.ixrivel.feature.im.privatespace.ui.widget.ImPrivateSpaceNumericKeypadView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend
import stubserver.layOut
import stubserver.nextStarted
import stubserver.pointRouterAt
import stubserver.shows
import stubserver.waitFor

/**
 * The lockout screen, as the password screen opens it after the fifth wrong PIN: it counts down the server's freeze,
 * during which even the right PIN is refused, and offers the password reset; when the count ends, the password is
 * asked again.
 */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceLockoutActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun fiveWrongPinsFreezeTheSpace() {
        AppBackend.loginAs("13800007341")
        standAt(30.2705, 120.15)
        val spaceId = createSpace("135790")
        val enter = openRoute("/im/private_space_enter_password_activity", PrivateSpaceEnterPasswordActivity::class.java)
        val keypad = enter.binding.pinSection.keypad as ImPrivateSpaceNumericKeypadView
        repeat(5) {
            keypad.type("975310")
            waitFor("the PIN's answer") { !enter.viewModel.busy }
        }

        val lockout = buildStarted(PrivateSpaceLockoutActivity::class.java)
        assertTrue(lockout.intent.getIntExtra("frozenSeconds", 0) > 290)
        assertTrue(lockout.binding.tvFrozenTime.text.toString().matches(Regex("04:5\\d|05:00")))
        val unlock = mapOf("spaceId" to spaceId, "lat" to 30.27, "lng" to 120.15, "password" to "135790")
        assertFalse(runBlocking { RetrofitManager.create(PrivateSpaceApi::class.java).unlockPrivateSpace(unlock).isSuccess })

        lockout.binding.btnForgotPassword.performClick()
        val app = RuntimeEnvironment.getApplication()
        waitFor("the reset screen") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(PrivateSpaceForgotPasswordActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun theEndOfTheFreezeAsksForThePasswordAgain() {
        AppBackend.loginAs("13800007342")
        pointRouterAt(RuntimeEnvironment.getApplication())
        val intent = Intent(RuntimeEnvironment.getApplication(), PrivateSpaceLockoutActivity::class.java).putExtra("frozenSeconds", 2)
        val lockout = Robolectric.buildActivity(PrivateSpaceLockoutActivity::class.java, intent).setup().get()
        assertEquals("00:02", lockout.binding.tvFrozenTime.text.toString())
        lockout.window.decorView.layOut()
        assertTrue("the back button shows", lockout.binding.ibBack.shows())

        assertEquals(PrivateSpaceEnterPasswordActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(lockout.isFinishing)
    }
}
