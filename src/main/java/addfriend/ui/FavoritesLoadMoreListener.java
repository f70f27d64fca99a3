/*
 * Adapter callback that forwards pull-to-refresh and load-more events to the held activity's
 * static reloadFavorites and loadMoreFavorites methods.
 */
package addfriend.ui;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ixrivel.feature.im.publicspace.contact.MessageFavoritesActivity;

import refresh.RefreshListener2;

public final class FavoritesLoadMoreListener implements OnLoadMoreListener, RefreshListener2 {
    public final MessageFavoritesActivity activity;

    public FavoritesLoadMoreListener(MessageFavoritesActivity activity) {
        this.activity = activity;
    }

    /**
     * Each callback passes the stored activity, so one listener serves exactly one activity
     * instance.
     */
    @Override
    public final void onRefresh() {
        MessageFavoritesActivity.reloadFavorites(activity);
    }

    @Override
    public final void onLoadMore() {
        MessageFavoritesActivity.loadMoreFavorites(activity);
    }
}
