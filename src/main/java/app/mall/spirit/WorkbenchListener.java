/*
 * Serves the workbench activity as its refresh listener, window-insets listener and
 * activity-result callback, handing each event to a static method on the activity.
 */
package app.mall.spirit;

import android.view.View;

import com.ixrivel.feature.mall.ui.spirit.MallSpiritWorkbenchActivity;

import java.util.Map;

public final class WorkbenchListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, androidx.core.view.OnApplyWindowInsetsListener, androidx.activity.result.ActivityResultCallback {
    public final MallSpiritWorkbenchActivity activity;

    public WorkbenchListener(MallSpiritWorkbenchActivity mallSpiritWorkbenchActivity) {
        this.activity = mallSpiritWorkbenchActivity;
    }

    @Override
    public final void onRefresh() {
        MallSpiritWorkbenchActivity.onSwipeRefresh(this.activity);
    }

    @Override
    public final androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat windowInsets) {
        // The activity's handler returns the insets to pass on, which decides what child views
        // still receive.
        return MallSpiritWorkbenchActivity.onApplyScrollInsets(this.activity, view, windowInsets);
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The result is cast to Map, so the launcher must use a contract that yields a map, such
        // as one per permission name.
        MallSpiritWorkbenchActivity.onLocationPermissionResult(this.activity, (Map) obj);
    }
}
