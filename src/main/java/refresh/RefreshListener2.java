package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** A pull-to-refresh callback as the list screens' combined listeners implement it. */
public interface RefreshListener2 extends SwipeRefreshLayout.OnRefreshListener {
}
