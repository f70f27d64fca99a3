/*
 * Sound-mode option list in which each SoundModeOption becomes a row showing its label. A check
 * icon marks the option whose id equals selectedId, and a divider appears under all rows but the
 * last. A tap passes the option to onItemSelected.
 */
package app.settings.ui;

import android.view.View;
import kotlin.collections.CollectionsKt;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BannerBinding;

import java.util.List;

public final class SoundModeAdapter extends RecyclerView.Adapter {
    public final kotlin.jvm.functions.Function1 onItemSelected;
    public List items;
    public SoundOptionId selectedId;

    /**
     * The handler is stored as the Function1 called on taps. The selection starts at
     * SYSTEM_DEFAULT, and the list stays empty until items is replaced.
     */
    public SoundModeAdapter(SoundModeActionHandler soundModeActionHandler) {
        this.onItemSelected = soundModeActionHandler;
        this.items = CollectionsKt.emptyList();
        this.selectedId = SoundOptionId.SYSTEM_DEFAULT;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        OptionViewHolder holder = (OptionViewHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        SoundModeOption soundModeOption = (SoundModeOption) this.items.get(i);
        // Ids are compared by reference. While selectedId is still SYSTEM_DEFAULT, only an option
        // carrying that id shows the check.
        boolean selected = soundModeOption.optionId == this.selectedId;
        // With 4 options the last index is 3, so rows 0 to 2 show a divider and row 3 hides it.
        boolean showDivider = i < kotlin.collections.CollectionsKt.getLastIndex(this.items);
        kotlin.jvm.functions.Function0 uiActionRunnable = () -> onItemSelected.invoke(soundModeOption);
        BannerBinding bannerBinding = holder.binding;
        ((TextView) bannerBinding.titleView).setText(soundModeOption.label);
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
        return new OptionViewHolder(binding);
    }
}
