/*
 * Collects chatExtraState, passing each value to a ChatInfoStateCollector built with 3.
 */
package app.privatespace.chat

import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceChatInfoActivity

internal suspend fun PrivateSpaceChatInfoActivity.ChatExtraStateCollector() {
    viewModel.chatExtraState.collect(ChatInfoStateCollector(this, 3))
}
