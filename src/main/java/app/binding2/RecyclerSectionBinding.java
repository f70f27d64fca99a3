/*
 * Holds a recycler view and a divider under a linear-layout root that getRoot returns; the
 * constructor takes the root, the recycler and the divider in that order, which differs from field
 * declaration order.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerSectionBinding implements ViewBinding {
    public final View dividerView;
    public final LinearLayout rootView;
    public final RecyclerView recyclerView;

    public RecyclerSectionBinding(
            LinearLayout rootView, RecyclerView recyclerView, View dividerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.dividerView = dividerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
