/*
 * Page holder whose root is the binding's nested menu RecyclerView; it keeps the owning adapter so
 * that binding can call back into it.
 */
package app.mall.home;

import kotlin.jvm.functions.Function1;

import androidx.recyclerview.widget.RecyclerView;

import uibinding.ItemRootMallMenuPageBinding;
import kotlin.jvm.internal.Intrinsics;

public final class MallMenuPageViewHolder extends RecyclerView.ViewHolder {
    public final ItemRootMallMenuPageBinding binding;
    public final MallMenuAdapter parentAdapter;

    public MallMenuPageViewHolder(MallMenuAdapter parentAdapter, ItemRootMallMenuPageBinding contentBinding2, Function1 onKingKongCfgClick) {
        super(contentBinding2.rvMallMenuPage);
        // A null click callback throws NullPointerException here, before the adapter and binding
        // are stored.
        Intrinsics.checkNotNullParameter(onKingKongCfgClick, "onKingKongCfgClick");
        this.parentAdapter = parentAdapter;
        this.binding = contentBinding2;
    }
}
