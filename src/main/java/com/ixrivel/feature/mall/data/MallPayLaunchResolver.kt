/*
 * Chooses a payment launch from a pay-order result, trying app payloads in payInfo before web
 * URLs.
 */
package com.ixrivel.feature.mall.data

import android.net.Uri
import org.json.JSONObject

internal object MallPayLaunchResolver {
    /**
     * Alipay is tested before WeChat and payUrl before payInfo; null means nothing matched.
     */
    fun resolve(result: PayOrderResult): MallPayLaunchMode? {
        val payInfo = result.payInfo?.trim().orEmpty()
        val payUrl = result.payUrl?.trim().orEmpty()

        if (payInfo.isNotEmpty()) {
            if (isAlipayAppOrderInfo(payInfo)) {
                return MallPayLaunchMode.AlipayApp(payInfo)
            }
            if (isWeChatAppPayInfo(payInfo)) {
                return MallPayLaunchMode.WeChatApp(payInfo)
            }
        }

        resolveHttpUrl(payUrl)?.let { return MallPayLaunchMode.H5(it) }
        resolveHttpUrl(payInfo)?.let { return MallPayLaunchMode.H5(it) }
        return null
    }

    /**
     * Returns the string unchanged only for an http or https scheme, in any case; parse failures
     * give null.
     */
    private fun resolveHttpUrl(raw: String): String? {
        if (raw.isEmpty()) return null
        val uri = runCatching { Uri.parse(raw) }.getOrNull() ?: return null
        val scheme = uri.scheme?.lowercase() ?: ""
        return if (scheme == "http" || scheme == "https") raw else null
    }

    /**
     * Alipay if it starts with alipay_sdk or holds both app_id= and biz_content=, ignoring case.
     */
    private fun isAlipayAppOrderInfo(payInfo: String): Boolean {
        val lower = payInfo.lowercase()
        return lower.startsWith("alipay_sdk") ||
            (lower.contains("app_id=") && lower.contains("biz_content="))
    }

    /**
     * Needs a JSON object with appid, prepayid and sign; bad JSON gives false.
     */
    private fun isWeChatAppPayInfo(payInfo: String): Boolean {
        if (!payInfo.startsWith("{")) return false
        return runCatching { JSONObject(payInfo) }
            .getOrNull()
            ?.let { json ->
                json.has("appid") && json.has("prepayid") && json.has("sign")
            } ?: false
    }
}
