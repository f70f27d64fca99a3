/*
 * Holds the views of a search list layout: a search field, a nested banner binding, two frames, a
 * nested empty-state binding, a footer panel, a nested MultiLayoutBinding and a results
 * RecyclerView.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.BannerBinding;
import app.ui.binding.EmptyStateBinding;
import app.ui.binding.MultiLayoutBinding;

public final class ListPanelBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final EditText searchField;

    /**
     * The three nested bindings wrap included layouts and expose their own roots through getRoot.
     */
    public final BannerBinding headerBinding;

    public final FrameLayout leftFrame;

    public final FrameLayout rightFrame;

    public final EmptyStateBinding itemBinding;

    public final LinearLayout footerPanel;

    public final MultiLayoutBinding emptyBinding;

    public final RecyclerView resultList;

    /**
     * Stores every argument as given with no checks; the nested bindings must be built before this
     * is called.
     */
    public ListPanelBinding(LinearLayout rootView,
            EditText searchField,
            BannerBinding headerBinding,
            FrameLayout leftFrame,
            FrameLayout rightFrame,
            EmptyStateBinding itemBinding,
            LinearLayout footerPanel,
            MultiLayoutBinding emptyBinding,
            RecyclerView resultList) {
        this.rootView = rootView;
        this.searchField = searchField;
        this.headerBinding = headerBinding;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.itemBinding = itemBinding;
        this.footerPanel = footerPanel;
        this.emptyBinding = emptyBinding;
        this.resultList = resultList;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
