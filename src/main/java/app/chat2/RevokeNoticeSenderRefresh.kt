/*
 * Finds the display name of whoever sent, or revoked, the newest real message and passes it to the
 * IM service as the group conversation's sender preview. Messages come from the view model's
 * holder or, when that list is empty, from LoadTitleJob with a three-second limit. Nothing is sent
 * when no name resolves, and runCatching swallows a failing refresh call.
 */
package app.chat2

import com.ixrivel.feature.im.data.dto.SocialGroupMemberData
import com.ixrivel.feature.im.shared.model.MessageType
import com.ixrivel.service.im.protocol.ImRevokeNoticeCodec
import kotlinx.coroutines.withTimeoutOrNull

class RevokeNoticeSenderRefresh(
    private val viewModel: ChatViewModel2,
    @JvmField val members: Map<String, SocialGroupMemberData>,
    @JvmField val conversationId: String,
) {
    suspend fun refreshSenderPreview() {
        var resolved = viewModel.messagesHolder.messages.value
        if (resolved.isEmpty()) {
            // A timeout gives null, which is treated as an empty list, so the method returns at
            // the next step.
            resolved = withTimeoutOrNull(3000L, LoadTitleJob(viewModel)) ?: emptyList()
        }
        val snapshot = resolved
        // Newest message first, skipping the "new messages" divider.
        val latestReal = snapshot.asReversed().firstOrNull { it.type != MessageType.NEW_MESSAGES_DIVIDER }
            ?: return
        val resolvedName: String? =
            if (latestReal.revokeNoticeExtJson.isBlank()) {
                // Without revoke-notice JSON, a name is looked up only for messages from other
                // people that are not system messages.
                if (!latestReal.isSendByMe && latestReal.type != MessageType.SYSTEM) {
                    viewModel.findMemberData(latestReal.senderId.trim(), this.members)
                        ?.chatDisplayName()
                        ?.trim()
                        ?.takeIf { it.isNotEmpty() }
                } else {
                    null
                }
            } else {
                val meta = ImRevokeNoticeCodec.decode(latestReal.revokeNoticeExtJson)
                // A decoded notice with a positive operatorId names the member who revoked it, so
                // operatorId 42 looks up key "42". A null decode or an operatorId of zero or below
                // falls back to the message's trimmed sender id.
                val senderKey = if (meta != null && meta.operatorId > 0L) {
                    meta.operatorId.toString()
                } else {
                    latestReal.senderId.trim()
                }
                viewModel.findMemberData(senderKey, this.members)
                    ?.chatDisplayName()
                    ?.trim()
                    ?.takeIf { it.isNotEmpty() }
            }
        // A missing member, or a name that is empty after trimming, leaves the preview unchanged.
        if (resolvedName == null) {
            return
        }
        runCatching {
            viewModel.imService.refreshGroupConversationSenderPreview(
                this.conversationId,
                viewModel.conversationType,
                resolvedName
            )
        }
    }
}
