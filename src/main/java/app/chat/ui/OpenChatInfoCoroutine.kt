/*
 * Opens the chat info screen unless the view model currently holds a group status tip; in that
 * case the tip is shown as a toast and nothing opens.
 */
package app.chat.ui

import com.ixrivel.feature.im.publicspace.chat.ChatDetailActivity

internal suspend fun ChatDetailActivity.openChatInfoCoroutine(
    conversationId: String,
    conversationType: Int,
    groupId: Long,
    displayName: String,
) {
    viewModel.groupStatusTip.value?.let { error ->
        screenHost.showToast(error)
        return
    }

    launchChatInfo(
        conversationId = conversationId,
        conversationType = conversationType,
        groupId = groupId,
        displayName = displayName,
    )
}
