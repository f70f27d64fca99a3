package uni.UNI8C317FA.ixrivel.wxapi

import android.os.Looper
import app.payment.WeChatShareHelper
import app.payment.WeChatShareResult
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** WeChat's answer to a share, started as WeChat starts the entry, reaches the share waiting on WeChatShareHelper, and the entry closes. */
@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {
    @Test
    fun aCancelledShareIsHandedBackAndTheEntryCloses() {
        val results = mutableListOf<WeChatShareResult>()
        WeChatShareHelper.callback = { it: WeChatShareResult -> results += it }
        val answer = weChatAnswer(WXEntryActivity::class.java, SendMessageToWX.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, results.size)
        assertFalse(results[0].isSuccess)
        assertEquals("User cancelled", results[0].error)
        assertNull(WeChatShareHelper.callback)
        assertTrue(entry.isFinishing)
    }
}
