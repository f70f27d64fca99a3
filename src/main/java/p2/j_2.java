package p2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** R8-renamed SwipeRefreshLayout.OnRefreshListener: d() is its onRefresh. */
public interface j_2 extends SwipeRefreshLayout.OnRefreshListener {
    void d();

    @Override
    default void onRefresh() {
        d();
    }
}
