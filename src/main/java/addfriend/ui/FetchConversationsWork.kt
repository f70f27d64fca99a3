/*
 * Fetches the current user's conversations through the IM service and returns any thrown exception
 * as a failed Result.
 */
package addfriend.ui

import app.util3.CurrentUserHolder

internal suspend fun fetchConversationsWork(controller: GroupListViewModel): kotlin.Result<Unit> {
    return kotlin.runCatching {
        val userId = CurrentUserHolder.getUserIdString().trim().toString()
        // A blank user id skips the fetch but still gives success.
        if (userId.isNotEmpty()) {
            controller.imService.fetchConversations(userId)
        }
    }
}
