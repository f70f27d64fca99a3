package p2;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** R8-renamed SwipeRefreshLayout.OnChildScrollUpCallback: a() is its canChildScrollUp. */
public interface i_2 extends SwipeRefreshLayout.OnChildScrollUpCallback {
    boolean a(SwipeRefreshLayout parent, View child);

    @Override
    default boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        return a(parent, child);
    }
}
