/*
 * Forwards a click on a reply quote to the onReplyQuoteClick callback of the owner binder's
 * listener.
 */
package app.chat.bubble;

import android.view.View;


import com.ixrivel.feature.im.shared.model.ChatReplyQuote;

/** Click listener for reply quotes. */
public final class ReplyQuoteClickListener implements View.OnClickListener {

    public final int actionType;
    /**
     * The binder is kept rather than its listener, so the listener is looked up on each click and
     * one set after construction still receives it.
     */
    public final ChatMessageBinder owner;
    public final ChatReplyQuote quote;

    /**
     * All three references are stored as given; owner must be non-null by the time a click
     * arrives, since onClick reads its listener field.
     */
    public ReplyQuoteClickListener(ChatMessageBinder owner, ChatReplyQuote quote, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
        this.quote = quote;
    }

    @Override
    public void onClick(View view) {
        // Every actionType calls onReplyQuoteClick with the same quote. A null owner listener
        // makes the click a no-op.
        switch (actionType) {
            case 0: {
                ChatMessageListener listener = owner.listener;
                if (listener != null) {
                    listener.onReplyQuoteClick(quote);
                }
                break;
            }
            case 1: {
                ChatMessageListener listener = owner.listener;
                if (listener != null) {
                    listener.onReplyQuoteClick(quote);
                }
                break;
            }
            default: {
                ChatMessageListener listener = owner.listener;
                if (listener != null) {
                    listener.onReplyQuoteClick(quote);
                }
                break;
            }
        }
    }
}
