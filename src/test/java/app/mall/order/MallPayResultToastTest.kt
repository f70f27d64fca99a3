package app.mall.order

import android.content.pm.PackageInfo
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.location2.ToastHelper
import app.payment.PayChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.waitFor

/**
 * A native pay that fails (here the Alipay SDK answers the bad order info) goes through MallPayResultHandler: its error
 * toast shows the same text that reaches the failure callback.
 */
@RunWith(RobolectricTestRunner::class)
class MallPayResultToastTest {
    @Test
    fun failedAlipayPayShowsItsErrorToastAndReachesOnFailed() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.eg.android.AlipayGphone" })
        var failed: Any? = "none"
        MallPayLauncher.launchNativePay(activity, PayChannel.ALIPAY, "bad-order-info", 1.0, "t", "d", { }, { failed = "cancel" }, { failed = it })
        waitFor("the pay outcome") { shadowOf(Looper.getMainLooper()).idle(); failed != "none" }
        @Suppress("DEPRECATION")
        val toast = ToastHelper.currentToast?.get()?.view?.findViewById<TextView>(2131365199)?.text?.toString()
        assertEquals(failed, toast)
    }
}
