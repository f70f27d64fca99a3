/*
 * Collects two flows for the group scan-to-join screen, chosen by an integer mode. Mode 0 renders
 * GroupScanUiState into the title, the name, the avatar and the join button. Any other mode
 * handles a GroupJoinResult with a toast and, for pending review or a positive group id, closes
 * the screen. A positive id also opens the main screen and then the group chat. Each emit returns
 * Unit without suspending.
 */
package app.im.group;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import app.location2.ToastHelper;
import app.util3.Router;
import com.alibaba.android.arouter.launcher.ARouter;

import com.ixrivel.feature.im.R;
import com.ixrivel.feature.im.data.dto.SocialGroupData;
import com.ixrivel.feature.im.publicspace.group.GroupScanJoinActivity;
import com.ixrivel.service.im.protocol.ImConversationIds;

public final class GroupScanJoinCallback implements kotlinx.coroutines.flow.FlowCollector {
    public final int mode;
    public final GroupScanJoinActivity activity;

    public GroupScanJoinCallback(GroupScanJoinActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        GroupScanJoinActivity groupScanJoinActivity = this.activity;
        switch (this.mode) {
            case 0:
                GroupScanUiState groupScanUiState = (GroupScanUiState) obj;
                String defaultTitle = groupScanJoinActivity.getString(R.string.im_group_default_title);
                String groupName = groupScanUiState.groupName;
                // The title uses groupName unless StringsKt.isBlank holds for it, in which case the default
                // title is used. The member count is formatted either way.
                groupScanJoinActivity.setTitleText(SocialGroupData.Companion.formatChatTitle(!kotlin.text.StringsKt.isBlank(groupName) ? groupName : defaultTitle, groupScanUiState.memberCount));
                groupScanJoinActivity.getBinding().nameView.setText(groupScanJoinActivity.formatGroupDisplayName(groupScanUiState));
                groupScanJoinActivity.renderAvatar(groupScanUiState.groupAvatar);
                TextView joinButton = groupScanJoinActivity.getBinding().btnJoin;
                // The button is enabled only when no join is in flight, no application is pending,
                // and the user is a member or invites are allowed. Example: joining false,
                // applySubmitted false, isAlreadyMember false and inviteAllowed true enable it.
                // The same state with inviteAllowed false disables it.
                joinButton.setEnabled(!groupScanUiState.joining && !groupScanUiState.applySubmitted && (groupScanUiState.isAlreadyMember || groupScanUiState.inviteAllowed));
                // A disabled button is dimmed to 0.6 alpha. Reading isEnabled back keeps the alpha
                // in step with the line above.
                groupScanJoinActivity.getBinding().btnJoin.setAlpha(groupScanJoinActivity.getBinding().btnJoin.isEnabled() ? 1.0f : 0.6f);
                // Label priority: a member sees the open-chat text first. A submitted application
                // comes next and shows pending. A group needing admin review shows apply.
                // Otherwise the plain join text is used.
                groupScanJoinActivity.getBinding().btnJoin.setText(groupScanJoinActivity.getString(groupScanUiState.isAlreadyMember ? R.string.friend_contacts_open_chat_home : groupScanUiState.applySubmitted ? R.string.im_group_join_pending_action : groupScanUiState.requiresAdminReview ? R.string.im_group_join_apply_action : R.string.group_join_action));
                break;
            default:
                GroupJoinResult joinResult = (GroupJoinResult) obj;
                // A join awaiting review only shows the notice and closes. No chat is opened.
                if (joinResult.pendingReview) {
                    String string = groupScanJoinActivity.getString(R.string.im_group_join_apply_submitted);
                    ToastHelper.showMessage(groupScanJoinActivity, string);
                    groupScanJoinActivity.finish();
                } else {
                    // Users who were already members get no success toast, only the navigation
                    // below.
                    if (!joinResult.alreadyJoined) {
                        String string2 = groupScanJoinActivity.getString(R.string.group_join_success);
                        ToastHelper.showMessage(groupScanJoinActivity, string2);
                    }
                    String groupTitle = joinResult.groupName;
                    // A blank name falls back to the default title, which the chat route then
                    // receives both as the user name and as the group name.
                    if (kotlin.text.StringsKt.isBlank(groupTitle)) {
                        groupTitle = groupScanJoinActivity.getString(R.string.im_group_default_title);
                    }
                    long groupId = joinResult.groupId;
                    // With a non-positive id no navigation happens, and the screen stays open
                    // after the toast.
                    if (groupId > 0L) {
                        String conversationId = ImConversationIds.INSTANCE.buildGroup(groupId);
                        // The application context is captured because the activity is finished
                        // just below, before the posted navigation runs.
                        Context applicationContext = groupScanJoinActivity.getApplicationContext();
                        Router.navigateToMainDefault("/im/main", null, 6);
                        if (!groupScanJoinActivity.isFinishing()) {
                            groupScanJoinActivity.finish();
                        }
                        // Open the conversation once the main screen has been started.
                        final String title = groupTitle;
                        // The chat route receives the conversation id built from groupId, plus the
                        // group id and the resolved title.
                        new Handler(Looper.getMainLooper()).post(() -> ARouter.getInstance().build("/im/chat_detail_activity")
                                .withString("conversationId", conversationId)
                                .withInt("conversationType", 1)
                                .withString("userName", title)
                                .withLong("groupId", groupId)
                                .withString("groupName", title)
                                .navigation(applicationContext));
                    }
                }
                break;
        }
        return unit;
    }
}
