/*
 * Handles taps on the management rows: action 0 opens the mute list, 1 the admin list, 2 the
 * member-change records, and any other value asks to dissolve the group. The navigation actions
 * read groupId from the view model's current UI state at tap time and show the presenter's error
 * toast when it is not positive. The GroupEventListener's type picks the route: 0 for the private
 * space, anything else for the public group activity.
 */
package app.groupmanagement;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.groupui.GroupEventListener;
import common.GroupDialogsKt;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixrivel.core.base.BaseActivity;
import com.ixrivel.feature.im.publicspace.group.GroupAdminListActivity;
import com.ixrivel.feature.im.publicspace.group.GroupManagementActivity;
import com.ixrivel.feature.im.publicspace.group.GroupMemberChangeRecordsActivity;
import com.ixrivel.feature.im.publicspace.group.GroupMuteListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GroupMenuClickListener implements View.OnClickListener {
   public final int action;
   public final GroupManagementPresenter presenter;

   public GroupMenuClickListener(GroupManagementPresenter presenter, int action) {
      this.action = action;
      this.presenter = presenter;
   }

   @Override
   public final void onClick(View view) {
      GroupManagementPresenter presenter = this.presenter;
      long groupId;
      Intent intent;
      switch(this.action) {
      case 0: {
         // For example, groupId 0 or -1 shows the error toast, while 42 navigates with 42 under
         // the extra key groupId.
         groupId = ((GroupManagementUiState)presenter.viewModel.getUiState().getValue()).groupId;
         if(groupId <= 0L) {
            presenter.showError();
         } else {
            GroupEventListener actions = (GroupEventListener)presenter.actions;
            switch(actions.type) {
            case 0:
               // The private space navigates by ARouter path, and the public branch starts
               // GroupMuteListActivity directly; both carry the id under the same key.
               ARouter.getInstance().build("/im/private_space_group_mute_list_activity").withLong("groupId", groupId).navigation();
               break;
            default:
               Context context = (GroupManagementActivity)actions.activity;
               intent = new Intent(context, GroupMuteListActivity.class);
               intent.putExtra("groupId", groupId);
               context.startActivity(intent);
               break;
            }
         }
         return;
      }
      case 1: {
         groupId = ((GroupManagementUiState)presenter.viewModel.getUiState().getValue()).groupId;
         if(groupId <= 0L) {
            presenter.showError();
         } else {
            GroupEventListener actions = (GroupEventListener)presenter.actions;
            BaseActivity activity = actions.activity;
            // Both branches start GroupAdminListActivity with the same extra. Only the public
            // branch casts the activity to GroupManagementActivity, so it requires that activity
            // type.
            switch(actions.type) {
            case 0:
               Context privateSpaceContext = activity;
               intent = new Intent(privateSpaceContext, GroupAdminListActivity.class);
               intent.putExtra("groupId", groupId);
               privateSpaceContext.startActivity(intent);
               break;
            default:
               Context context = (GroupManagementActivity)activity;
               intent = new Intent(context, GroupAdminListActivity.class);
               intent.putExtra("groupId", groupId);
               context.startActivity(intent);
               break;
            }
         }
         return;
      }
      case 2: {
         groupId = ((GroupManagementUiState)presenter.viewModel.getUiState().getValue()).groupId;
         if(groupId <= 0L) {
            presenter.showError();
         } else {
            GroupEventListener actions = (GroupEventListener)presenter.actions;
            BaseActivity activity = actions.activity;
            // As with the admins row, both layouts open the same records activity with the groupId
            // extra.
            switch(actions.type) {
            case 0:
               Context privateSpaceContext = activity;
               intent = new Intent(privateSpaceContext, GroupMemberChangeRecordsActivity.class);
               intent.putExtra("groupId", groupId);
               privateSpaceContext.startActivity(intent);
               break;
            default:
               Context context = (GroupManagementActivity)activity;
               intent = new Intent(context, GroupMemberChangeRecordsActivity.class);
               intent.putExtra("groupId", groupId);
               context.startActivity(intent);
               break;
            }
         }
         return;
      }
      default: {
         // This block runs only if showGroupDissolveDialog invokes it. It reads the dissolve state
         // and the session when it runs, not when the row was tapped.
         Function0<Unit> dispatcher = () -> {
            PrivateSpaceGroupViewModel vm = presenter.viewModel;
            long dissolveId = vm.getDissolveState().getValue().groupId;
            GroupManagementApi session = vm.getGroupSession();
            // All three conditions must hold before dissolveGroupCheck is launched in the view
            // model scope: a positive dissolve groupId, a non-null session, and features that
            // allow dissolving.
            if (dissolveId > 0L && session != null && session.getFeatures().allowDissolve) {
               kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(vm), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> DissolveGroupCheckKt.dissolveGroupCheck(vm, dissolveId, c));
            } else {
               // If any check fails, false goes straight to the dissolve events; the Boolean
               // branch of GroupStateObserver handles false with a failure toast.
               vm.getDissolveEvents().tryEmit(false);
            }
            return Unit.INSTANCE;
         };
         GroupEventListener actions = (GroupEventListener)presenter.actions;
         // Type 0 shows no dialog, so on the private-space screen the dispatcher is never run.
         switch(actions.type) {
         case 0:
            break;
         default:
            GroupDialogsKt.showGroupDissolveDialog((GroupManagementActivity)actions.activity, dispatcher);
            break;
         }
         return;
      }
      }
   }
}
