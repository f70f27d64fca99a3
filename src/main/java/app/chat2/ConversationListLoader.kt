/*
 * Gathers the media URLs of the given messages and has the view model preload signed URLs for
 * them.
 */
package app.chat2

import com.ixrivel.feature.im.shared.model.ChatMessage

internal suspend fun ChatDetailViewModel.conversationListLoader(
    list: List<ChatMessage>
) {

    val collected = ChatDetailViewModel.collectMediaUrls(list)

    preloadSignedUrls(collected)
}
