/*
 * Deletes each id in order, one suspended call at a time, then clears the selection, even for an
 * empty list.
 */
package app.chat2

private suspend fun ChatDetailViewModel.deleteLocalMessages(messageIds: List<String>) {
        for (messageId in messageIds) {
            imService.deleteLocalMessage(messageId)
        }
        clearSelection()
    }
