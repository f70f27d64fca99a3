package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import u2.a_2;

/**
 * Holds a FrameLayout root and a RecyclerView. b() returns the root, not the list.
 */
public final class FrameRecyclerBinding implements a_2 {
    public final FrameLayout rootView;

    public final RecyclerView recyclerView;

    public FrameRecyclerBinding(
            FrameLayout rootView,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View b() {
        return rootView;
    }

}
