/*
 * Reloads the first conversation page as a refresh, raising the loading flag around the call and
 * clearing the refreshing flag first.
 */
package app.im.conversationgroup

import kotlinx.coroutines.CoroutineScope

internal class ProgressFlagUpdater(
    private val owner: ConversationGroupViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        owner.loadingState.value = true
        owner.refreshingState.value = false
        owner.loadConversationPage(page = 1, isRefresh = true)
        owner.loadingState.value = false
    }
}
