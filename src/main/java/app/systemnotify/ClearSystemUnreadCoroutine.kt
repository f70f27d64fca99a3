/*
 * Clears unread counts on each system conversation of the user; a failing conversation is skipped
 * rather than stopping the loop.
 */
package app.systemnotify

import com.ixrivel.service.im.protocol.ImConversationIds

internal suspend fun SystemNotifyViewModel.clearSystemUnread(userId: Long) {
  for (cid in ImConversationIds.allSystemConversationIds(userId)) {
    runCatching {
      imService.clearConversationUnread(cid, 0)
    }
  }
}
