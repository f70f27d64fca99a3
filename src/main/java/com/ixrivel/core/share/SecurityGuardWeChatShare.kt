/*
 * Shares a security guard order into a WeChat chat as a webpage card. share checks that WeChat is
 * installed, builds the page URL with buildH5Url, and picks a title, a description and a local
 * thumbnail. It then hands a SendMessageToWX request to the SDK. The outcome comes back through
 * onResult, which is set on WeChatShareHelper.callback before sending and cleared again when
 * sending fails or throws. A success runs onShareCompleted, and any failure other than a user
 * cancel is logged and shown as a toast.
 */
package com.ixrivel.core.share

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import app.util3.BuildConfigHolder
import app.location2.Logger2
import app.location2.ToastHelper
import app.payment.WeChatShareHelper
import app.payment.WeChatShareResult

/**
 * Shares a security guard order to WeChat as a webpage card.
 */
internal object SecurityGuardWeChatShare {
    private const val TAG = "SecurityGuardWeChatShare"

    /**
     * Throws IllegalStateException while BuildConfigHolder.buildConfigManager is null, and
     * otherwise returns the fixed host.
     */
    private fun h5Host(): String {
        checkNotNull(BuildConfigHolder.buildConfigManager) {
            "BuildConfigManager must be initialized in Application.onCreate before use"
        }
        return "https://h5.example"
    }

    fun buildH5Url(payload: CoreSharePayload.SecurityGuard): String {
        // A non-blank shareUrl from the payload is returned trimmed, and no URL is built.
        payload.shareUrl.trim().takeIf { it.isNotEmpty() }?.let { return it }
        val base = "${h5Host().trimEnd('/')}/spirit/security-guard"
        val builder = Uri.parse(base).buildUpon()
        // Each parameter is added only when its trimmed value is non-empty, so a payload with only
        // an orderNo yields base?orderNo=value.
        payload.token.trim().takeIf { it.isNotEmpty() }?.let { builder.appendQueryParameter("token", it) }
        payload.orderId.trim().takeIf { it.isNotEmpty() }?.let { builder.appendQueryParameter("orderId", it) }
        payload.orderNo.trim().takeIf { it.isNotEmpty() }?.let { builder.appendQueryParameter("orderNo", it) }
        // sharerId is left out when it is zero or negative.
        if (payload.sharerId > 0L) builder.appendQueryParameter("sharerId", payload.sharerId.toString())
        return builder.build().toString()
    }

    /**
     * Always decodes the bundled card drawable, and a non-blank map URL is only logged. A decode
     * failure yields null, and the card is then sent without a thumbnail.
     */
    private fun Activity.resolveThumb(mapImageUrl: String): Bitmap? {
        if (mapImageUrl.isNotBlank()) {
            Logger2.logQuietly(TAG, "mapImageUrl present but local fallback thumb used for now")
        }
        return runCatching {
            BitmapFactory.decodeResource(resources, R.drawable.ic_core_share_card_security_guard)
        }.getOrNull()
    }

    /**
     * Sends the security guard page to a WeChat chat as a [WXWebpageObject] share.
     */
    fun share(
        activity: Activity,
        payload: CoreSharePayload.SecurityGuard,
        onShareCompleted: (() -> Unit)? = null,
    ) {
        // Without an installed WeChat app or an initialised API, the user sees a toast and nothing
        // is sent.
        if (WeChatShareHelper.api?.isWXAppInstalled() != true) {
            ToastHelper.show(activity, activity.getString(R.string.core_inapp_share_wechat_not_installed))
            return
        }
        val h5Url = buildH5Url(payload)
        // A blank payload title falls back to the map fallback string.
        val title = payload.title.trim().ifEmpty { activity.getString(R.string.core_inapp_share_result_security_guard_map_fallback) }
        val description = activity.getString(R.string.core_inapp_share_result_security_guard_title)
        val thumb = activity.resolveThumb(payload.mapImageUrl)

        val onResult: (WeChatShareResult) -> Unit = { result ->
            if (result.isSuccess) {
                onShareCompleted?.invoke()
            } else if (result.error != "User cancelled") {
                Logger2.logQuietly(TAG, "WeChat share failed: ${result.error}")
                ToastHelper.show(activity, activity.getString(R.string.core_inapp_share_result_failed))
            }
        }

        if (WeChatShareHelper.api?.isWXAppInstalled() != true) {
            onResult(WeChatShareResult(null, "WeChat is not installed", false))
            return
        }
        // The URL is trimmed, and an empty one is reported as a failure through onResult instead
        // of being sent.
        val url = h5Url.trim()
        if (url.isEmpty()) {
            onResult(WeChatShareResult(null, "Empty webpage url", false))
            return
        }
        // Set before sendReq so the helper can deliver WeChat's later reply to this share.
        WeChatShareHelper.callback = onResult
        try {
            val webpage = WXWebpageObject()
            webpage.webpageUrl = url
            val message = WXMediaMessage(webpage)
            val messageTitle = title.trim()
            // A blank title falls back to the URL itself.
            message.title = if (messageTitle.isBlank()) url else messageTitle
            message.description = description.trim()
            if (thumb != null) {
                // Keep the thumbnail within 32 KB: lower the JPEG quality first, then scale down.
                var quality = 85
                // Quality steps through 85, 70, 55, 40 and 25. When it drops to 10, the loop
                // switches to scaling at quality 60 with factors 0.75, 0.60, 0.45 and 0.30.
                var thumbData = WeChatShareHelper.compressBitmap(thumb, 85)
                if (thumbData.size > 32768) {
                    while (true) {
                        if (quality < 20) {
                            var scale = 0.75f
                            while (scale >= 0.25f) {
                                val width = (thumb.width * scale).toInt().coerceAtLeast(1)
                                val height = (thumb.height * scale).toInt().coerceAtLeast(1)
                                val scaled = Bitmap.createScaledBitmap(thumb, width, height, true)
                                thumbData = WeChatShareHelper.compressBitmap(scaled, 60)
                                if (thumbData.size <= 32768) {
                                    break
                                }
                                scale -= 0.15f
                            }
                            // If the 0.30 scale still exceeds 32768 bytes, that last result is
                            // used anyway.
                            break
                        }
                        thumbData = WeChatShareHelper.compressBitmap(thumb, quality)
                        if (thumbData.size <= 32768) {
                            break
                        }
                        quality -= 15
                    }
                }
                message.thumbData = thumbData
            }
            val req = SendMessageToWX.Req()
            // Builds the transaction id from a "webpage_" prefix and the current time in
            // milliseconds.
            req.transaction = "webpage_" + System.currentTimeMillis()
            req.message = message
            // WXSceneSession sends the card to a single chat rather than to Moments or favourites.
            req.scene = SendMessageToWX.Req.WXSceneSession
            // A true return only means the request was handed to WeChat, and the final outcome
            // arrives later through the callback.
            if (WeChatShareHelper.api?.sendReq(req) == true) {
                Logger2.logQuietly("WeChatShareManager", "WeChat webpage share request sent url=$url")
                return
            }
            // Cleared so that no stale callback fires later, and the failure is then reported
            // directly.
            WeChatShareHelper.callback = null
            onResult(WeChatShareResult(null, "sendReq failed", false))
        } catch (e: Exception) {
            // Any exception thrown while building or sending is reported through onResult with its
            // message.
            WeChatShareHelper.callback = null
            onResult(WeChatShareResult(null, e.message, false))
        }
    }
}
