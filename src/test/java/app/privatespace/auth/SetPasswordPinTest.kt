package app.privatespace.auth

import android.app.Application
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The set-password steps: a weak PIN is refused on the first step, an accepted one is asked again,
 * and a different second entry starts over from the first step.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SetPasswordPinTest {
    private suspend fun SetPasswordViewModel.enter(pin: String) {
        logBuffer.setLength(0)
        logBuffer.append(pin)
        codeSent = true
        PinInputProcessor(this)
    }

    @Test
    fun weakPinIsRefusedAndMismatchStartsOver() = runBlocking {
        val model = SetPasswordViewModel(null, null)
        val weak = async(start = CoroutineStart.UNDISPATCHED) { model.events.first() }
        model.enter("123456")
        assertSame(PasswordInsecure2.instance, weak.await())
        assertEquals(SetPasswordStep.SETUP, model.state.value.step)
        assertEquals("", model.logBuffer.toString())

        model.enter("258036")
        assertEquals(SetPasswordStep.CONFIRM, model.state.value.step)
        assertEquals("258036", model.phone)

        val mismatch = async(start = CoroutineStart.UNDISPATCHED) { model.events.first() }
        model.enter("258037")
        assertSame(PasswordMismatch2.instance, mismatch.await())
        assertEquals(SetPasswordStep.SETUP, model.state.value.step)
        assertNull(model.phone)
        assertEquals(false, model.codeSent)
    }
}
