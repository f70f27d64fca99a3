/*
 * Routes a click to one of the adapter's two Kotlin callbacks and passes it the item captured when
 * the listener was created.
 */
package drabeza;

import android.view.View;

import com.ixrivel.feature.feed.data.model.DrabeZaItem;
import com.ixrivel.feature.feed.ui.discover.plaza.FeedDiscoverPlazaAdapter;

/**
 * 列表 item 与点赞按钮的点击监听：kind 为 0 时交给 adapter 的 item 点击回调，否则交给点赞回调。
 */
public final class PlazaItemClickListener implements View.OnClickListener {

    /**
     * The callbacks are read from the adapter at click time rather than at construction, so a
     * callback assigned later still takes effect.
     */
    public final FeedDiscoverPlazaAdapter feedDiscoverPlazaAdapter;
    public final DrabeZaItem drabeZaItem;
    public final int kind;

    public PlazaItemClickListener(FeedDiscoverPlazaAdapter feedDiscoverPlazaAdapter, DrabeZaItem drabeZaItem, int kind) {
        this.kind = kind;
        this.feedDiscoverPlazaAdapter = feedDiscoverPlazaAdapter;
        this.drabeZaItem = drabeZaItem;
    }

    @Override
    public final void onClick(View view) {
        final int kind = this.kind;
        final DrabeZaItem finalItem = this.drabeZaItem;
        final FeedDiscoverPlazaAdapter adapter = this.feedDiscoverPlazaAdapter;
        // Every kind other than 0 goes to the like callback. A null callback on the adapter makes
        // the click do nothing.
        switch (kind) {
            case 0:
                int viewType = FeedDiscoverPlazaAdapter.DEFAULT_VIEW_TYPE;
                kotlin.jvm.functions.Function1 listener = adapter.itemClickListener;
                if (listener != null) {
                    listener.invoke(finalItem);
                }
                break;
            default:
                viewType = FeedDiscoverPlazaAdapter.DEFAULT_VIEW_TYPE;
                listener = adapter.likeClickListener;
                if (listener != null) {
                    listener.invoke(finalItem);
                }
        }
    }
}
