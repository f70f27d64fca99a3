/*
 * Forwards a single message to revokeMessage and returns its result.
 */
package app.chat2

import com.ixrivel.feature.im.shared.model.ChatMessage

internal suspend fun ChatDetailViewModel.sendChatMessage(message: ChatMessage) =
    revokeMessage(message)
