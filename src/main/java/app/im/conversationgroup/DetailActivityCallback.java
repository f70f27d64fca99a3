/*
 * One object serves as both the swipe-to-refresh listener and the activity-result callback of a
 * ConversationGroupDetailActivity, and forwards each event to that activity's static handler.
 */
package app.im.conversationgroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import com.ixrivel.feature.im.publicspace.home.ConversationGroupDetailActivity;

public final class DetailActivityCallback implements OnRefreshListener, ActivityResultCallback {
  public final ConversationGroupDetailActivity activity;

  public DetailActivityCallback(ConversationGroupDetailActivity activity) {
    this.activity = activity;
  }

  @Override // ActivityResultCallback
  public final void onActivityResult(Object obj) {
    // The result is cast to ActivityResult, so this callback only fits a launcher whose results
    // have that type.
    ConversationGroupDetailActivity.onSettingsResult(this.activity, (ActivityResult) obj);
  }

  @Override // app.ui.refresh.RefreshListener2
  public final void onRefresh() {
    ConversationGroupDetailActivity.onRefreshMembers(this.activity);
  }
}
