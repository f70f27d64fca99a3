/*
 * Wires a group-management screen to its view model. bindClicks attaches toggle listeners to five
 * switches and click listeners to the mute-list, admins, change-records and dissolve rows, and
 * observeData starts the collectors. The five boolean fields are shared with GroupStateObserver,
 * which writes them from each state and each confirmed result and reads them back to restore the
 * switches after a failed update. One GroupAddMembersConfirmBlock serves both the private-space
 * layout and the public layout, and its type field picks which one.
 */
package app.groupmanagement;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import app.groupui.GroupAddMembersConfirmBlock;
import app.groupui.GroupEventListener;
import app.location2.SettingsFinishLambda;
import app.location2.ToastHelper;
import app.ui.binding2.ActivityGroupManagementBinding;
import app.ui.binding2.ActivityPrivateSpaceGroupManagementBinding;
import app.util3.Router;

import kotlin.jvm.functions.Function0;

public final class GroupManagementPresenter {
   public final FragmentActivity activity;
   public final GroupAddMembersConfirmBlock binding;
   public final Function0 dissolveHandler;
   public final GroupManagementFeatures features;
   /**
    * These hold the last confirmed switch values. GroupStateObserver fills them as follows:
    * muteSwitch from allowInvite, adminRecallSwitch from allowAddFriend, dissolveSwitch from
    * muteAll, muteListEnabled from partialMute, and memberChangeSwitch from
    * allowAdminRecallOthers.
    */
   public boolean muteSwitch;
   public final GroupEventListener actions;
   public boolean adminRecallSwitch;
   public boolean muteListEnabled;
   public boolean dissolveSwitch;
   public final PrivateSpaceGroupViewModel viewModel;
   public boolean memberChangeSwitch;

   public GroupManagementPresenter(FragmentActivity activity, GroupAddMembersConfirmBlock binding, GroupManagementFeatures features, GroupEventListener actions, PrivateSpaceGroupViewModel viewModel) {
      // The handler is built from the activity and stored as dissolveHandler, which
      // GroupStateObserver invokes only after a dissolve reports true.
      SettingsFinishLambda finishHandler = new SettingsFinishLambda(activity, 2);
      this.activity = activity;
      this.binding = binding;
      this.features = features;
      this.actions = actions;
      this.viewModel = viewModel;
      this.dissolveHandler = finishHandler;
   }

   /**
    * Each listener keeps this presenter and an action code. SettingToggleLambda codes 0 to 4
    * follow the switch order, and GroupMenuClickListener codes 0 to 3 select the mute list, the
    * admins, the change records and dissolve.
    */
   public final void bindClicks() {
      GroupAddMembersConfirmBlock switches = (GroupAddMembersConfirmBlock)this.binding;
      switches.getInviteConfirmSwitch().setOnCheckedChangeListener(new SettingToggleLambda(this, 0));
      switches.getAllowAddFriendSwitch().setOnCheckedChangeListener(new SettingToggleLambda(this, 1));
      switches.getMuteAllSwitch().setOnCheckedChangeListener(new SettingToggleLambda(this, 2));
      switches.getPartialMuteSwitch().setOnCheckedChangeListener(new SettingToggleLambda(this, 3));
      switches.getAllowAdminRecallSwitch().setOnCheckedChangeListener(new SettingToggleLambda(this, 4));
      View rowManageMuteList;
      // Type 0 is the private-space layout, and every other value is cast to
      // ActivityGroupManagementBinding, so an unexpected type takes the public path.
      switch(switches.type) {
      case 0:
         rowManageMuteList = ((ActivityPrivateSpaceGroupManagementBinding)switches.viewBinding).rowManageMuteList;
         break;
      default:
         rowManageMuteList = ((ActivityGroupManagementBinding)switches.viewBinding).rowManageMuteList;
         break;
      }
      rowManageMuteList.setOnClickListener(new GroupMenuClickListener(this, 0));
      View rowGroupAdmins;
      switch(switches.type) {
      case 0:
         rowGroupAdmins = ((ActivityPrivateSpaceGroupManagementBinding)switches.viewBinding).rowGroupAdmins;
         break;
      default:
         rowGroupAdmins = ((ActivityGroupManagementBinding)switches.viewBinding).rowGroupAdmins;
         break;
      }
      rowGroupAdmins.setOnClickListener(new GroupMenuClickListener(this, 1));
      View rowMemberChangeRecords;
      switch(switches.type) {
      case 0:
         rowMemberChangeRecords = ((ActivityPrivateSpaceGroupManagementBinding)switches.viewBinding).rowMemberChangeRecords;
         break;
      default:
         rowMemberChangeRecords = ((ActivityGroupManagementBinding)switches.viewBinding).rowMemberChangeRecords;
         break;
      }
      rowMemberChangeRecords.setOnClickListener(new GroupMenuClickListener(this, 2));
      // Only the public group screen has a dissolve button.
      View btnDissolveGroup;
      switch(switches.type) {
      case 0:
         btnDissolveGroup = null;
         break;
      default:
         btnDissolveGroup = ((ActivityGroupManagementBinding)switches.viewBinding).btnDissolveGroup;
         break;
      }
      // On the private-space layout the button is null and no listener is attached, so action 3
      // can only come from the public layout.
      if(btnDissolveGroup != null) {
         btnDissolveGroup.setOnClickListener(new GroupMenuClickListener(this, 3));
      }
   }

   /**
    * Two collectors always start, each with the activity's lifecycle scope. The third starts only
    * when features.allowDissolve is true, so with NO_DISSOLVE that block is never launched.
    */
   public final void observeData() {
      FragmentActivity activity = this.activity;
      Router.startCoroutineOrDefault(LifecycleOwnerKt.getLifecycleScope(activity), null, 0, (scope, c) -> StartedFlowsLaunchKt.startedFlowsLaunch(this, (kotlin.coroutines.Continuation) c), 3);
      Router.startCoroutineOrDefault(LifecycleOwnerKt.getLifecycleScope(activity), null, 0, (scope, c) -> StartedEventsLaunchKt.startedEventsLaunch(this, (kotlin.coroutines.Continuation) c), 3);
      if(this.features.allowDissolve) {
         Router.startCoroutineOrDefault(LifecycleOwnerKt.getLifecycleScope(activity), null, 0, (scope, c) -> StartedInputsLaunchKt.startedInputsLaunch(this, (kotlin.coroutines.Continuation) c), 3);
      }
   }

   /**
    * GroupMenuClickListener calls this when the current groupId is zero or negative, instead of
    * navigating.
    */
   public final void showError() {
      Context context = this.activity;
      ToastHelper.showMessage(context, context.getString(2131952737));
   }
}
