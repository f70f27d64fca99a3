package app.im.group

import com.ixrivel.feature.im.publicspace.group.CreateGroupChatActivity

internal suspend fun CreateGroupChatActivity.collectCreateGroupChatEvents() {
    // Suspends for as long as events keeps emitting.
    viewModel.events.collect(ChatGroupSelectionHandler(this@collectCreateGroupChatEvents))
}
