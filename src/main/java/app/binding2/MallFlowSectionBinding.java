package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.guide.binding.InviteSheetBinding;

import com.ixrivel.feature.mall.widget.MallFlowLayout;

/**
 * Fields are set only from the constructor. adapterHolder is a nested binding, not a view.
 */
public final class MallFlowSectionBinding implements ViewBinding {
    public final InviteSheetBinding adapterHolder;
    public final LinearLayout contentView;
    public final View dividerView;
    public final LinearLayout footerView;
    public final MallFlowLayout flowLayout;
    public final ImageView iconView;
    public final RecyclerView recyclerView;
    public final LinearLayout rootView;

    /**
     * The parameter order differs from the field declaration order, so callers must follow the
     * parameter list. Several parameters are LinearLayout, so swapped arguments still compile.
     */
    public MallFlowSectionBinding(
            LinearLayout rootView,
            MallFlowLayout flowLayout,
            LinearLayout contentView,
            InviteSheetBinding adapterHolder,
            LinearLayout footerView,
            RecyclerView recyclerView,
            View dividerView,
            ImageView iconView) {
        this.rootView = rootView;
        this.flowLayout = flowLayout;
        this.contentView = contentView;
        this.adapterHolder = adapterHolder;
        this.footerView = footerView;
        this.recyclerView = recyclerView;
        this.dividerView = dividerView;
        this.iconView = iconView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
