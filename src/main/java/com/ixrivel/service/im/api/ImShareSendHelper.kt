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
    var hadPrecheckDeny = false
    for (conversationId in conversationIds) {
        val sent = sendShareMessage(
            conversationId = conversationId,
            payload = imPayload,
        )
        if (sent) {
            okCount++
        } else if (consumeLastPrecheckDenyMessage() != null) {
            hadPrecheckDeny = true
        }
    }
    // An empty list counts as all sent: 0 == 0, so it shows the success toast and returns true.
    val allOk = okCount == conversationIds.size
    // A precheck denial has already been reported, so no failure toast then
    withContext(Dispatchers.Main) {
        if (allOk) {
            ToastHelper.showMessage(context, context.getString(R.string.community_share_success))
        } else if (!hadPrecheckDeny) {
            ToastHelper.showMessage(context, context.getString(R.string.community_share_failed))
        }
    }
    allOk
}
