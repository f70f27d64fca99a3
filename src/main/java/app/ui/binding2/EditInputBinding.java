/*
 * Groups an input field, a nested EmptyStateBinding, a divider and a hint text under one
 * LinearLayout root, so callers reach them as typed fields. inflate() builds none of this itself
 * and hands the whole job to a shared inflater function.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.EmptyStateBinding;
import addfriend.ui.AddFriendSearchBindingInflater;
import androidx.viewbinding.ViewBinding;

/**
 * layoutEmpty is a nested binding object, not a View. getRoot() returns rootView, and the constructor
 * stores its arguments without null checks.
 */
public final class EditInputBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final EditText etSearch;

    public final EmptyStateBinding layoutEmpty;

    public final View divider;

    public final TextView hintText;

    public EditInputBinding(
            LinearLayout rootView,
            EditText etSearch,
            EmptyStateBinding layoutEmpty,
            View divider,
            TextView hintText) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.layoutEmpty = layoutEmpty;
        this.divider = divider;
        this.hintText = hintText;
    }

    /**
     * This passes the inflater to the function returned by the companion's getINFLATER() and
     * returns whatever that function builds. The layout that is used is chosen there, not here.
     */
    public static EditInputBinding inflate(LayoutInflater inflater) {
        return AddFriendSearchBindingInflater.Companion.getINFLATER().invoke(inflater);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
