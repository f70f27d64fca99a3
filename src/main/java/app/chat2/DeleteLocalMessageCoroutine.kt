/*
 * Deletes one message from local storage, keyed by its client id.
 */
package app.chat2

import com.ixrivel.feature.im.shared.model.ChatMessage

internal suspend fun ChatDetailViewModel.deleteLocalMessage(message: ChatMessage) {
        // A blank clientMsgId falls back to id; if both are blank, nothing is deleted.
        val clientMsgId = message.clientMsgId.ifBlank { message.id }
        if (clientMsgId.isBlank()) {
            return
        }
        imService.deleteLocalMessage(clientMsgId)
    }
