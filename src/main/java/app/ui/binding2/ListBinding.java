/*
 * Holds a list layout: a LinearLayout root, a nested MultiLayoutBinding and a RecyclerView, set
 * once through the constructor.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.MultiLayoutBinding;

public final class ListBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * A nested binding for an included layout, separate from the RecyclerView below.
     */
    public final MultiLayoutBinding emptyBinding;

    public final RecyclerView recyclerList;

    public ListBinding(LinearLayout rootView, MultiLayoutBinding emptyBinding,
            RecyclerView recyclerList) {
        this.rootView = rootView;
        this.emptyBinding = emptyBinding;
        this.recyclerList = recyclerList;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
