/*
 * A zero-argument callback that asks the host fragment to fetch the message quoted by the captured
 * reply quote.
 */
package app.chat2

import com.ixrivel.feature.im.shared.model.ChatReplyQuote
import kotlin.jvm.internal.Lambda

private class ReplyQuoteInvoker(
    private val host: ChatFragment,
    private val replyQuote: ChatReplyQuote,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        host.fetchQuotedMessage(replyQuote)
    }
}
