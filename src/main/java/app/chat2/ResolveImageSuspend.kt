/*
 * Resolves a message's image address and runs a StickerSaver for it on the IO dispatcher,
 * returning the resulting ClickActionListener.
 */
package app.chat2

import app.im.sticker.ClickActionListener
import app.im.sticker.StickerSaver
import com.ixrivel.feature.im.shared.model.ChatMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChatFragment.resolveImage(message: ChatMessage): ClickActionListener {
    // Falls back to content when imageUrl is blank.
    var resolved = message.imageUrl.ifBlank { message.content }.trim()
    // Keeps the unresolved value when the resolver returns null or blank.
    resolved = viewModel.ossMediaResolver.resolveUrl(resolved)?.takeUnless { it.isBlank() } ?: resolved
    return withContext(Dispatchers.IO, StickerSaver(activity, resolved, message.imageLocalPath, null) as suspend CoroutineScope.() -> ClickActionListener)
}
