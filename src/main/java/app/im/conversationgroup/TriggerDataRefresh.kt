/*
 * Delegates a refresh request to refreshGroupExists on the given view model.
 */
package app.im.conversationgroup

internal suspend fun triggerDataRefresh(refresher: ConversationGroupViewModel2) {
        refresher.refreshGroupExists()
    }
