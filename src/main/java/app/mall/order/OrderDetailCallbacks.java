/*
 * Adapts static handlers of MallOrderDetailActivity to three callback interfaces: pull-to-refresh,
 * window insets and activity results. Refresh and insets ignore the index and always call the same
 * handler. Only activity results branch on the index.
 */
package app.mall.order;

import android.view.View;

import com.ixrivel.feature.mall.ui.order.MallOrderDetailActivity;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class OrderDetailCallbacks implements SwipeRefreshLayout.OnRefreshListener, OnApplyWindowInsetsListener, ActivityResultCallback {

    /**
     * Index 2 sends activity results to the modify-address handler, and any other value sends them
     * to the write-review handler.
     */
    public final int index;

    public final MallOrderDetailActivity activity;

    public OrderDetailCallbacks(MallOrderDetailActivity mallOrderDetailActivity, int i) {
        this.index = i;
        this.activity = mallOrderDetailActivity;
    }

    @Override
    public final void onRefresh() {
        // Called by SwipeRefreshLayout when the user pulls down. The index plays no part here.
        MallOrderDetailActivity.refreshOnInit(this.activity);
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = this.index;
        MallOrderDetailActivity mallOrderDetailActivity = this.activity;
        // The cast assumes the callback was registered with a contract whose output is an
        // ActivityResult.
        ActivityResult activityResult = (ActivityResult) obj;
        switch (i) {
            case 2:
                MallOrderDetailActivity.onModifyAddressResult(mallOrderDetailActivity, activityResult);
                break;
            default:
                MallOrderDetailActivity.onWriteReviewResult(mallOrderDetailActivity, activityResult);
                break;
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat2) {
        // The handler's return value goes back to the view system and decides which insets are
        // still passed on to child views.
        return MallOrderDetailActivity.onApplyNavigationBarInsets(this.activity, view, windowInsetsCompat2);
    }
}
