/*
 * Applies values from flows collected by GroupChatInfoActivity to that activity, with the stage
 * number picking how each value is read. Stage 0 takes a message, shows it and closes the screen.
 * Stage 1 takes a GroupChatInfoUiState, copies its ids and settings into activity fields and fills
 * the header, texts, member grid and switches. Every other stage takes a Boolean outcome and
 * passes it to handleSwitchResult. Both methods act on the same activity instance and its fields,
 * so an instance's stage must match the flow it collects.
 */
package app.im.group;

import kotlin.collections.CollectionsKt;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.groupapply.Invite;
import app.groupapply.MembersAdapter;
import app.groupapply.Remove;
import app.location2.MediaPermissionHelper;
import app.location2.ToastHelper;
import com.ixrivel.feature.im.publicspace.group.GroupChatInfoActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class GroupChatInfoCallback implements kotlinx.coroutines.flow.FlowCollector {
   /**
    * Fixed at construction; it selects both the type emit casts each value to and the branch that
    * handles it.
    */
   public final int stage;
   public final GroupChatInfoActivity activity;

   public GroupChatInfoCallback(GroupChatInfoActivity ctx, int mode) {
      super();
      this.stage = mode;
      this.activity = ctx;
   }

   /**
    * Turns a Boolean outcome into UI feedback and returns Unit. On success, stages 2 and 3 store
    * the switch's current checked state in muteChecked or pinChecked; on failure they invert the
    * switch and show a toast. Stage 4 only shows a success or failure toast. Stage 5 and the
    * default branch show a toast and, on success only, set the result and finish the activity.
    */
   public final Object handleSwitchResult(boolean success) {
      switch (this.stage) {
         case 2:
            GroupChatInfoActivity self = this.activity;
            if (success) {
               self.muteChecked = self.getBinding().muteSwitch.isChecked();
            } else {
               // The switch is inverted from its current state, and muteChecked is left untouched,
               // so it keeps its last confirmed value.
               self.getBinding().muteSwitch.setChecked(!self.getBinding().muteSwitch.isChecked());
               ToastHelper.showMessage(self, self.getString(R.string.group_chat_info_toast_mute_failed));
            }
            return kotlin.Unit.INSTANCE;
         case 3:
            GroupChatInfoActivity pinTarget = this.activity;
            if (success) {
               pinTarget.pinChecked = pinTarget.getBinding().pinSwitch.isChecked();
            } else {
               pinTarget.getBinding().pinSwitch.setChecked(!pinTarget.getBinding().pinSwitch.isChecked());
               ToastHelper.showMessage(pinTarget, pinTarget.getString(R.string.group_chat_info_toast_pin_failed));
            }
            return kotlin.Unit.INSTANCE;
         case 4:
            GroupChatInfoActivity reportTarget = this.activity;
            ToastHelper.showMessage(reportTarget, reportTarget.getString(success ? R.string.group_chat_info_toast_report_success : R.string.group_chat_info_toast_report_failed));
            return kotlin.Unit.INSTANCE;
         case 5:
            if (success) {
               ToastHelper.showMessage(
                  this.activity, this.activity.getString(R.string.group_chat_info_dissolve_transfer_success)
               );
               // -1 is Activity.RESULT_OK; it is set before finish so that the caller which
               // started this screen receives it.
               this.activity.setResult(-1);
               this.activity.finish();
            } else {
               ToastHelper.showMessage(
                  this.activity, this.activity.getString(R.string.group_chat_info_dissolve_transfer_failed)
               );
            }
            return kotlin.Unit.INSTANCE;
         // Every stage other than 2 to 5 takes this branch, including 0 and 1 when this method is
         // called directly.
         default:
            GroupChatInfoActivity quitTarget = this.activity;
            if (success) {
               ToastHelper.showMessage(
                  quitTarget, quitTarget.getString(R.string.group_chat_info_quit_transfer_success)
               );
               quitTarget.setResult(-1);
               quitTarget.finish();
            } else {
               ToastHelper.showMessage(
                  quitTarget, quitTarget.getString(R.string.group_chat_info_quit_transfer_failed)
               );
            }
            return kotlin.Unit.INSTANCE;
      }
   }

   @Override
   public final Object emit(Object value, kotlin.coroutines.Continuation completion) {
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      GroupChatInfoActivity self = this.activity;
      switch (this.stage) {
         case 0:
            // Stage 0 reads the value as text to show, and the activity is finished right after.
            ToastHelper.showMessage(self, (String)value);
            self.finish();
            return unit;
         case 1: {
            GroupChatInfoUiState state = (GroupChatInfoUiState)value;
            self.conversationId = state.conversationId;
            self.groupId = state.groupId;
            String groupName = state.groupName;
            // The default name replaces groupName when StringsKt.isBlank accepts it, and displayGroupName
            // keeps that substitute.
            if (kotlin.text.StringsKt.isBlank(groupName)) {
               groupName = self.getString(R.string.group_chat_info_default_name);
            }
            self.displayGroupName = groupName;
            self.getBinding().groupNameText.setText(self.displayGroupName);
            String avatar = state.avatar;
            // Stored before the check, so an avatar that StringsKt.isBlank accepts still replaces the
            // previous one.
            self.currentGroupAvatar = avatar;
            if (!kotlin.text.StringsKt.isBlank(avatar)) {
               ImageView avatarView = self.getBinding().ivGroupAvatar;
               // same drawable as placeholder and error image
               MediaPermissionHelper.loadCenterCropImageDefaults(self, state.avatar, avatarView, R.drawable.ic_group_avatar_default, R.drawable.ic_group_avatar_default, 32);
            } else {
               self.getBinding().ivGroupAvatar.setImageResource(R.drawable.ic_group_avatar_default);
            }
            TextView memberCountView = self.getBinding().tvMemberCount;
            int memberCount = state.memberCount;
            // A count above zero uses the formatted string; for example, 7 fills
            // group_chat_info_member_count with 7. A count of zero or below shows the empty text
            // instead.
            memberCountView.setText(memberCount > 0 ? self.getString(R.string.group_chat_info_member_count, memberCount) : self.getString(R.string.group_chat_info_member_count_empty));
            TextView announcementView = self.getBinding().tvAnnouncement;
            String announcement = state.announcement;
            if (kotlin.text.StringsKt.isBlank(announcement)) {
               announcement = self.getString(R.string.group_chat_info_announcement_empty);
            }
            announcementView.setText(announcement);
            String myGroupNick = state.myGroupNick;
            // The raw nickname is stored before a blank one is replaced by the not-set text, so
            // this field never holds the fallback string.
            self.currentMyGroupNick = myGroupNick;
            TextView myGroupNickView = self.getBinding().tvMyGroupNick;
            if (kotlin.text.StringsKt.isBlank(myGroupNick)) {
               myGroupNick = self.getString(R.string.group_chat_info_not_set);
            }
            myGroupNickView.setText(myGroupNick);
            String groupRemark = state.groupRemark;
            // As with the nickname, the activity keeps the raw remark, and only the displayed text
            // gets the not-set fallback.
            self.currentGroupRemark = groupRemark;
            TextView groupRemarkView = self.getBinding().tvGroupRemark;
            if (kotlin.text.StringsKt.isBlank(groupRemark)) {
               groupRemark = self.getString(R.string.group_chat_info_not_set);
            }
            groupRemarkView.setText(groupRemark);
            MembersAdapter adapter = self.getMemberAdapter();
            List members = state.members;
            ArrayList items = adapter.items;
            // The adapter's own list is cleared and refilled in place, and notifyDataSetChanged
            // then redraws the whole grid.
            items.clear();
            int inviteSlot = state.canInvite ? 1 : 0;
            int removeSlot = state.canRemove ? 1 : 0;
            // the grid holds at most 10 cells, the invite and remove cells included
            int memberLimit = 10 - (inviteSlot + removeSlot);
            // Example: with canInvite and canRemove both true the limit is 8, so 12 members become
            // the first 8 plus Invite and Remove, 10 cells in all. With neither flag set, up to 10
            // members are shown.
            items.addAll((Collection)CollectionsKt.take((Iterable)members, memberLimit < 0 ? 0 : memberLimit));
            if (inviteSlot != 0) {
               items.add(Invite.INSTANCE);
            }
            if (removeSlot != 0) {
               items.add(Remove.INSTANCE);
            }
            adapter.notifyDataSetChanged();
            // The height is sized from the final count, which includes the invite and remove
            // cells.
            self.updateMemberGridHeight(self.getMemberAdapter().items.size());
            View manageView = self.tvManage;
            // tvManage can be null.
            if (manageView != null) {
               manageView.setVisibility(state.canManage ? View.VISIBLE : View.GONE);
            }
            boolean muted = state.muted;
            // muteChecked and pinChecked record the state's values as the confirmed ones;
            // handleSwitchResult changes them only after a successful request.
            self.muteChecked = muted;
            boolean pinned = state.pinned;
            self.pinChecked = pinned;
            self.getBinding().ivMuteIcon.setVisibility(muted ? View.VISIBLE : View.GONE);
            self.getBinding().muteSwitch.setChecked(muted);
            self.getBinding().pinSwitch.setChecked(pinned);
            return unit;
         }
         default:
            // Stages 2 and above carry a Boolean. The outcome is handled in handleSwitchResult,
            // and its return value is dropped here.
            handleSwitchResult((Boolean)value);
            return unit;
      }
   }
}
