/*
 * Opens the adapter's container action menu at the stored bubble container on a long press,
 * passing the message after adapter.resolveMessage. Both branches of the action switch do the same
 * thing, so the action code does not change behavior.
 */
package app.chat.bubble;

import android.view.View;
import android.widget.LinearLayout;

import app.chat2.MessageActionMenu;

import com.ixrivel.feature.im.shared.adapter.chat.ChatAdapter;
import com.ixrivel.feature.im.shared.model.ChatMessage;

/** Long-click listener that opens the action menu anchored at a message bubble container. */
public final class MessageLongClickListener implements View.OnLongClickListener {

    public final int actionType;
    public final ChatAdapter adapter;
    public final ChatMessage message;
    public final LinearLayout container;

    public MessageLongClickListener(
        ChatAdapter adapter,
        ChatMessage message,
        LinearLayout container,
        int actionType) {
        this.actionType = actionType;
        this.adapter = adapter;
        this.message = message;
        this.container = container;
    }

    @Override
    public boolean onLongClick(View view) {
        switch (actionType) {
            case 0: {
                boolean handled = false;
                // The message is resolved before the menu null check, so resolveMessage runs on
                // every long press even when no menu is set.
                ChatMessage resolved = adapter.resolveMessage(message);
                MessageActionMenu menu = adapter.containerActionMenu;
                if (menu != null) {
                    menu.openAt(container, resolved);
                    handled = true;
                }
                // True only when a menu was opened; false leaves the long press unconsumed for the
                // view system.
                return handled;
            }
            default: {
                boolean handled = false;
                ChatMessage resolved = adapter.resolveMessage(message);
                MessageActionMenu menu = adapter.containerActionMenu;
                if (menu != null) {
                    menu.openAt(container, resolved);
                    handled = true;
                }
                return handled;
            }
        }
    }
}
