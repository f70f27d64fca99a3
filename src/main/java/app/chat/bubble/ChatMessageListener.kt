package app.chat.bubble

import android.view.View
import com.ixrivel.feature.im.shared.model.ChatMessage
import com.ixrivel.feature.im.shared.model.ChatReplyQuote

/**
 * Receives the taps that [ChatMessageBinder] wires on a message's content and its reply quote.
 * Each content kind reports through its own method (the action number of
 * [ChatMessageActionListener] in brackets).
 */
interface ChatMessageListener {
    /** A call record was tapped (0). */
    fun onMessageClick(message: ChatMessage)

    /** A location card was tapped (1). */
    fun onStatusClick(message: ChatMessage)

    /** A shared card (product, post, group, security guard) was tapped (2, 8). */
    fun onContentClick(message: ChatMessage)

    /** An image was tapped; [view] is the picture it opens from (3). */
    fun onAnchoredClick(view: View, message: ChatMessage)

    /** A voice message was tapped (4). */
    fun onCardClick(message: ChatMessage)

    /** A contact card was tapped (5). */
    fun onExtraInfoClick(message: ChatMessage)

    /** A file was tapped (6). */
    fun onMediaClick(message: ChatMessage)

    /** A video was tapped (7). */
    fun onLinkClick(message: ChatMessage)

    /** The quote under a reply was tapped. */
    fun onReplyQuoteClick(quote: ChatReplyQuote)

    /** The quote under a reply was long-pressed; true when it was handled. */
    fun onReplyQuoteLongClick(quote: ChatReplyQuote, view: View): Boolean

    /** The "edit again" link of an own recall notice was tapped. */
    fun restoreRevokedMessage(message: ChatMessage)
}
