package uni.UNI8C317FA.ixrivel.wxapi

import android.os.Looper
import app.payment.WeChatShareHelper
import app.payment.WeChatShareResult
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** WeChat's share response reaches the share waiting on WeChatShareHelper once, and the entry screen closes. */
@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {
    @Test
    fun aSentShareIsHandedBackOnceAndTheEntryCloses() {
        val results = mutableListOf<WeChatShareResult>()
        WeChatShareHelper.callback = { it: WeChatShareResult -> results += it }
        // Not created: the WeChat SDK's classes that onCreate loads fail bytecode verification under Robolectric.
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).get()
        val sent = SendMessageToWX.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK }
        entry.onResp(sent)
        entry.onResp(sent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, results.size)
        assertTrue(results[0].isSuccess)
        assertNull(WeChatShareHelper.callback)
        assertTrue(entry.isFinishing)
    }
}
