/*
 * Row holder built on a multi-layout binding's linear root that keeps the binding and a click
 * callback for later binding code.
 */
package app.mall.home;

import kotlin.jvm.functions.Function1;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MultiLayoutBinding;
import kotlin.jvm.internal.Intrinsics;

public final class KingKongViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VIEW_TYPE = 0;
    public final MultiLayoutBinding source;
    public final Function1 onCfgClick;

    public KingKongViewHolder(MultiLayoutBinding multiLayoutBinding, Function1 onKingKongCfgClick) {
        super(multiLayoutBinding.getLinearRoot());
        // A null callback throws NullPointerException before any field is set.
        Intrinsics.checkNotNullParameter(onKingKongCfgClick, "onKingKongCfgClick");
        this.source = multiLayoutBinding;
        this.onCfgClick = onKingKongCfgClick;
    }
}
