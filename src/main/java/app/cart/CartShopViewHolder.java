/*
 * Holds one store row's views plus a MallCartProductAdapter that lists the store's products in a
 * vertically laid out RecyclerView inside the row. The nested adapter is built once per holder
 * with an empty list, and CartShopAdapter refills it on each bind.
 */
package app.cart;

import app.ui.binding.MultiLayoutBinding;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.ixrivel.feature.mall.adapter.cart.MallCartProductAdapter;

import java.util.ArrayList;

public final class CartShopViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VALUE = 0;
    public final CartShopAdapter adapter;
    public final MultiLayoutBinding binding;
    public int position;
    public final MallCartProductAdapter productAdapter;

    public CartShopViewHolder(CartShopAdapter cartShopAdapter, MultiLayoutBinding multiLayoutBinding) {
        super((MaterialCardView) multiLayoutBinding.rootView);
        this.adapter = cartShopAdapter;
        this.binding = multiLayoutBinding;
        // -1 means not yet bound; CartShopAdapter writes the index on each bind.
        this.position = -1;
        ArrayList arrayList = new ArrayList();
        // Three of each dispatcher type, told apart by the trailing 0, 1 or 2, get this holder and
        // adapter; they go to MallCartProductAdapter by position, so order matters.
        IndexDispatcher indexDispatcher1 = new IndexDispatcher(this, cartShopAdapter, 0);
        IndexValueDispatcher dispatcher1 = new IndexValueDispatcher(this, cartShopAdapter, 0);
        IndexValueDispatcher dispatcher2 = new IndexValueDispatcher(this, cartShopAdapter, 1);
        IndexValueDispatcher dispatcher3 = new IndexValueDispatcher(this, cartShopAdapter, 2);
        IndexDispatcher indexDispatcher2 = new IndexDispatcher(this, cartShopAdapter, 1);
        IndexDispatcher indexDispatcher3 = new IndexDispatcher(this, cartShopAdapter, 2);
        MallCartProductAdapter productAdapter = new MallCartProductAdapter(arrayList, indexDispatcher1, dispatcher1, dispatcher2, dispatcher3, indexDispatcher2, indexDispatcher3);
        this.productAdapter = productAdapter;
        RecyclerView recyclerView = (RecyclerView) multiLayoutBinding.fourthView;
        ((MaterialCardView) multiLayoutBinding.rootView).getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(((MaterialCardView) multiLayoutBinding.rootView).getContext()));
        // With no item animator, swapping the product list on each bind shows no change animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(productAdapter);
    }
}
