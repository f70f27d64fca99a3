package app.location2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ToastHelperTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun typedToastShowsIconAndIsForgottenAfterItsDuration() {
        ToastHelper.showToast(context, "failed", 0, ToastType.ERROR)
        val toast = ShadowToast.getLatestToast()
        assertSame(toast, ToastHelper.currentToast?.get())
        @Suppress("DEPRECATION") val view = toast.view!!
        assertEquals("failed", view.findViewById<TextView>(2131365199)!!.text.toString())
        assertEquals(View.VISIBLE, view.findViewById<ImageView>(2131363042)!!.visibility)
        // A short toast is dropped from currentToast after 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertNull(ToastHelper.currentToast)
    }

    @Test
    fun plainMessageHasNoIcon() {
        ToastHelper.showMessage(context, "hello")
        @Suppress("DEPRECATION") val view = ShadowToast.getLatestToast().view!!
        assertEquals(View.GONE, view.findViewById<ImageView>(2131363042)!!.visibility)
    }
}
