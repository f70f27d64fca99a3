/*
 * Lists checkout stores. Each row shows a store's name, its logo, a title text, a status text
 * looked up by store ID, and a nested list of its products. The function callbacks supply the
 * title and status text. Each holder owns a product adapter, and binding a store swaps that
 * store's products into it.
 */
package app.constants;

import app.ui.binding2.MultiLayoutBinding;
import app.chat.privatespace.ClickDispatcher;
import app.location2.MediaPermissionHelper;
import views.ViewFinder;
import checkout.StoreCallback;

import com.ixrivel.feature.mall.data.CheckoutProductPayload;
import com.ixrivel.feature.mall.data.CheckoutStorePayload;

import com.ixrivel.service.im.data.dao.DaoUtils;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class StoreAdapter extends RecyclerView.Adapter {
    /**
     * Called with a CheckoutStorePayload; its result becomes the row's title text.
     */
    public final Function1 titleFormatter;
    /**
     * Called with a store ID; a blank result shows placeholder text instead.
     */
    public final Function1 storeNameResolver;
    public final Function1 statusFormatter;
    /**
     * Starts as an empty list, so the adapter shows no rows until a list is assigned.
     */
    public List stores = EmptyList.INSTANCE;

    public StoreAdapter(StoreCallback titleCallback, StoreCallback storeCallback, StoreCallback statusCallback) {
        this.titleFormatter = titleCallback;
        this.storeNameResolver = storeCallback;
        this.statusFormatter = statusCallback;
    }

    @Override
    public final int getItemCount() {
        return this.stores.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StoreViewHolder holder = (StoreViewHolder) viewHolder;
        CheckoutStorePayload store = (CheckoutStorePayload) this.stores.get(position);
        MultiLayoutBinding multiLayoutBinding = holder.binding;
        ((TextView) multiLayoutBinding.lastView).setText(store.getStoreName());
        // The logo URL is trimmed first. An empty or whitespace-only URL sets the fallback
        // drawable directly instead of calling the loader.
        String trimmedUrl = StringsKt.trim((CharSequence) store.getShopImageUrl()).toString();
        ImageView imageFirst = (ImageView) multiLayoutBinding.imageFirst;
        if (trimmedUrl.length() > 0) {
            MediaPermissionHelper mediaPermissionHelper = MediaPermissionHelper.quaternaryInstance;
            Context context = multiLayoutBinding.getGroupLayout().getContext();
            MediaPermissionHelper.loadImage(mediaPermissionHelper, context, trimmedUrl, imageFirst, 2131231057, 2131231057, true, false, 448);
        } else {
            imageFirst.setImageResource(2131231057);
        }
        ((TextView) multiLayoutBinding.textView).setText((CharSequence) holder.adapter.titleFormatter.invoke(store));
        String storeId = store.getStoreId();
        String storeStatus = (String) holder.adapter.storeNameResolver.invoke(storeId);
        // The color is set after the branch on both paths, so a recycled row that showed the
        // lighter placeholder gets the dark color back once a status exists.
        String color = "#333333";
        TextView textView = (TextView) multiLayoutBinding.imageThird;
        // A blank value falls back to the placeholder text in a lighter color.
        if (StringsKt.isBlank(storeStatus)) {
            textView.setText(2131953613);
            color = "#999999";
        } else {
            textView.setText(storeStatus);
        }
        textView.setTextColor(Color.parseColor(color));
        ((LinearLayout) multiLayoutBinding.firstView).setOnClickListener(new ClickDispatcher(29, holder.adapter, store));
        // Reuses the product adapter built in the holder's constructor and swaps in this store's
        // products, then refreshes the whole nested list.
        List<CheckoutProductPayload> products = store.getProducts();
        CheckoutProductAdapter checkoutProductAdapter = holder.productAdapter;
        checkoutProductAdapter.items = products;
        checkoutProductAdapter.notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each required child is checked in order. missingId holds the ID being checked, so the
        // exception names the first missing view.
        View inflateLayout = DaoUtils.inflateLayout(parent, "parent", 2131558878, parent, false);
        int missingId = 2131362976;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(2131362976, inflateLayout);
        if (imageView != null) {
            missingId = 2131363300;
            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(2131363300, inflateLayout);
            if (linearLayout != null) {
                missingId = 2131364015;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131364015, inflateLayout);
                if (recyclerView != null) {
                    missingId = 2131364507;
                    TextView textView = (TextView) ViewFinder.findChildViewById(2131364507, inflateLayout);
                    if (textView != null) {
                        missingId = 2131364775;
                        TextView textView2 = (TextView) ViewFinder.findChildViewById(2131364775, inflateLayout);
                        if (textView2 != null) {
                            missingId = 2131365065;
                            TextView textView3 = (TextView) ViewFinder.findChildViewById(2131365065, inflateLayout);
                            if (textView3 != null) {
                                return new StoreViewHolder(this, new MultiLayoutBinding((LinearLayout) inflateLayout, imageView, linearLayout, recyclerView, textView, textView2, textView3));
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflateLayout.getResources().getResourceName(missingId)));
    }
}
