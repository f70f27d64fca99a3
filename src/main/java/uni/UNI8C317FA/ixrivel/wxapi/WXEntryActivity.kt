/*
 * Receives WeChat Open SDK callbacks for this app. onCreate builds the SDK API object and hands it
 * the launching intent; the SDK then calls onReq or onResp here. Share responses become a
 * WeChatShareResult passed to the callback held by WeChatShareHelper. Every response closes the
 * activity, and an intent arriving through onNewIntent is dispatched the same way.
 */
package uni.UNI8C317FA.ixrivel.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.location2.Logger2
import app.payment.WeChatShareHelper
import app.payment.WeChatShareResult
import app.util3.BuildConfigHolder
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat Open SDK entry for auth and share callbacks.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private var wxApi: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fails fast if the application has not set up the build config holder, before any SDK
        // call.
        if (BuildConfigHolder.buildConfigManager == null) {
            throw IllegalStateException("BuildConfigManager must be initialized in Application.onCreate before use")
        }
        val appId = "WECHAT_APP_ID_PLACEHOLDER"
        wxApi = WXAPIFactory.createWXAPI(this, appId, false)
        // If intent handling throws, the activity closes at once; otherwise onResp closes it.
        val handleResult = runCatching { wxApi?.handleIntent(intent, this) }
        if (handleResult.exceptionOrNull() != null) {
            finish()
        }
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        Logger2.logQuietly(
            "WXEntryActivity",
            "onResp errCode=" + resp.errCode + " type=" + resp.type
        )
        if (resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            val authResp = resp as SendAuth.Resp
        }
        if (resp.type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            val shareCallback = WeChatShareHelper.callback
            // The shared callback is cleared before it is invoked, so a repeated share response
            // cannot deliver a result twice.
            WeChatShareHelper.callback = null

            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    shareCallback?.invoke(WeChatShareResult(null, null, true))
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    shareCallback?.invoke(WeChatShareResult(resp.errCode, "User cancelled", false))
                }
                else -> {
                    // A null errStr falls back to fixed text, so every non-OK result carries a
                    // message.
                    shareCallback?.invoke(WeChatShareResult(resp.errCode, resp.errStr ?: "Share failed", false))
                }
            }
        }
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        wxApi?.handleIntent(intent, this)
    }
}
