/*
 * One FlowCollector class serves three flows, chosen by type: 0 renders a GroupManagementUiState
 * onto the switches and row visibility, 1 reacts to the ImActionResult of a setting update, and
 * any other type handles a Boolean dissolve outcome. It keeps the presenter's five cached switch
 * values in step with confirmed data. States and successful results copy values into the cache,
 * and failures copy the cache back onto the switches. Every branch returns Unit without
 * suspending.
 */
package app.groupmanagement;

import android.content.Context;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.groupui.GroupAddMembersConfirmBlock;
import app.im.support.ImActionResult;
import app.im.support.ResourceUtilsKt;
import app.location2.ToastHelper;
import app.ui.binding2.ActivityGroupManagementBinding;
import app.ui.binding2.ActivityPrivateSpaceGroupManagementBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class GroupStateObserver implements FlowCollector {
   public final int type;
   public final GroupManagementPresenter presenter;

   public GroupStateObserver(GroupManagementPresenter presenter, int type) {
      this.type = type;
      this.presenter = presenter;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      Unit unit = Unit.INSTANCE;
      GroupManagementPresenter presenter = this.presenter;
      switch(this.type) {
      case 0: {
         GroupManagementUiState state = (GroupManagementUiState)value;
         // The screen closes only when loading is false and canManage is false. For example,
         // loading=true with canManage=false still renders the switches, while loading=false with
         // canManage=false shows a toast and finishes the activity.
         if(!state.loading && !state.canManage) {
            Context context = presenter.activity;
            ToastHelper.showMessage(context, context.getString(2131952735));
            presenter.activity.finish();
         } else {
            // Values are cached on the presenter before setChecked, so that a later failed update
            // in branch 1 restores exactly these values.
            boolean muteSwitch = presenter.muteSwitch = state.allowInvite;
            boolean adminRecallSwitch = presenter.adminRecallSwitch = state.allowAddFriend;
            boolean dissolveSwitch = presenter.dissolveSwitch = state.muteAll;
            boolean muteListEnabled = state.partialMute;
            presenter.muteListEnabled = muteListEnabled;
            boolean memberChangeSwitch = presenter.memberChangeSwitch = state.allowAdminRecallOthers;
            GroupAddMembersConfirmBlock switches = (GroupAddMembersConfirmBlock)presenter.binding;
            switches.getInviteConfirmSwitch().setChecked(muteSwitch);
            switches.getAllowAddFriendSwitch().setChecked(adminRecallSwitch);
            switches.getMuteAllSwitch().setChecked(dissolveSwitch);
            switches.getPartialMuteSwitch().setChecked(muteListEnabled);
            switches.getAllowAdminRecallSwitch().setChecked(memberChangeSwitch);
            ViewBinding viewBinding = switches.viewBinding;
            int bindingType = switches.type;
            View dividerMuteList;
            switch(bindingType) {
            case 0:
               dividerMuteList = ((ActivityPrivateSpaceGroupManagementBinding)viewBinding).dividerMuteList;
               break;
            default:
               dividerMuteList = ((ActivityGroupManagementBinding)viewBinding).dividerMuteList;
               break;
            }
            // partialMute drives both the divider and the mute-list row. For example,
            // partialMute=false sets both to View.GONE, so the row cannot be tapped.
            dividerMuteList.setVisibility(muteListEnabled ? View.VISIBLE : View.GONE);
            View rowManageMuteList;
            switch(bindingType) {
            case 0:
               rowManageMuteList = ((ActivityPrivateSpaceGroupManagementBinding)viewBinding).rowManageMuteList;
               break;
            default:
               rowManageMuteList = ((ActivityGroupManagementBinding)viewBinding).rowManageMuteList;
               break;
            }
            rowManageMuteList.setVisibility(muteListEnabled ? View.VISIBLE : View.GONE);
            boolean isOwner = state.isOwner;
            int ownerVisibility;
            // 0 and 8 are View.VISIBLE and View.GONE. The owner-only divider, the admins row, and
            // the admin-recall divider and row all share this one value.
            if(isOwner) {
               ownerVisibility = 0;
            } else {
               ownerVisibility = 8;
            }
            View dividerOwnerOnlySection;
            switch(bindingType) {
            case 0:
               dividerOwnerOnlySection = ((ActivityPrivateSpaceGroupManagementBinding)viewBinding).dividerOwnerOnlySection;
               break;
            default:
               dividerOwnerOnlySection = ((ActivityGroupManagementBinding)viewBinding).dividerOwnerOnlySection;
               break;
            }
            dividerOwnerOnlySection.setVisibility(ownerVisibility);
            View rowGroupAdmins;
            switch(bindingType) {
            case 0:
               rowGroupAdmins = ((ActivityPrivateSpaceGroupManagementBinding)viewBinding).rowGroupAdmins;
               break;
            default:
               rowGroupAdmins = ((ActivityGroupManagementBinding)viewBinding).rowGroupAdmins;
               break;
            }
            rowGroupAdmins.setVisibility(ownerVisibility);
            GroupManagementFeatures features = presenter.features;
            View dividerAllowAdminRecall;
            switch(bindingType) {
            case 0:
               dividerAllowAdminRecall = ((ActivityPrivateSpaceGroupManagementBinding)viewBinding).dividerAllowAdminRecall;
               break;
            default:
               dividerAllowAdminRecall = ((ActivityGroupManagementBinding)viewBinding).dividerAllowAdminRecall;
               break;
            }
            dividerAllowAdminRecall.setVisibility(ownerVisibility);
            View rowAllowAdminRecall;
            switch(bindingType) {
            case 0:
               rowAllowAdminRecall = ((ActivityPrivateSpaceGroupManagementBinding)viewBinding).rowAllowAdminRecall;
               break;
            default:
               rowAllowAdminRecall = ((ActivityGroupManagementBinding)viewBinding).rowAllowAdminRecall;
               break;
            }
            rowAllowAdminRecall.setVisibility(ownerVisibility);
            // The card is changed only when the features allow dissolving; with NO_DISSOLVE it
            // keeps its current visibility.
            if(features.allowDissolve) {
               // Only the public group screen has a dissolve card.
               View cardDissolveGroup;
               switch(bindingType) {
               case 0:
                  cardDissolveGroup = null;
                  break;
               default:
                  cardDissolveGroup = ((ActivityGroupManagementBinding)viewBinding).cardDissolveGroup;
                  break;
               }
               // The card is null on the private-space layout, so there this step is skipped even
               // when allowDissolve is true.
               if(cardDissolveGroup != null) {
                  cardDissolveGroup.setVisibility(isOwner ? View.VISIBLE : View.GONE);
               }
            }
         }
         return unit;
      }
      case 1: {
         ImActionResult actionResult = (ImActionResult)value;
         // On success the switches already show the user's choice, so all five checked states
         // become the new confirmed values, not just the one that changed.
         if(actionResult.success) {
            GroupAddMembersConfirmBlock switches = (GroupAddMembersConfirmBlock)presenter.binding;
            presenter.muteSwitch = switches.getInviteConfirmSwitch().getChecked();
            presenter.adminRecallSwitch = switches.getAllowAddFriendSwitch().getChecked();
            presenter.dissolveSwitch = switches.getMuteAllSwitch().getChecked();
            presenter.muteListEnabled = switches.getPartialMuteSwitch().getChecked();
            presenter.memberChangeSwitch = switches.getAllowAdminRecallSwitch().getChecked();
         } else {
            // Roll the switches back to the last confirmed values.
            GroupAddMembersConfirmBlock switches = (GroupAddMembersConfirmBlock)presenter.binding;
            // Every switch is reset, so a failure also undoes any other switches toggled since the
            // last confirmation.
            switches.getInviteConfirmSwitch().setChecked(presenter.muteSwitch);
            switches.getAllowAddFriendSwitch().setChecked(presenter.adminRecallSwitch);
            switches.getMuteAllSwitch().setChecked(presenter.dissolveSwitch);
            switches.getPartialMuteSwitch().setChecked(presenter.muteListEnabled);
            switches.getAllowAdminRecallSwitch().setChecked(presenter.memberChangeSwitch);
            Context context = presenter.activity;
            // messageOrDefault receives the result together with a fixed string resource as its
            // fallback text.
            ToastHelper.showMessage(context, ResourceUtilsKt.messageOrDefault(actionResult, context.getString(2131952762)));
         }
         return unit;
      }
      default:
         // The cast unboxes the value, so a null emission would throw. True shows a success toast
         // and then runs dissolveHandler; false shows a different toast and leaves the screen
         // open.
         if((Boolean)value) {
            Context context = presenter.activity;
            ToastHelper.showMessage(context, context.getString(2131952756));
            presenter.dissolveHandler.invoke();
         } else {
            Context context = presenter.activity;
            ToastHelper.showMessage(context, context.getString(2131952754));
         }
         return unit;
      }
   }
}
