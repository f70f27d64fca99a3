package app.util3

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AliPayResultsTest {

    @Test
    fun aSuccessfulPayCarriesTheSuccessMessage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val result = AliPayResults.parsePayResult(activity, mapOf("resultStatus" to "9000", "result" to "{}"))
        assertTrue(result.isSuccess)
        assertEquals(activity.getString(R.string.alipay_success), result.errorMessage)
    }
}
