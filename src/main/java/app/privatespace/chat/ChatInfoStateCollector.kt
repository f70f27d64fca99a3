package app.privatespace.chat

import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceChatInfoActivity

/**
 * Suspends while collecting; each chatInfoState value goes to an InfoStateHandler built with 2.
 */
internal suspend fun PrivateSpaceChatInfoActivity.ChatInfoStateCollector() {
    viewModel.chatInfoState.collect(InfoStateHandler(this, 2))
}
