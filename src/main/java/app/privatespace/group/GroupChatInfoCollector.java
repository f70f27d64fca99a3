/*
 * Collects values from the group chat info activity's flows and applies them to that activity.
 * Action 0 expects a GroupInfoUiState and copies its ids, names, avatar, member list and switch
 * states into the host's fields and views, substituting resource strings where text is blank.
 * Every other action expects a Boolean success flag and hands it to handleToggleResult. That
 * method, keyed by the same action code, confirms or reverts the mute and pin switches, shows a
 * result toast, or finishes the activity. muteChecked and pinChecked are written on every full
 * state and on each successful toggle, so they hold the last confirmed switch values.
 */
package app.privatespace.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.privatespace.MessageListAdapter;
import app.location2.MediaPermissionHelper;
import app.location2.ToastHelper;
import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupChatInfoActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.text.StringsKt;

/**
 * Handles emitted values from PrivateSpaceGroupChatInfoActivity flows.
 */
public final class GroupChatInfoCollector implements FlowCollector {
    /**
     * Selects the handling: 0 for the full GroupInfoUiState, 1 for the mute result, 2 for the pin
     * result, 3 for a toast-only result, and any other value for a result that can close the
     * screen.
     */
    public final int action;

    public final PrivateSpaceGroupChatInfoActivity activity;

    public GroupChatInfoCollector(PrivateSpaceGroupChatInfoActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    /**
     * Reacts to a Boolean outcome and always returns Unit.INSTANCE, so emit can hand that value
     * straight back to the flow.
     */
    public final Object handleToggleResult(boolean success) {
        Unit unit = Unit.INSTANCE;
        int i = this.action;
        PrivateSpaceGroupChatInfoActivity host = this.activity;
        switch (i) {
            // On success, the mute switch's current checked state becomes the new muteChecked. On
            // failure, the switch is flipped to the opposite of what it shows and an error toast
            // appears, while muteChecked keeps its last confirmed value. For example, if the user
            // turned mute on and the request fails, checked is true, so setChecked(false) restores
            // off.
            case 1:
                if (success) {
                    host.muteChecked = PrivateSpaceGroupChatInfoActivity.access$getBinding(host).switchMute.checked;
                } else {
                    PrivateSpaceGroupChatInfoActivity.access$getBinding(host).switchMute
                        .setChecked(!PrivateSpaceGroupChatInfoActivity.access$getBinding(host).switchMute.checked);
                    ToastHelper.showMessage(host,
                        host.getString(2131952916));
                }
                return unit;
            // Applies the same confirm-or-revert rule as mute to switchPin and pinChecked, with
            // its own failure message.
            case 2:
                if (success) {
                    host.pinChecked = PrivateSpaceGroupChatInfoActivity.access$getBinding(host).switchPin.checked;
                } else {
                    PrivateSpaceGroupChatInfoActivity.access$getBinding(host).switchPin
                        .setChecked(!PrivateSpaceGroupChatInfoActivity.access$getBinding(host).switchPin.checked);
                    ToastHelper.showMessage(host,
                        host.getString(2131952969));
                }
                return unit;
            // Shows a toast only: success and failure use different message resources, and no view
            // state changes.
            case 3:
                ToastHelper.showMessage(host, host.getString(success ? 2131952602 : 2131952601));
                return unit;
            // On success, the activity sets its result to -1 (Activity.RESULT_OK) and finishes,
            // with the toast shown just before the screen closes. On failure, the screen stays
            // open with an error toast.
            default:
                if (success) {
                    ToastHelper.showMessage(host,
                        host.getString(2131953253));
                    host.setResult(-1);
                    host.finish();
                } else {
                    ToastHelper.showMessage(host,
                        host.getString(2131953249));
                }
                return unit;
        }
    }

    /**
     * Runs for each value the collected flow emits. The cast in each branch assumes the flow bound
     * to this action emits that type; any other type throws ClassCastException.
     */
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.action;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                GroupInfoUiState groupInfoUiState = (GroupInfoUiState) obj;
                PrivateSpaceGroupChatInfoActivity host = this.activity;
                host.conversationId = groupInfoUiState.conversationId;
                host.groupId = groupInfoUiState.groupId;
                host.currentLabelId = groupInfoUiState.labelId;
                String groupName = groupInfoUiState.rawGroupName;
                // When StringsKt.isBlank holds for the raw name, a fallback string is both shown and stored as
                // displayGroupName.
                if (StringsKt.isBlank(groupName)) {
                    groupName = host.getString(2131952611);
                    Intrinsics.checkNotNullExpressionValue(groupName, "getString(...)");
                }
                host.displayGroupName = groupName;
                PrivateSpaceGroupChatInfoActivity.access$getBinding(host).tvGroupName.setText(host.displayGroupName);
                // currentGroupAvatar keeps the raw value even when it is blank, while the view
                // below falls back to a default drawable.
                String avatar = groupInfoUiState.groupAvatar;
                host.currentGroupAvatar = avatar;
                if (!StringsKt.isBlank(avatar)) {
                    PrivateSpaceGroupChatInfoActivity activity =
                        this.activity;
                    ImageView ivGroupAvatar = PrivateSpaceGroupChatInfoActivity.access$getBinding(activity).ivGroupAvatar;
                    Intrinsics.checkNotNullExpressionValue(ivGroupAvatar, "ivGroupAvatar");
                    // A non-blank avatar is loaded into the view, with the default avatar drawable
                    // passed for both of the helper's drawable arguments.
                    MediaPermissionHelper.loadCenterCropImageDefaults(activity, groupInfoUiState.groupAvatar, ivGroupAvatar, 2131232133, 2131232133, 32);
                } else {
                    // For a blank avatar, the default drawable is set directly, so no image from
                    // an earlier state stays visible.
                    PrivateSpaceGroupChatInfoActivity.access$getBinding(host).ivGroupAvatar.setImageResource(2131232133);
                }
                TextView memberCountView = PrivateSpaceGroupChatInfoActivity.access$getBinding(host).tvMemberCount;
                int memberCount = groupInfoUiState.memberCount;
                // A count above zero fills a format string with the number; for example, 7 yields
                // that format with 7 inserted. Zero or a negative count uses a separate fixed
                // string instead.
                memberCountView.setText(memberCount > 0 ? host.getString(2131952785, new Integer(memberCount)) : host.getString(2131952782));
                TextView announcementView = PrivateSpaceGroupChatInfoActivity.access$getBinding(host).tvGroupAnnouncement;
                String announcement = groupInfoUiState.groupAnnouncement;
                if (StringsKt.isBlank(announcement)) {
                    announcement = host.getString(2131952717);
                    Intrinsics.checkNotNullExpressionValue(announcement, "getString(...)");
                }
                announcementView.setText(announcement);
                String myGroupNick = groupInfoUiState.myGroupNick;
                // currentMyGroupNick stores the raw nickname, blank or not; only the text shown in
                // the view gets the fallback.
                host.currentMyGroupNick = myGroupNick;
                TextView myGroupNickView = PrivateSpaceGroupChatInfoActivity.access$getBinding(host).tvMyGroupNick;
                if (StringsKt.isBlank(myGroupNick)) {
                    myGroupNick = host.getString(2131952831);
                    Intrinsics.checkNotNullExpressionValue(myGroupNick, "getString(...)");
                }
                myGroupNickView.setText(myGroupNick);
                String groupRemark = groupInfoUiState.groupRemark;
                host.currentGroupRemark = groupRemark;
                TextView groupRemarkView = PrivateSpaceGroupChatInfoActivity.access$getBinding(host).tvGroupRemark;
                // remarkText copies the raw remark, so the fallback replaces only the displayed
                // text and never currentGroupRemark. The remark reuses the nickname's fallback
                // resource.
                String remarkText = groupRemark;
                if (StringsKt.isBlank(remarkText)) {
                    remarkText = host.getString(2131952831);
                    Intrinsics.checkNotNullExpressionValue(remarkText, "getString(...)");
                }
                groupRemarkView.setText(remarkText);
                MessageListAdapter messageListAdapter =
                    host.getMemberAdapter();
                boolean showInvite = groupInfoUiState.showInviteAction;
                // Each enabled action counts as one slot: both shown leaves 10 - 2 = 8 member
                // cells, one shown leaves 9, and none leaves 10.
                int inviteSlot = showInvite ? 1 : 0;
                boolean showRemove = groupInfoUiState.showRemoveAction;
                int removeSlot = showRemove ? 1 : 0;
                // The grid holds 10 cells; action cells take room from members.
                int freeSlots = 10 - (inviteSlot + removeSlot);
                // The computed limit, the member list and both action flags are passed to the
                // adapter in one setItems call.
                messageListAdapter.setItems(freeSlots < 0 ? 0 : freeSlots,
                    groupInfoUiState.members, inviteSlot != 0, removeSlot != 0);
                // The grid height is recomputed from the adapter's item count, so this call must
                // follow setItems to see the new list.
                host.updateMemberGridHeight(host
                    .getMemberAdapter().items.size());
                View tvEndAction =
                    PrivateSpaceGroupChatInfoActivity.access$getBinding(host).layoutToolbar.tvEndAction;
                Intrinsics.checkNotNullExpressionValue(tvEndAction, "tvEndAction");
                // The toolbar end action is visible only when canManage is true; otherwise it is
                // GONE and takes no layout space.
                tvEndAction.setVisibility(groupInfoUiState.canManage ? View.VISIBLE : View.GONE);
                boolean muted = groupInfoUiState.muted;
                // The fields and the switches are set from the same values, which resets any
                // unconfirmed toggle to what the state reports.
                host.muteChecked = muted;
                boolean pinned = groupInfoUiState.pinned;
                host.pinChecked = pinned;
                PrivateSpaceGroupChatInfoActivity.access$getBinding(host).muteIndicator.setVisibility(muted ? View.VISIBLE : View.GONE);
                PrivateSpaceGroupChatInfoActivity.access$getBinding(host).switchMute.setChecked(muted);
                PrivateSpaceGroupChatInfoActivity.access$getBinding(host).switchPin.setChecked(pinned);
                return unit;
            // Actions 1, 2, 3 and every other non-zero code unbox the emitted Boolean in the same
            // way; handleToggleResult then branches on action again.
            case 1:
                return this.handleToggleResult(((Boolean) obj).booleanValue());
            case 2:
                return this.handleToggleResult(((Boolean) obj).booleanValue());
            case 3:
                return this.handleToggleResult(((Boolean) obj).booleanValue());
            default:
                return this.handleToggleResult(((Boolean) obj).booleanValue());
        }
    }
}
