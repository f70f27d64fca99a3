/*
 * Sends a click to one of two no-argument handlers on a MessageListAdapter: kind 0 calls
 * headerClickHandler and every other value calls itemClickHandler.
 */
package app.chat.privatespace;

import android.view.View;

public final class ClickForwarder implements View.OnClickListener {

    public final int kind;
    public final MessageListAdapter callback;

    public ClickForwarder(MessageListAdapter adapter, int kind) {
        this.kind = kind;
        this.callback = adapter;
    }

    @Override
    public final void onClick(View v) {
        int k = this.kind;
        MessageListAdapter adapter = this.callback;

        if (k != 0) {
            int viewType = SectionHolder.VIEW_TYPE;
            adapter.itemClickHandler.invoke();
        } else {
            adapter.headerClickHandler.invoke();
        }
    }
}
