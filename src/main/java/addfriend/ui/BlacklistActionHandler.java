/*
 * Forwards pull-to-refresh and activity-result callbacks to static methods on the held
 * BlacklistActivity.
 */
package addfriend.ui;

import com.ixrivel.feature.im.publicspace.contact.BlacklistActivity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class BlacklistActionHandler implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback {
    public final BlacklistActivity activity;

    public BlacklistActionHandler(BlacklistActivity blacklistActivity) {
        this.activity = blacklistActivity;
    }

    @Override
    public final void onRefresh() {
        BlacklistActivity.onRetryClick(this.activity);
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The result is cast to ActivityResult, so the launcher this serves must return one;
        // refresh goes to the activity's retry handler.
        BlacklistActivity.onAddBlacklistResult(this.activity, (ActivityResult) obj);
    }
}
