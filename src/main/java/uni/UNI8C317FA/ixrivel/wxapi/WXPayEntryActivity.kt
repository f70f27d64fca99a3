/*
 * Receives WeChat Pay results from the Open SDK and delivers each one at most once to the callback
 * held by WeChatPayManager. onCreate chooses the app id, builds the SDK API and passes it the
 * intent, after which the SDK calls onResp. Non-pay responses only close the activity. Pay
 * responses are mapped to a WeChatPayResult, posted through WeChatPayManager.mainHandler, and the
 * activity always finishes.
 */
package uni.UNI8C317FA.ixrivel.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.location2.Logger2
import app.payment.WeChatPayManager
import app.payment.WeChatPayResult
import app.util3.BuildConfigHolder
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat Pay callback entry used by WeChat Open SDK.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private var wxApi: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The build config check runs only when the manager's appId is blank, e.g. empty or spaces
        // only.
        val appId = WeChatPayManager.appId.ifBlank {
            if (BuildConfigHolder.buildConfigManager == null) {
                throw IllegalStateException("BuildConfigManager must be initialized in Application.onCreate before use")
            }
            "WECHAT_APP_ID_PLACEHOLDER"
        }
        wxApi = WXAPIFactory.createWXAPI(this, appId, false)
        // If intent handling throws, the activity closes at once instead of waiting for onResp.
        val handleResult = runCatching { wxApi?.handleIntent(intent, this) }
        if (handleResult.exceptionOrNull() != null) {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        wxApi?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        val errCode = resp.errCode
        val errStr = resp.errStr.orEmpty()
        val type = resp.type
        logDebug("onPayResp errCode=" + errCode + " errStr=" + errStr + " type=" + type)

        // Responses of any other command type are not pay results, so the pay callback is left
        // untouched.
        if (resp.type != ConstantsAPI.COMMAND_PAY_BY_WX) {
            finish()
            return
        }

        val callback = WeChatPayManager.callback
        // The callback is taken and cleared before delivery, so one payment result reaches it at
        // most once.
        WeChatPayManager.callback = null
        if (callback == null) {
            logDebug("onResp without active payCallback errCode=" + resp.errCode)
        } else {
            val result = when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> WeChatPayResult(30, null, null, true)
                BaseResp.ErrCode.ERR_USER_CANCEL -> WeChatPayResult(24, resp.errCode, "User cancelled", false)
                // errStr is trimmed, and an empty result becomes null and falls back to the
                // default text; e.g. "  " gives the ERR_COMM message.
                BaseResp.ErrCode.ERR_COMM -> WeChatPayResult(24, resp.errCode, resp.errStr?.trim()?.ifEmpty { null } ?: "WeChat pay failed (ERR_COMM)", false)
                else -> WeChatPayResult(24, resp.errCode, resp.errStr?.trim()?.ifEmpty { null } ?: "Payment failed", false)
            }

            Logger2.logQuietly("WeChatPayManager", "onResp deliver errCode=${resp.errCode} success=${result.isSuccess}")
            // The callback is posted rather than called directly, so it never runs inside onResp
            // itself.
            WeChatPayManager.mainHandler.post { callback.invoke(result) }
        }

        finish()
    }

    // Verbose trace hook; produces no output.
    private fun logDebug(message: String) {}
}
