/*
 * Holds a list section made of a title, two icons, a content layout, a recycler view, divider and
 * bottom views, plus two nested bindings kept whole, all under a linear-layout root that getRoot
 * returns.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.guide.binding.InviteSheetBinding;
import app.ui.binding.MultiLayoutBinding;

public final class SectionRecyclerBinding implements ViewBinding {
    public final InviteSheetBinding adapterHolder;
    public final View bottomView;
    public final LinearLayout contentView;
    public final View dividerView;
    public final ImageView leftIconView;
    public final MultiLayoutBinding headerHolder;
    public final RecyclerView recyclerView;
    public final ImageView rightIconView;
    public final LinearLayout rootView;
    public final TextView titleView;

    /**
     * Arguments are positional and several share a type (two ImageViews, two LinearLayouts, two
     * Views), so the left and right icons, or the divider and bottom views, can be swapped without
     * a compile error.
     */
    public SectionRecyclerBinding(
            LinearLayout rootView,
            ImageView leftIconView,
            ImageView rightIconView,
            InviteSheetBinding adapterHolder,
            MultiLayoutBinding headerHolder,
            LinearLayout contentView,
            RecyclerView recyclerView,
            View dividerView,
            TextView titleView,
            View bottomView) {
        this.rootView = rootView;
        this.leftIconView = leftIconView;
        this.rightIconView = rightIconView;
        this.adapterHolder = adapterHolder;
        this.headerHolder = headerHolder;
        this.contentView = contentView;
        this.recyclerView = recyclerView;
        this.dividerView = dividerView;
        this.titleView = titleView;
        this.bottomView = bottomView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
