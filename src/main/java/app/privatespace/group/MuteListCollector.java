/*
 * Receives values from a Kotlin flow and applies them to a PrivateSpaceGroupMuteListActivity. The
 * type fixed at construction decides how each value is read. Type 0 reads a GroupMuteListUiState:
 * it gives its members to the adapter, chooses between the empty view and the content view, and
 * shows a toast when loading failed. Any other type reads a Boolean result and shows one of two
 * toast messages.
 */
package app.privatespace.group;

import android.view.View;
import collections.CollectionUtils2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.im.group.GroupMuteListUiState;
import app.location2.ToastHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupMuteListActivity;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.Collection;

public final class MuteListCollector implements FlowCollector {

  public final int $t;

  public final PrivateSpaceGroupMuteListActivity f$0;

  public MuteListCollector(PrivateSpaceGroupMuteListActivity privateSpaceGroupMuteListActivity, int type) {
    this.$t = type;
    this.f$0 = privateSpaceGroupMuteListActivity;
  }

  @Override
  public final Object emit(Object obj, Continuation continuation) {
    int messageRes;
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    int type = this.$t;
    PrivateSpaceGroupMuteListActivity privateSpaceGroupMuteListActivity = this.f$0;
    switch (type) {
      case 0:
        GroupMuteListUiState groupMuteListUiState = (GroupMuteListUiState) obj;
        BaseQuickAdapter adapter = privateSpaceGroupMuteListActivity.adapter;
        if (adapter != null) {
          adapter.setNewData(CollectionUtils2.toList((Collection) groupMuteListUiState.members));
          boolean loading = groupMuteListUiState.loading;
          boolean loadFailed = groupMuteListUiState.loadFailed;
          // The empty view is shown only when nothing is loading, the list is empty and the load
          // did not fail. For example, an empty list with loadFailed true keeps the content view
          // visible and shows the failure toast instead.
          boolean showEmpty = !loading && groupMuteListUiState.members.isEmpty() && !loadFailed;

          // The two views always take opposite visibility, so exactly one of them is shown.
          PrivateSpaceGroupMuteListActivity.access$getBinding(privateSpaceGroupMuteListActivity).emptyView.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
          PrivateSpaceGroupMuteListActivity.access$getBinding(privateSpaceGroupMuteListActivity).contentView.setVisibility(showEmpty ? View.GONE : View.VISIBLE);

          // The failure toast does not depend on showEmpty. It appears on every emission whose
          // loadFailed is true, including repeated ones.
          if (loadFailed) {
            WeakReference toastRef = ToastHelper.currentToast;
            String message = privateSpaceGroupMuteListActivity.getString(2131952790);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            ToastHelper.showMessage(privateSpaceGroupMuteListActivity, message);
          }
          return unit;
        }
        // This branch is reached when adapter is null. The call throws, so the following throw
        // null never runs.
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
      default:
        Boolean succeeded = (Boolean) obj;
        // The Boolean only selects which of two string resources is shown. Both outcomes display
        // it through the same toast call.
        if (succeeded.booleanValue()) {
          WeakReference toastRef = ToastHelper.currentToast;
          messageRes = 2131952795;
        } else {
          WeakReference toastRef = ToastHelper.currentToast;
          messageRes = 2131952794;
        }
        String message = privateSpaceGroupMuteListActivity.getString(messageRes);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        ToastHelper.showMessage(privateSpaceGroupMuteListActivity, message);
        // Nothing here suspends, so emit returns Unit directly and never uses the continuation.
        return unit;
    }
  }
}
