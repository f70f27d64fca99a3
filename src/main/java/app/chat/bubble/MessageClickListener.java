/*
 * Routes a click on a message view to a callback or menu on the chat adapter, picked by an action
 * code fixed at construction. Callbacks and menus are read from the adapter at click time, and a
 * null one turns the click into a no-op.
 */
package app.chat.bubble;

import android.view.View;

import app.chat2.MessageActionMenu;

import com.ixrivel.feature.im.shared.adapter.chat.ChatAdapter;
import com.ixrivel.feature.im.shared.model.ChatMessage;

import functions.SingleArgFunction;

/**
 * Click listeners shared across message types.
 *
 * <p>The action type selects which adapter callback receives the click.
 */
public final class MessageClickListener implements View.OnClickListener {

    /**
     * Codes 0, 1 and any unlisted code send the raw message to onMessageClick; 2 and 3 open
     * messageActionMenu; 4 sends to onResolvedMessageClick. For example code 7 behaves like code
     * 0.
     */
    public final int actionType;
    public final ChatAdapter adapter;
    public final ChatMessage message;

    public MessageClickListener(ChatAdapter adapter, ChatMessage message, int actionType) {
        this.actionType = actionType;
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        switch (actionType) {
            case 0: {
                SingleArgFunction onMessageClick = adapter.onMessageClick;
                if (onMessageClick != null) {
                    onMessageClick.invoke(message);
                }
                break;
            }
            case 1: {
                SingleArgFunction onMessageClick = adapter.onMessageClick;
                if (onMessageClick != null) {
                    onMessageClick.invoke(message);
                }
                break;
            }
            case 2: {
                // Only the menu and resolved-click branches pass the message through
                // adapter.resolveMessage, and only after their null check, so nothing is resolved
                // when the target is absent.
                MessageActionMenu menu = adapter.messageActionMenu;
                if (menu != null) {
                    menu.open(adapter.resolveMessage(message));
                }
                break;
            }
            case 3: {
                MessageActionMenu menu = adapter.messageActionMenu;
                if (menu != null) {
                    menu.open(adapter.resolveMessage(message));
                }
                break;
            }
            case 4: {
                SingleArgFunction onResolvedMessageClick = adapter.onResolvedMessageClick;
                if (onResolvedMessageClick != null) {
                    onResolvedMessageClick.invoke(adapter.resolveMessage(message));
                }
                break;
            }
            default: {
                SingleArgFunction onMessageClick = adapter.onMessageClick;
                if (onMessageClick != null) {
                    onMessageClick.invoke(message);
                }
                break;
            }
        }
    }
}
