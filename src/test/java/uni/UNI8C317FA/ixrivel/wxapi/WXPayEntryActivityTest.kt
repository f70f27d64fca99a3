package uni.UNI8C317FA.ixrivel.wxapi

import android.os.Looper
import app.payment.WeChatPayManager
import app.payment.WeChatPayResult
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** WeChat's answer to a pay, started as WeChat starts the entry, reaches the pay waiting on WeChatPayManager, and the entry closes. */
@RunWith(RobolectricTestRunner::class)
class WXPayEntryActivityTest {
    @Test
    fun aPaidAnswerIsHandedBackAsPaidAndTheEntryCloses() {
        var result: WeChatPayResult? = null
        WeChatPayManager.callback = { it: WeChatPayResult -> result = it }
        val answer = weChatAnswer(WXPayEntryActivity::class.java, PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK })
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java, answer).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(result!!.isSuccess)
        assertTrue(entry.isFinishing)
    }
}
