/*
 * Turns a view click into one of eight message callbacks on the owning binder's listener, chosen
 * by an action code fixed at construction. The listener is read from the owner on each click
 * rather than captured, so whatever listener the binder holds at that moment receives the call.
 */
package app.chat.bubble;

import android.view.View;


import com.ixrivel.feature.im.shared.model.ChatMessage;

/** Click listener that forwards message actions to the binder's listener. */
public final class ChatMessageActionListener implements View.OnClickListener {

    /**
     * Codes 0 to 7 pick message, status, content, anchored, card, extra-info, media and link
     * clicks; any other code, for example 9, falls back to onContentClick like code 2.
     */
    public final int actionType;
    public final ChatMessageBinder owner;
    public final ChatMessage message;

    /**
     * Stores the message that every action reports; the owner is kept so its listener can be
     * looked up later.
     */
    public ChatMessageActionListener(ChatMessageBinder owner, ChatMessage message, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        // Read once before the switch. A null listener makes every action a no-op.
        ChatMessageListener listener = owner.listener;
        switch (actionType) {
            case 0:
                if (listener != null) {
                    listener.onMessageClick(message);
                }
                break;
            case 1:
                if (listener != null) {
                    listener.onStatusClick(message);
                }
                break;
            case 2:
                if (listener != null) {
                    listener.onContentClick(message);
                }
                break;
            // Only this action also passes the clicked view to the listener.
            case 3:
                if (listener != null) {
                    listener.onAnchoredClick(view, message);
                }
                break;
            case 4:
                if (listener != null) {
                    listener.onCardClick(message);
                }
                break;
            case 5:
                if (listener != null) {
                    listener.onExtraInfoClick(message);
                }
                break;
            case 6:
                if (listener != null) {
                    listener.onMediaClick(message);
                }
                break;
            case 7:
                if (listener != null) {
                    listener.onLinkClick(message);
                }
                break;
            default:
                if (listener != null) {
                    listener.onContentClick(message);
                }
                break;
        }
    }
}
