/*
 * Binds a list of CartShopUi stores to RecyclerView rows, each showing the store name, an icon, a
 * check image chosen by the store's check kind, and a nested product list. onCreateViewHolder
 * inflates a row and wraps it in a CartShopViewHolder, which owns the nested
 * MallCartProductAdapter. onBindViewHolder fills that row from shops and hands the store's
 * products to the nested adapter. Store taps reach the Function fields as the row's index, and the
 * holder reaches those fields through its adapter reference.
 */
package app.cart;


import java.util.ArrayList;
import mall.cart.view.MallCartLineAction;
import mall.cart.view.MallCartQtyAction;
import mall.cart.view.MallCartStoreAction;
import app.location2.MediaPermissionHelper;
import app.ui.binding.MultiLayoutBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.ixrivel.feature.mall.R;
import com.ixrivel.feature.mall.adapter.cart.MallCartProductAdapter;
import com.ixrivel.feature.mall.model.MallCartStoreCheckKind;
import com.ixrivel.service.im.data.dao.DaoUtils;

import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.viewbinding.ViewBindings;

public final class CartShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Function2 onProductAdd;
    public final Function3 onProductDelete;
    public final Function2 onProductEdit;
    public final Function2 onProductStepper;
    public final Function3 onProductSelect;
    public final Function3 onPromoClick;
    public final Function1 onStoreCheckClick;
    public final Function1 onStoreClick;
    /**
     * Read by position on every bind and in getItemCount, so it should only change through
     * setShops or with a notify call; the caller's list is kept as is, not copied.
     */
    public List shops;

    /**
     * Each Mall*Action argument is stored in a Function1, Function2 or Function3 field, so it must
     * be an instance of that Function type.
     */
    public CartShopAdapter(List list, MallCartStoreAction onStoreClick, MallCartStoreAction onStoreCheckClick, MallCartLineAction onProductStepper, MallCartQtyAction onPromoClick, MallCartQtyAction onProductSelect, MallCartQtyAction onProductDelete, MallCartLineAction onProductAdd, MallCartLineAction onProductEdit) {
        this.shops = list;
        this.onStoreClick = onStoreClick;
        this.onStoreCheckClick = onStoreCheckClick;
        this.onProductStepper = onProductStepper;
        this.onPromoClick = onPromoClick;
        this.onProductSelect = onProductSelect;
        this.onProductDelete = onProductDelete;
        this.onProductAdd = onProductAdd;
        this.onProductEdit = onProductEdit;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CartShopViewHolder holder = (CartShopViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        CartShopUi shop = (CartShopUi) this.shops.get(i);
        Intrinsics.checkNotNullParameter(shop, "shop");
        // The holder keeps the last bound index here; it stays -1 until the first bind.
        holder.position = i;
        MultiLayoutBinding multiLayoutBinding = holder.binding;
        TextView textView = (TextView) multiLayoutBinding.objectD;
        textView.setText(shop.storeName);
        // A URL of only whitespace becomes empty after trim, so it takes the else branch instead
        // of a load.
        String imageUrl = StringsKt.trim(shop.shopImageUrl).toString();
        ImageView ivStoreIcon = (ImageView) multiLayoutBinding.extraE;
        // The same resource id is passed twice to loadImage and set directly in the else branch,
        // so a recycled row with no URL does not keep the previous store's icon.
        if (imageUrl.length() > 0) {
            MediaPermissionHelper.loadImage(MediaPermissionHelper.quaternaryInstance, ((MaterialCardView) multiLayoutBinding.rootView).getContext(), imageUrl, ivStoreIcon, 2131231057, 2131231057, true, false, 448);
        } else {
            ivStoreIcon.setImageResource(2131231057);
        }
        ImageView imageView = (ImageView) multiLayoutBinding.secondView;
        // Case numbers come from CartKindSwitchMap; an ordinal left at 0 there matches no case and
        // keeps whatever image the recycled view last showed.
        switch (CartKindSwitchMap.$SwitchMap$com$ixrivel$feature$mall$model$MallCartStoreCheckKind[shop.storeCheckKind.ordinal()]) {
            case 1:
                imageView.setImageResource(2131232359);
                break;
            case 2:
                imageView.setImageResource(2131232358);
                break;
            case 3:
                imageView.setImageResource(2131232357);
                break;
        }
        // Disabled stores are drawn at 45% opacity with the check image disabled; every other kind
        // resets alpha to 1, so recycled rows lose earlier dimming.
        boolean disabled = shop.storeCheckKind == MallCartStoreCheckKind.DISABLED;
        ivStoreIcon.setAlpha(disabled ? 0.45f : 1.0f);
        textView.setAlpha(disabled ? 0.45f : 1.0f);
        imageView.setEnabled(shop.storeCheckKind != MallCartStoreCheckKind.DISABLED);
        // Listeners are rebuilt on each bind so they carry the current index i.
        // Taps on a disabled store's check are dropped; the header opens the store.
        imageView.setOnClickListener(v -> {
            if (shop.storeCheckKind != MallCartStoreCheckKind.DISABLED) {
                // This listener calls onStoreClick and the header listener below calls
                // onStoreCheckClick, each with the index captured at bind.
                holder.adapter.onStoreClick.invoke(Integer.valueOf(i));
            }
        });
        ((LinearLayout) multiLayoutBinding.thirdView).setOnClickListener(v -> holder.adapter.onStoreCheckClick.invoke(Integer.valueOf(i)));
        // The products are copied into a new ArrayList before setNewInstance, so the nested
        // adapter gets that copy, not the CartShopUi list object.
        MallCartProductAdapter mallCartProductAdapter = holder.productAdapter;
        List products = shop.products;
        Intrinsics.checkNotNullParameter(products, "newItems");
        mallCartProductAdapter.setNewInstance(new ArrayList<>((Collection) products));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Views are looked up one at a time and viewId tracks the id being checked, so the
        // exception names the first missing view.
        View itemView = DaoUtils.inflateLayout(parent, "parent", 2131558875, parent, false);
        int viewId = R.id.ivSelectStore;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(itemView, R.id.ivSelectStore);
        if (imageView != null) {
            viewId = R.id.ivStoreIcon;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(itemView, R.id.ivStoreIcon);
            if (imageView2 != null) {
                viewId = R.id.llStoreHeader;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(itemView, R.id.llStoreHeader);
                if (linearLayout != null) {
                    viewId = R.id.rvProducts;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(itemView, R.id.rvProducts);
                    if (recyclerView != null) {
                        viewId = R.id.tvStoreName;
                        TextView textView = (TextView) ViewBindings.findChildViewById(itemView, R.id.tvStoreName);
                        if (textView != null) {
                            MultiLayoutBinding multiLayoutBinding = new MultiLayoutBinding((MaterialCardView) itemView, imageView, imageView2, linearLayout, recyclerView, textView);
                            return new CartShopViewHolder(this, multiLayoutBinding);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(viewId)));
    }

    @Override
    public final int getItemCount() {
        return this.shops.size();
    }

    /**
     * No diff is computed: every row is rebound, and each bind replaces its nested product list.
     */
    public final void setShops(List list) {
        this.shops = list;
        notifyDataSetChanged();
    }
}
