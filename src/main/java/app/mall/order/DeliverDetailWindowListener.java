/*
 * One object serves the deliver-detail screen as both its pull-to-refresh listener and its
 * window-insets listener. Each callback is delegated to a static handler on the activity.
 */
package app.mall.order;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrivel.feature.mall.ui.order.MallOrderDeliverDetailActivity;

public final class DeliverDetailWindowListener implements SwipeRefreshLayout.OnRefreshListener, OnApplyWindowInsetsListener {
    public final MallOrderDeliverDetailActivity activity;

    public DeliverDetailWindowListener(MallOrderDeliverDetailActivity mallOrderDeliverDetailActivity) {
        this.activity = mallOrderDeliverDetailActivity;
    }

    @Override
    public final void onRefresh() {
        MallOrderDeliverDetailActivity.initRefreshLayout$lambda$4(this.activity);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // The handler's return value is passed back unchanged, so that handler decides which
        // insets are consumed.
        return MallOrderDeliverDetailActivity.onCreate$lambda$1$lambda$0(this.activity, view, windowInsetsCompat);
    }
}
