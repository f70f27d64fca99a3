/*
 * Passes a long press on a reply quote to the owner binder's listener and reports whether it was
 * consumed.
 */
package app.chat.bubble;

import android.view.View;


import com.ixrivel.feature.im.shared.model.ChatReplyQuote;

/** Long-click listener for reply quotes; only handles the click when enabled. */
public final class ReplyQuoteLongClickListener implements View.OnLongClickListener {

    public final boolean clickable;
    public final ChatMessageBinder owner;
    public final ChatReplyQuote quote;

    public ReplyQuoteLongClickListener(boolean clickable, ChatMessageBinder owner, ChatReplyQuote quote) {
        this.clickable = clickable;
        this.owner = owner;
        this.quote = quote;
    }

    @Override
    public boolean onLongClick(View view) {
        // Returns true only when clickable is set, the listener exists and it returns true; with
        // clickable false the listener is never consulted and the press is left unconsumed.
        boolean handled = false;
        if (clickable) {
            ChatMessageListener listener = owner.listener;
            if (listener != null) {
                if (listener.onReplyQuoteLongClick(quote, view)) {
                    handled = true;
                }
            }
        }
        return handled;
    }
}
