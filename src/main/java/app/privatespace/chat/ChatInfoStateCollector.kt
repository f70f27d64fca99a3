package app.privatespace.chat

import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceChatInfoActivity

/**
 * Suspends while collecting; each chatInfoState value goes to a ChatInfoStateCollector built with 2.
 */
internal suspend fun PrivateSpaceChatInfoActivity.ChatInfoStateCollector() {
    viewModel.chatInfoState.collect(ChatInfoStateCollector(this, 2))
}
