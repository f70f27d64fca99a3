/*
 * Bundles a FrameLayout root with a list and a nested EmptyStateBinding. getRoot() returns the
 * frame, which is the view a host attaches.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.EmptyStateBinding;
import androidx.viewbinding.ViewBinding;

public final class FrameStateListBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final EmptyStateBinding stateView;

    public final RecyclerView listView;

    /**
     * The list comes before the state binding, which is the reverse of the field order. The two
     * types differ, so a swapped call fails to compile instead of mixing them up.
     */
    public FrameStateListBinding(
            FrameLayout rootView,
            RecyclerView listView,
            EmptyStateBinding stateView) {
        this.rootView = rootView;
        this.stateView = stateView;
        this.listView = listView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
