package app.mall.home;

import kotlin.jvm.functions.Function1;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ContentBinding2;

/**
 * One page of the menu pager. Binding reads the click handler and showAll from parentAdapter.
 */
public final class MallMenuPageViewHolder extends RecyclerView.ViewHolder {
    public final ContentBinding2 binding;
    public final MallMenuAdapter parentAdapter;

    public MallMenuPageViewHolder(MallMenuAdapter parentAdapter, ContentBinding2 contentBinding2, Function1 onKingKongCfgClick) {
        super((RecyclerView)contentBinding2.recyclerView);
        W4.e_2.k(onKingKongCfgClick, "onKingKongCfgClick");
        this.parentAdapter = parentAdapter;
        this.binding = contentBinding2;
    }
}
