/*
 * Sends one share payload to several conversations on the IO dispatcher, then switches to the main
 * thread to show a single toast and returns whether every send succeeded.
 */
package com.ixrivel.service.im.api

import android.content.Context
import com.ixrivel.core.share.CoreSharePayload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.location2.ToastHelper

suspend fun IImRealtimeService.sendCoreSharePayloadToConversations(
    context: Context,
    conversationIds: List<String>,
    payload: CoreSharePayload,
): Boolean = withContext(Dispatchers.IO) {
    val imPayload = payload.toImSharePayload()
    var okCount = 0
    var precheckDeny: String? = null
    for (conversationId in conversationIds) {
        val sent = sendShareMessage(
            conversationId = conversationId,
            payload = imPayload,
        )
        if (sent) {
            okCount++
        } else {
            // Only failed sends are checked for a denial message; a later non-null message
            // overwrites an earlier one, so the last one seen is shown.
            consumeLastPrecheckDenyMessage()?.let { precheckDeny = it }
        }
    }
    // An empty list gives 0 == 0, so it counts as success and shows the success toast.
    val allOk = okCount == conversationIds.size
    // A precheck denial is told with the server's text (as a plain send tells it), in place of the failure toast
    val deny = precheckDeny
    withContext(Dispatchers.Main) {
        if (allOk) {
            ToastHelper.showMessage(context, context.getString(R.string.community_share_success))
        } else if (deny == null) {
            ToastHelper.showMessage(context, context.getString(R.string.community_share_failed))
        } else if (deny.isNotBlank()) {
            ToastHelper.showMessage(context, deny)
        }
    }
    allOk
}
