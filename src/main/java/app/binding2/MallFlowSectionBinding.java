/*
 * Holds two linear-layout blocks, a MallFlowLayout, a recycler view, a divider, an icon and a
 * nested MallSearchBarBinding kept whole, all under a linear-layout root that getRoot returns; it
 * does no lookups of its own.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;


import com.ixrivel.feature.mall.widget.MallFlowLayout;

public final class MallFlowSectionBinding implements ViewBinding {
    public final MallSearchBarBinding adapterHolder;
    public final LinearLayout layoutHotSearchBlock;
    public final View dividerView;
    public final LinearLayout layoutSearchHistoryBlock;
    public final MallFlowLayout layoutHistoryChips;
    public final ImageView iconView;
    public final RecyclerView recyclerView;
    public final LinearLayout rootView;

    /**
     * Argument order differs from field declaration order, and three parameters share the
     * LinearLayout type, so swapped root and block arguments would compile without complaint.
     */
    public MallFlowSectionBinding(
            LinearLayout rootView,
            MallFlowLayout layoutHistoryChips,
            LinearLayout layoutHotSearchBlock,
            MallSearchBarBinding adapterHolder,
            LinearLayout layoutSearchHistoryBlock,
            RecyclerView recyclerView,
            View dividerView,
            ImageView iconView) {
        this.rootView = rootView;
        this.layoutHistoryChips = layoutHistoryChips;
        this.layoutHotSearchBlock = layoutHotSearchBlock;
        this.adapterHolder = adapterHolder;
        this.layoutSearchHistoryBlock = layoutSearchHistoryBlock;
        this.recyclerView = recyclerView;
        this.dividerView = dividerView;
        this.iconView = iconView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
