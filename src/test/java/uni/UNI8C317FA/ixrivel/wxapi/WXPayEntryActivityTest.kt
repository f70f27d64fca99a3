package uni.UNI8C317FA.ixrivel.wxapi

import android.os.Looper
import app.payment.WeChatPayManager
import app.payment.WeChatPayResult
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** WeChat's pay response reaches the pay call waiting on WeChatPayManager; a cancel is handed on as not paid. */
@RunWith(RobolectricTestRunner::class)
class WXPayEntryActivityTest {
    @Test
    fun aCancelledPayIsHandedBackAsNotPaid() {
        var result: WeChatPayResult? = null
        WeChatPayManager.callback = { it: WeChatPayResult -> result = it }
        // Not created: the WeChat SDK's classes that onCreate loads fail bytecode verification under Robolectric.
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java).get()
        entry.onResp(PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(result!!.isSuccess)
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, result!!.errorCode)
    }
}
