/*
 * Handles clicks on a favorites list row by forwarding the tapped item to one of two callbacks
 * held on the MessageFavoritesAdapter. The kind given at construction picks the callback: 0 goes
 * to deleteClickListener, and any other value goes to contentClickListener. Both paths first look
 * up SwipeMenuLayout's cached view and call b() on it when one exists, then invoke the callback if
 * it is set.
 */
package app.im.contacts;

import kotlin.jvm.functions.Function1;

import addfriend.ui.MessageFavoriteListItem;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.ixrivel.feature.im.adapter.contact.MessageFavoritesAdapter;

public final class FavoriteClickListener implements View.OnClickListener {
    /**
     * 0 selects the delete path; every other value selects the content path.
     */
    public final int kind;
    public final MessageFavoritesAdapter adapter;
    public final MessageFavoriteListItem item;

    public FavoriteClickListener(MessageFavoritesAdapter adapter, MessageFavoriteListItem item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        final MessageFavoriteListItem msgFavoriteListItem = this.item;
        final com.ixrivel.feature.im.adapter.contact.MessageFavoritesAdapter messageFavoritesAdapter = this.adapter;
        switch (i) {
            case 0: {
                int stability = MessageFavoritesAdapter.stability;
                // Throws if the adapter or the item was null when the listener was built.
                Intrinsics.checkNotNullParameter(messageFavoritesAdapter, "this$0");
                Intrinsics.checkNotNullParameter(msgFavoriteListItem, "$item");
                SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                if (viewCache != null) {
                    viewCache.b();
                }
                Function1 listener = messageFavoritesAdapter.deleteClickListener;
                // With a null callback, the tap does nothing beyond the swipe-layout call above.
                if (listener != null) {
                    listener.invoke(msgFavoriteListItem);
                    return;
                }
                return;
            }
            default: {
                int stability = MessageFavoritesAdapter.stability;
                Intrinsics.checkNotNullParameter(messageFavoritesAdapter, "this$0");
                Intrinsics.checkNotNullParameter(msgFavoriteListItem, "$item");
                SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                if (viewCache != null) {
                    viewCache.b();
                }
                Function1 listener = messageFavoritesAdapter.contentClickListener;
                if (listener != null) {
                    listener.invoke(msgFavoriteListItem);
                    return;
                }
                return;
            }
        }
    }
}
