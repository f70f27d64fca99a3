/*
 * Applies UI events from the favorite-products flow to MallFavoriteProductFragment. Paging events
 * follow the same path as the shop list: page results set emptyTextRes and initialLoadDone, change
 * the adapter, then call updateEmptyState. Cart events open a spec sheet whose confirm callback
 * calls the view model's addToCart, and they turn failures into toasts with a generic fallback
 * text. Events of any other type change nothing, and emit always returns Unit without suspending.
 */
package app.mall.favorite2;

import app.location2.ToastHelper;
import app.mall.productui.CartAction;
import app.mall.productui.SpecSelectSheet;
import app.util3.LazyDelegates;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.ixrivel.core.model.mall.CategoryProductItem;
import com.ixrivel.feature.mall.data.ProductData;
import com.ixrivel.feature.mall.model.MallFavoriteProductUiEvent;

import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MallFavoriteProductEventHandler implements kotlinx.coroutines.flow.FlowCollector {
    public final MallFavoriteProductFragment fragment;

    public MallFavoriteProductEventHandler(MallFavoriteProductFragment mallFavoriteProductFragment) {
        this.fragment = mallFavoriteProductFragment;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        MallFavoriteProductUiEvent event = (MallFavoriteProductUiEvent) obj;
        if (Intrinsics.areEqual(event, MallFavoriteProductUiEvent.DismissSwipeRefresh.INSTANCE)) {
            MallFavoriteProductFragment fragment = this.fragment;
            fragment.getBinding().swipeRefreshLayout.setRefreshing(false);
        } else if (event instanceof MallFavoriteProductUiEvent.FavoritesPageDone) {
            MallFavoriteProductFragment fragment = this.fragment;
            MallFavoriteProductUiEvent.FavoritesPageDone favoritesPageDone = (MallFavoriteProductUiEvent.FavoritesPageDone) event;
            // Only a page that came from a swipe clears the spinner here; DismissSwipeRefresh
            // covers the other cases.
            if (favoritesPageDone.getFromSwipe()) {
                fragment.getBinding().swipeRefreshLayout.setRefreshing(false);
            }
            fragment.emptyTextRes = favoritesPageDone.getEmptyMessageRes();
            fragment.initialLoadDone = favoritesPageDone.getFirstScreenSettled();
            String errorToast = favoritesPageDone.getErrorToast();
            if (errorToast != null) {
                // Empty strings are dropped so that no blank toast appears; a null errorToast is
                // skipped as well.
                String toast = errorToast.length() > 0 ? errorToast : null;
                if (toast != null) {
                    ToastHelper.showMessage(fragment.requireContext(), toast);
                }
            }
            BaseQuickAdapter<CategoryProductItem, ?> adapter = fragment.adapter;
            // A replace swaps in a copied list. After it, the footer is ended on failure, reset
            // when more pages exist, or passed to LazyDelegates.finishLoadMore when this was the
            // last page.
            if (favoritesPageDone.getReplaceAll()) {
                adapter.setNewData(new java.util.ArrayList<>(favoritesPageDone.getItems()));
                if (!favoritesPageDone.getSuccess()) {
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                } else if (favoritesPageDone.getHasMore()) {
                    adapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
                    RecyclerView recyclerView = fragment.getBinding().rvFavoriteProducts;
                    LazyDelegates.finishLoadMore(recyclerView, loadMoreModule);
                }
            } else if (favoritesPageDone.isLoadMore() && favoritesPageDone.getSuccess()) {
                if (!favoritesPageDone.getItems().isEmpty()) {
                    adapter.addData((Collection) favoritesPageDone.getItems());
                }
                if (favoritesPageDone.getHasMore()) {
                    adapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
                    RecyclerView recyclerView = fragment.getBinding().rvFavoriteProducts;
                    LazyDelegates.finishLoadMore(recyclerView, loadMoreModule);
                }
            }
            // Called after every page result, after the flags and the adapter have been updated,
            // so the empty state reflects both.
            fragment.updateEmptyState();
        } else if (event instanceof MallFavoriteProductUiEvent.LoadMoreError) {
            MallFavoriteProductFragment fragment = this.fragment;
            // The footer is marked failed first, whether or not the message is shown.
            fragment.adapter.getLoadMoreModule().loadMoreFail();
            String message = ((MallFavoriteProductUiEvent.LoadMoreError) event).getMessage();
            if (message != null) {
                String text = message.length() > 0 ? message : null;
                if (text != null) {
                    ToastHelper.showMessage(fragment.requireContext(), text);
                }
            }
        } else if (event instanceof MallFavoriteProductUiEvent.PrepareAddCartSpec) {
            MallFavoriteProductFragment fragment = this.fragment;
            MallFavoriteProductUiEvent.PrepareAddCartSpec prepareAddCartSpec = (MallFavoriteProductUiEvent.PrepareAddCartSpec) event;
            long userId = prepareAddCartSpec.getUserId();
            ProductData productData = prepareAddCartSpec.getProductData();
            // The sheet is shown only while the fragment is attached and its state is not saved,
            // because showing a dialog fragment after state saving throws an
            // IllegalStateException. The sheet is also skipped if one with the same tag already
            // exists, so repeated events never stack sheets.
            if (fragment.isAdded() && !fragment.isStateSaved() && fragment.getChildFragmentManager().findFragmentByTag("MallFavoriteAddCartSpec") == null) {
                CartAction action = CartAction.ADD_CART;
                // The callback captures the userId and product from this event. On confirm, it
                // forwards the shop id, the product id, the chosen SKU id and the quantity from
                // the payload to addToCart.
                kotlin.jvm.functions.Function1<app.mall.productui.MallSpecConfirmPayload, kotlin.Unit> callback = payload -> {
                    fragment.getViewModel().addToCart(userId, productData.getShopId(), productData.getProductId(), payload.selectedSku.getSkuId(), payload.quantity);
                    return kotlin.Unit.INSTANCE;
                };
                SpecSelectSheet sheet = app.mall.MallSupport.newActionRequest(productData, action, 0L, 1, false, null, callback);
                // This tag must match the findFragmentByTag check above, or the duplicate guard
                // stops working.
                sheet.show(fragment.getChildFragmentManager(), "MallFavoriteAddCartSpec");
            }
        } else if (Intrinsics.areEqual(event, MallFavoriteProductUiEvent.PrepareAddCartNoSku.INSTANCE)) {
            MallFavoriteProductFragment fragment = this.fragment;
            // A product with no usable SKU always gets this fixed resource message instead of a
            // sheet.
            ToastHelper.showMessage(fragment.requireContext(), fragment.getString(R.string.toast_related_sku_not_found));
        } else if (event instanceof MallFavoriteProductUiEvent.PrepareAddCartError) {
            MallFavoriteProductFragment fragment = this.fragment;
            // The message is trimmed first, so a message of only whitespace counts as empty. For
            // example, "  " trims to "" and falls back to toast_ops, while " Sold out " is shown
            // as "Sold out".
            String trim = StringsKt.trim(((MallFavoriteProductUiEvent.PrepareAddCartError) event).getMessage()).toString();
            Context requireContext = fragment.requireContext();
            String string;
            if (trim.length() > 0) {
                string = trim;
            } else {
                string = fragment.getString(R.string.toast_ops);
            }
            ToastHelper.showMessage(requireContext, string);
        } else if (event instanceof MallFavoriteProductUiEvent.AddCartDone) {
            MallFavoriteProductUiEvent.AddCartDone addCartDone = (MallFavoriteProductUiEvent.AddCartDone) event;
            // Success always shows the fixed success text; the event's message is read only on
            // failure.
            if (addCartDone.getSuccess()) {
                MallFavoriteProductFragment fragment = this.fragment;
                ToastHelper.showMessage(fragment.requireContext(), fragment.getString(R.string.toast_add_cart_success));
            } else {
                MallFavoriteProductFragment fragment = this.fragment;
                String text = null;
                // A null message is turned into "" and then into the generic text. For example,
                // null gives "", which gives toast_ops.
                String message = addCartDone.getMessage();
                if (message != null) {
                    text = StringsKt.trim(message).toString();
                }
                if (text == null) {
                    text = "";
                }
                Context context = fragment.requireContext();
                if (!(text.length() > 0)) {
                    text = fragment.getString(R.string.toast_ops);
                }
                ToastHelper.showMessage(context, text);
            }
        } else if (event instanceof MallFavoriteProductUiEvent.ProductRemoved) {
            // Same first-match search as for shops, by productId. With ids [4, 9] and productId 9,
            // index 1 is removed; an id that is not found gives -1 and nothing is removed.
            long productId = ((MallFavoriteProductUiEvent.ProductRemoved) event).getProductId();
            BaseQuickAdapter<CategoryProductItem, ?> adapter = this.fragment.adapter;
            Iterator<CategoryProductItem> iterator = adapter.getData().iterator();
            int index = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    index = -1;
                    break;
                } else if (iterator.next().getProductId() == productId) {
                    break;
                } else {
                    index++;
                }
            }
            if (index >= 0) {
                adapter.remove(index);
            }
            // The empty state is refreshed whether or not a row was removed.
            this.fragment.updateEmptyState();
        }
        return kotlin.Unit.INSTANCE;
    }
}
