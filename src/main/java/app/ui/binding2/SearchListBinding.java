/*
 * Groups a search input, a list with a side bar and a letter text, two inner layouts and three
 * nested bindings under one root. Nothing here inflates or looks up views. The constructor stores
 * whatever it is given.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivel.core.common.SideBar;

import app.ui.binding.EmptyStateBinding;
import app.ui.binding.MultiLayoutBinding;
import androidx.viewbinding.ViewBinding;

/**
 * headerHolder, emptyStateView and sortHolder are nested binding objects, not views. getRoot() returns
 * the LinearLayout root.
 */
public final class SearchListBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final EditText searchInput;

    /**
     * ContactsItemBinding is not imported, so it resolves to a class in this same package.
     */
    public final ContactsItemBinding headerHolder;

    public final FrameLayout frameLayout;

    public final EmptyStateBinding emptyStateView;

    public final LinearLayout filterLayout;

    /**
     * The single-type import of app.ui.binding.MultiLayoutBinding takes precedence over the class
     * of the same name in this package. This field is therefore of the imported type.
     */
    public final MultiLayoutBinding sortHolder;

    public final RecyclerView listView;

    public final SideBar sideBar;

    public final TextView letterText;

    /**
     * The arguments are stored in the given order with no checks. The nested bindings must be
     * built from views inside rootView by the caller.
     */
    public SearchListBinding(
            LinearLayout rootView,
            EditText searchInput,
            ContactsItemBinding headerHolder,
            FrameLayout frameLayout,
            EmptyStateBinding emptyStateView,
            LinearLayout filterLayout,
            MultiLayoutBinding sortHolder,
            RecyclerView listView,
            SideBar sideBar,
            TextView letterText) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.headerHolder = headerHolder;
        this.frameLayout = frameLayout;
        this.emptyStateView = emptyStateView;
        this.filterLayout = filterLayout;
        this.sortHolder = sortHolder;
        this.listView = listView;
        this.sideBar = sideBar;
        this.letterText = letterText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
