package app.chat.ui

import com.ixrivel.feature.im.publicspace.chat.ChatDetailActivity

internal suspend fun ChatDetailActivity.openChatInfoCoroutine(
    targetId: String,
    targetType: Int,
    displayName: Long,
    headImageUrl: String,
) {
    // A non-null result is an error message: show it and stop. Null continues to launchChatInfo.
    viewModel.loadChatTitle()?.let { error ->
        screenHost.showToast(error)
        return
    }

    launchChatInfo(
        targetId = targetId,
        targetType = targetType,
        displayName = displayName,
        headImageUrl = headImageUrl,
    )
}
