/*
 * Applies UI events from the favorite-shops flow to FavoriteShopFragment: it stops the swipe
 * spinner, merges a finished page into the adapter, reports load-more failures and drops a removed
 * shop. For a page result, emit writes the fragment's emptyMessageRes and loaded fields before
 * changing the adapter, then calls updateEmptyView, so the empty view sees both the new flags and
 * the new data. Events of any other type match no branch and change nothing. emit never suspends
 * and always returns Unit.
 */
package app.mall.favorite2;

import app.location2.ToastHelper;
import app.util3.LazyDelegates;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.ixrivel.feature.mall.data.ShopData;
import com.ixrivel.feature.mall.model.MallFavoriteShopUiEvent;

import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteShopEventHandler implements kotlinx.coroutines.flow.FlowCollector {
    public final FavoriteShopFragment fragment;

    public FavoriteShopEventHandler(FavoriteShopFragment favoriteShopFragment) {
        this.fragment = favoriteShopFragment;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        MallFavoriteShopUiEvent event = (MallFavoriteShopUiEvent) obj;
        // DismissSwipeRefresh is a singleton object, so it is matched by equality rather than by
        // type.
        if (Intrinsics.areEqual(event, MallFavoriteShopUiEvent.DismissSwipeRefresh.INSTANCE)) {
            FavoriteShopFragment fragment = this.fragment;
            fragment.getBinding().swipeRefreshLayout.setRefreshing(false);
        } else if (event instanceof MallFavoriteShopUiEvent.FavoriteShopsPageDone) {
            FavoriteShopFragment fragment = this.fragment;
            MallFavoriteShopUiEvent.FavoriteShopsPageDone favoriteShopsPageDone = (MallFavoriteShopUiEvent.FavoriteShopsPageDone) event;
            // The spinner is cleared here only when the page came from a pull-to-refresh; other
            // page loads leave it as it is.
            if (favoriteShopsPageDone.getFromSwipe()) {
                fragment.getBinding().swipeRefreshLayout.setRefreshing(false);
            }
            fragment.emptyMessageRes = favoriteShopsPageDone.getEmptyMessageRes();
            fragment.loaded = favoriteShopsPageDone.getFirstScreenSettled();
            String errorToast = favoriteShopsPageDone.getErrorToast();
            if (errorToast != null) {
                // A non-null but empty errorToast becomes null, so a blank toast is never shown.
                // For example, "" shows nothing, while "Network error" is passed to ToastHelper.
                boolean empty = true;
                if (errorToast.length() > 0) {
                    empty = false;
                }
                String toast = empty ? null : errorToast;
                if (toast != null) {
                    ToastHelper.showMessage(fragment.requireContext(), toast);
                }
            }
            BaseQuickAdapter<ShopData, ?> baseQuickAdapter = fragment.adapter;
            // A full replace copies the items into a fresh ArrayList, so the adapter holds a list
            // separate from the event's own list.
            if (favoriteShopsPageDone.getReplaceAll()) {
                baseQuickAdapter.setNewData(new java.util.ArrayList<>(favoriteShopsPageDone.getItems()));
                // On a failed replace, load-more is ended with true. On success, more pages mean
                // the footer is reset so the next scroll can ask again. Otherwise
                // LazyDelegates.finishLoadMore gets the recycler view and the module.
                if (!favoriteShopsPageDone.getSuccess()) {
                    baseQuickAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else if (favoriteShopsPageDone.getHasMore()) {
                    baseQuickAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    BaseLoadMoreModule loadMoreModule = baseQuickAdapter.getLoadMoreModule();
                    RecyclerView recyclerView = fragment.getBinding().rvFavoriteShops;
                    LazyDelegates.finishLoadMore(recyclerView, loadMoreModule);
                }
            } else if (favoriteShopsPageDone.isLoadMore() && favoriteShopsPageDone.getSuccess()) {
                // An empty page skips addData, but it still updates the footer state below.
                if (!favoriteShopsPageDone.getItems().isEmpty()) {
                    baseQuickAdapter.addData((Collection) favoriteShopsPageDone.getItems());
                }
                if (favoriteShopsPageDone.getHasMore()) {
                    baseQuickAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    BaseLoadMoreModule loadMoreModule = baseQuickAdapter.getLoadMoreModule();
                    RecyclerView recyclerView = fragment.getBinding().rvFavoriteShops;
                    LazyDelegates.finishLoadMore(recyclerView, loadMoreModule);
                }
            }
            fragment.updateEmptyView();
        } else if (event instanceof MallFavoriteShopUiEvent.LoadMoreError) {
            FavoriteShopFragment fragment = this.fragment;
            // The footer is put into its failed state before any message is shown, even when the
            // message is null or empty.
            fragment.adapter.getLoadMoreModule().loadMoreFail();
            String message = ((MallFavoriteShopUiEvent.LoadMoreError) event).getMessage();
            if (message != null) {
                String text = message.length() > 0 ? message : null;
                if (text != null) {
                    ToastHelper.showMessage(fragment.requireContext(), text);
                }
            }
        } else if (event instanceof MallFavoriteShopUiEvent.ShopRemoved) {
            // Linear search for the first adapter item whose shopId matches. With ids [7, 12, 30]
            // and shopId 12, index ends at 1 and that row is removed. With shopId 99, the iterator
            // runs out, index becomes -1 and nothing is removed.
            long shopId = ((MallFavoriteShopUiEvent.ShopRemoved) event).getShopId();
            BaseQuickAdapter<ShopData, ?> adapter = this.fragment.adapter;
            Iterator<ShopData> iterator = adapter.getData().iterator();
            int index = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    index = -1;
                    break;
                } else if (iterator.next().getShopId() == shopId) {
                    break;
                } else {
                    index++;
                }
            }
            if (index >= 0) {
                adapter.remove(index);
            }
            // Runs even when no row matched, so the empty view is rechecked either way.
            this.fragment.updateEmptyView();
        }
        return kotlin.Unit.INSTANCE;
    }
}
