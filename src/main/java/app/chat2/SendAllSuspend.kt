/*
 * Revokes each message in list in order, then clears the selection.
 */
package app.chat2

import com.ixrivel.feature.im.shared.model.ChatMessage

internal suspend fun ChatDetailViewModel.sendAll(list: List<ChatMessage>) {
    list.forEach { revokeMessage(it) }
    clearSelection()
}
