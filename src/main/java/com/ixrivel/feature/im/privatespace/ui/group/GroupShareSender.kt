package com.ixrivel.feature.im.privatespace.ui.group

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.util3.AuthSession
import com.ixrivel.core.share.CoreShareFlowController
import com.ixrivel.core.share.CoreSharePayload
import com.ixrivel.service.im.api.sendCoreSharePayloadToConversations
import com.ixrivel.service.im.protocol.ImConversationIds
import kotlinx.coroutines.launch

/**
 * Sends payload to the picked users' and groups' chats in the private space's scope and reports
 * whether all went; without a payload there is nothing left to send (the picker sent the share).
 */
fun shareToConversations(
    activity: PrivateSpaceGroupChatInfoActivity,
    userIds: List<Long>,
    groupIds: List<Long>,
    payload: CoreSharePayload?,
    callback: (Boolean) -> Unit,
) {
    if (payload == null) {
        callback(true)
        return
    }
    val self = AuthSession.getUserId()
    val ids = userIds.map { ImConversationIds.buildP2p(self, it) } + groupIds.map { ImConversationIds.buildGroup(it) }
    activity.lifecycleScope.launch {
        callback(activity.imService.sendCoreSharePayloadToConversations(activity, ids, payload))
    }
}

/** The share flow with the picked chats handed on as peer user ids and group ids. */
fun CoreShareFlowController.Companion.register(
    activity: FragmentActivity,
    onConversationsSelected: (userIds: List<Long>, groupIds: List<Long>, onResult: (Boolean) -> Unit) -> Unit,
): CoreShareFlowController = register(activity) { _, result, onResult ->
    val ids = result.recipients.map { it.conversationId }
    val self = AuthSession.getUserIdString()
    onConversationsSelected(
        ids.filter { ImConversationIds.isP2p(it) }.mapNotNull { ImConversationIds.resolvePeerUserId(it, self) },
        ids.mapNotNull { ImConversationIds.resolveGroupId(it) },
        onResult,
    )
}
