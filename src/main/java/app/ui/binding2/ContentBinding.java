/*
 * Holds the views of a searchable content layout: a header, a search field, an avatar, a nested
 * EmptyStateBinding, a RecyclerView for content, a divider, and title and footer texts, all set
 * once through the constructor.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.EmptyStateBinding;

public final class ContentBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView headerView;

    public final EditText searchField;

    public final ImageView avatarView;

    /**
     * A nested binding for an included layout, exposed as a binding rather than a single view.
     */
    public final EmptyStateBinding toolbarBinding;

    public final RecyclerView contentList;

    public final View dividerView;

    public final TextView titleView;

    public final TextView footerView;

    /**
     * Assigns every field directly from its argument and performs no lookups or checks.
     */
    public ContentBinding(LinearLayout rootView,
            TextView headerView,
            EditText searchField,
            ImageView avatarView,
            EmptyStateBinding toolbarBinding,
            RecyclerView contentList,
            View dividerView,
            TextView titleView,
            TextView footerView) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.searchField = searchField;
        this.avatarView = avatarView;
        this.toolbarBinding = toolbarBinding;
        this.contentList = contentList;
        this.dividerView = dividerView;
        this.titleView = titleView;
        this.footerView = footerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
