/*
 * Selectable ringtone list in which each RingtoneItem becomes a row showing its title. A check
 * icon appears only on the item whose URI matches selectedUri, and a divider appears under every
 * row but the last. Tapping a row passes its item to onItemSelected.
 */
package app.settings.ui;

import android.view.View;
import kotlin.collections.CollectionsKt;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.location2.RingtoneItem;
import app.ui.binding.BannerBinding;

import java.util.List;

public final class SelectableListAdapter extends RecyclerView.Adapter {
    public final kotlin.jvm.functions.Function1 onItemSelected;
    /**
     * Starts empty and, like selectedUri, is read at bind time. A new value appears in rows only
     * once they are rebound.
     */
    public List items;
    public Uri selectedUri;

    public SelectableListAdapter(kotlin.jvm.functions.Function1 onItemSelected) {
        this.onItemSelected = onItemSelected;
        this.items = CollectionsKt.emptyList();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        RingtoneItem ringtoneItem = (RingtoneItem) this.items.get(i);
        Uri uri = this.selectedUri;
        // URIs are compared by their string form. A null selectedUri gives null, which never
        // equals the item's string, so no row is checked.
        boolean selected = kotlin.jvm.internal.Intrinsics.areEqual(uri != null ? uri.toString() : null, ringtoneItem.uri.toString());
        // getLastIndex is size minus one: with 3 items it is 2, so rows 0 and 1 get a divider and
        // row 2 does not.
        boolean showDivider = i < kotlin.collections.CollectionsKt.getLastIndex(this.items);
        // Captures this row's item, so the click listener set below reports the item bound now. A
        // rebind installs a new listener.
        kotlin.jvm.functions.Function0 uiActionRunnable = () -> onItemSelected.invoke(ringtoneItem);
        BannerBinding bannerBinding = holder.binding;
        ((TextView) bannerBinding.titleView).setText(ringtoneItem.title);
        ImageView imageView = (ImageView) bannerBinding.checkIcon;
        // selection indicator drawable
        imageView.setImageResource(2131232135);
        imageView.setVisibility(selected ? View.VISIBLE : View.GONE);
        bannerBinding.divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        ((LinearLayout) bannerBinding.itemLayout).setOnClickListener(v -> uiActionRunnable.invoke());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        BannerBinding binding = BannerBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
        return new ItemViewHolder(binding);
    }
}
