/*
 * Wraps a store row's binding and builds the nested product list once per holder, so binding a
 * store only swaps the product data.
 */
package app.constants;

import app.feed.moments.MomentItemDecoration;
import app.ui.binding2.MultiLayoutBinding;

import android.content.res.Resources;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.EmptyList;

public final class StoreViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final StoreAdapter adapter;
    public final MultiLayoutBinding binding;
    public final CheckoutProductAdapter productAdapter;

    public StoreViewHolder(StoreAdapter storeAdapter, MultiLayoutBinding multiLayoutBinding) {
        super(multiLayoutBinding.getGroupLayout());
        this.adapter = storeAdapter;
        this.binding = multiLayoutBinding;
        CheckoutProductAdapter checkoutProductAdapter = new CheckoutProductAdapter();
        // Starts with an empty product list until StoreAdapter binds a store.
        checkoutProductAdapter.items = EmptyList.INSTANCE;
        this.productAdapter = checkoutProductAdapter;
        RecyclerView dataView = (RecyclerView) multiLayoutBinding.dataView;
        Context context = multiLayoutBinding.getGroupLayout().getContext();
        // Orientation 1 is vertical. Nested scrolling is turned off below, so the outer list
        // handles scrolling.
        dataView.setLayoutManager(new LinearLayoutManager(context, 1, false));
        dataView.setAdapter(this.productAdapter);
        dataView.setNestedScrollingEnabled(false);
        // With no item animator, the full refresh on each bind runs without change animations.
        dataView.setItemAnimator(null);
        Resources resources = multiLayoutBinding.getGroupLayout().getResources();
        // 16dp converted to pixels: at density 2.0 this gives 32 px, which is passed with 3 to the
        // decoration.
        int spacing = (int) (resources.getDisplayMetrics().density * 16.0f);
        dataView.addItemDecoration(new MomentItemDecoration(spacing, 3));
    }
}
