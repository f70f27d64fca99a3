/*
 * Applies values collected from several flows to ChatInfoActivity, with kind, fixed at
 * construction, deciding how each value is used. Kinds 0, 1 and 4 take the Boolean outcome of a
 * mute, pin or blacklist switch change and pass it to handleResult, which either records the
 * switch state or flips the switch back and shows an error. Kind 2 fills the screen from a
 * ConversationSwitchState, and kind 3 shows or hides the friend action rows. Kinds 5 and 6 report
 * delete-friend and friend-request outcomes. Any other kind reaches handleResult's default branch,
 * which shows one of two messages. Every path returns Unit without suspending.
 */
package app.chat.ui;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrivel.feature.im.publicspace.chat.ChatInfoActivity;

import java.lang.ref.WeakReference;

import app.location2.MediaPermissionHelper;
import app.location2.ToastHelper;

public final class ChatInfoAction implements kotlinx.coroutines.flow.FlowCollector {
    /**
     * Selects the branch in both emit and handleResult. Values 0 to 6 have dedicated emit
     * branches, and anything else falls to the Boolean default.
     */
    public final int kind;
    public final ChatInfoActivity activity;

    public ChatInfoAction(ChatInfoActivity chatInfoActivity, int kind) {
        this.kind = kind;
        this.activity = chatInfoActivity;
    }

    // Keeps the switch state on success; otherwise reverts the switch and shows an error message
    public final Object handleResult(boolean success) {
        Unit unit = Unit.INSTANCE;
        ChatInfoActivity chatInfoActivity = this.activity;
        switch (this.kind) {
            case 0:
                if (success) {
                    // On success, the remembered flag is taken from the switch as it now stands,
                    // so the field matches the confirmed state.
                    chatInfoActivity.muteChecked = chatInfoActivity.getBinding().switchMute.isChecked();
                } else {
                    // Failure inverts what the switch shows now. For example, if the user turned
                    // mute on and the request failed, checked goes from true back to false,
                    // restoring the state from before the tap.
                    chatInfoActivity.getBinding().switchMute.setChecked(!chatInfoActivity.getBinding().switchMute.isChecked());
                    WeakReference weakReference = ToastHelper.currentToast;
                    String string = chatInfoActivity.getString(2131952916);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    ToastHelper.showMessage(chatInfoActivity, string);
                }
                return unit;
            case 1:
                if (success) {
                    chatInfoActivity.pinChecked = chatInfoActivity.getBinding().switchPin.isChecked();
                } else {
                    chatInfoActivity.getBinding().switchPin.setChecked(!chatInfoActivity.getBinding().switchPin.isChecked());
                    WeakReference weakReference = ToastHelper.currentToast;
                    String string = chatInfoActivity.getString(2131952969);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    ToastHelper.showMessage(chatInfoActivity, string);
                }
                return unit;
            case 4:
                if (success) {
                    chatInfoActivity.blacklistChecked = chatInfoActivity.getBinding().switchBlacklist.isChecked();
                } else {
                    chatInfoActivity.getBinding().switchBlacklist.setChecked(!chatInfoActivity.getBinding().switchBlacklist.isChecked());
                    WeakReference weakReference = ToastHelper.currentToast;
                    String string = chatInfoActivity.getString(2131952357);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    ToastHelper.showMessage(chatInfoActivity, string);
                }
                return unit;
            default: {
                int messageRes;
                // The default branch has no switch to restore. Success and failure differ only in
                // which string resource is shown.
                if (success) {
                    WeakReference weakReference = ToastHelper.currentToast;
                    messageRes = 2131952602;
                } else {
                    WeakReference weakReference = ToastHelper.currentToast;
                    messageRes = 2131952601;
                }
                String string = chatInfoActivity.getString(messageRes);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                ToastHelper.showMessage(chatInfoActivity, string);
                return unit;
            }
        }
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        final ChatInfoActivity chatInfoActivity = this.activity;
        switch (this.kind) {
            case 0:
                // The emitted value must be a Boolean. Any other type throws ClassCastException,
                // and null throws NullPointerException on unboxing.
                handleResult(((Boolean) obj).booleanValue());
                return unit;
            case 1:
                handleResult(((Boolean) obj).booleanValue());
                return unit;
            case 2: {
                ConversationSwitchState conversationSwitchState = (ConversationSwitchState) obj;
                // All six activity fields are updated before any view, so the later view updates
                // read the same values the fields now hold.
                chatInfoActivity.targetUserId = conversationSwitchState.targetId;
                final boolean muted = conversationSwitchState.muted;
                chatInfoActivity.muteChecked = muted;
                final boolean pinned = conversationSwitchState.pinned;
                chatInfoActivity.pinChecked = pinned;
                final boolean blacklisted = conversationSwitchState.blacklisted;
                chatInfoActivity.blacklistChecked = blacklisted;
                final String avatarUrl = conversationSwitchState.avatarUrl;
                chatInfoActivity.currentPeerAvatar = avatarUrl;
                String friendRemark = conversationSwitchState.friendRemark;
                chatInfoActivity.currentFriendRemark = friendRemark;
                String peerDisplayName = conversationSwitchState.peerDisplayName;
                // When StringsKt.isBlank holds for the name, the nickname text on screen is left as it was.
                if (!StringsKt.isBlank(peerDisplayName)) {
                    chatInfoActivity.getBinding().tvNickname.setText(peerDisplayName);
                }
                // The muted icon is visible only while the conversation is muted. GONE also
                // removes it from layout.
                chatInfoActivity.getBinding().ivMuted.setVisibility(muted ? View.VISIBLE : View.GONE);
                if (!StringsKt.isBlank(avatarUrl)) {
                    final ChatInfoActivity avatarActivity = this.activity;
                    ImageView imageView = avatarActivity.getBinding().ivAvatar;
                    Intrinsics.checkNotNullExpressionValue(imageView, "ivAvatar");
                    // The same drawable fills both image slots here, and it is also the image used
                    // when StringsKt.isBlank holds for the avatar URL.
                    MediaPermissionHelper.loadCenterCropImageDefaults(avatarActivity, conversationSwitchState.avatarUrl, imageView, 2131232122, 2131232122, 32);
                } else {
                    chatInfoActivity.getBinding().ivAvatar.setImageResource(2131232122);
                }
                TextView textView = chatInfoActivity.getBinding().tvRemark;
                // A blank remark shows a fallback string. currentFriendRemark keeps the blank
                // original because it was stored before this replacement.
                if (StringsKt.isBlank(friendRemark)) {
                    friendRemark = chatInfoActivity.getString(2131952831);
                    Intrinsics.checkNotNullExpressionValue(friendRemark, "getString(...)");
                }
                textView.setText(friendRemark);
                // The three switches are set from the values just stored in muteChecked,
                // pinChecked and blacklistChecked, so the fields and switches agree after this
                // branch.
                chatInfoActivity.getBinding().switchMute.setChecked(muted);
                chatInfoActivity.getBinding().switchPin.setChecked(pinned);
                chatInfoActivity.getBinding().switchBlacklist.setChecked(blacklisted);
                return unit;
            }
            case 3: {
                FriendActionState friendActionState = (FriendActionState) obj;
                chatInfoActivity.friendActionIsFriend = friendActionState.isFriend;
                // The whole friend action area follows visible, regardless of isFriend.
                View actionView = chatInfoActivity.getBinding().layoutFriendAction;
                boolean visible = friendActionState.visible;
                actionView.setVisibility(visible ? View.VISIBLE : View.GONE);
                View view = chatInfoActivity.getBinding().layoutFriendOnly;
                boolean friend = friendActionState.isFriend;
                // Shown only when both flags are true. For example, visible=true with
                // isFriend=false gives GONE, and visible=false gives GONE whatever isFriend is.
                view.setVisibility((!visible || !friend) ? View.GONE : View.VISIBLE);
                chatInfoActivity.applyFriendActionButton(friend);
                return unit;
            }
            case 4:
                handleResult(((Boolean) obj).booleanValue());
                return unit;
            case 5: {
                DeleteFriendActionResult deleteFriendActionResult = (DeleteFriendActionResult) obj;
                // On success, the caller receives RESULT_OK (-1) with two extras, one always true
                // and one carrying the clear-history choice, and the screen closes. On failure,
                // only a message is shown and the screen stays open.
                if (deleteFriendActionResult.success) {
                    WeakReference weakReference = ToastHelper.currentToast;
                    String string = chatInfoActivity.getString(2131952672);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    ToastHelper.showMessage(chatInfoActivity, string);
                    Intent intent = new Intent();
                    intent.putExtra("result_friend_deleted", true);
                    intent.putExtra("result_clear_chat_history", deleteFriendActionResult.clearChatHistory);
                    chatInfoActivity.setResult(-1, intent);
                    chatInfoActivity.finish();
                } else {
                    WeakReference weakReference = ToastHelper.currentToast;
                    String string = chatInfoActivity.getString(2131952666);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    ToastHelper.showMessage(chatInfoActivity, string);
                }
                return unit;
            }
            case 6: {
                FriendRequestActionResult friendRequestActionResult = (FriendRequestActionResult) obj;
                if (friendRequestActionResult.success) {
                    WeakReference weakReference = ToastHelper.currentToast;
                    String string = chatInfoActivity.getString(2131952349);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    ToastHelper.showMessage(chatInfoActivity, string);
                    // A successful request closes the screen only when it was opened from the chat
                    // detail screen. Otherwise it stays open after the message.
                    if (chatInfoActivity.openedFromChatDetail) {
                        chatInfoActivity.finish();
                    }
                } else {
                    // A server message is trimmed before use. A null message, or one that trims to
                    // empty, is replaced by a fallback string. For example, "  " trims to "" with
                    // length 0, so the fallback is shown.
                    String message = friendRequestActionResult.message;
                    String trimmedMessage;
                    if (message != null) {
                        trimmedMessage = StringsKt.trim((CharSequence) message).toString();
                    } else {
                        trimmedMessage = null;
                    }
                    if (trimmedMessage == null) {
                        trimmedMessage = "";
                    }
                    if (trimmedMessage.length() == 0) {
                        trimmedMessage = chatInfoActivity.getString(2131952337);
                        Intrinsics.checkNotNullExpressionValue(trimmedMessage, "getString(...)");
                    }
                    WeakReference weakReference = ToastHelper.currentToast;
                    ToastHelper.showMessage(chatInfoActivity, trimmedMessage);
                }
                return unit;
            }
            default:
                // Kinds outside 0 to 6 still expect a Boolean and reach handleResult's default
                // branch.
                handleResult(((Boolean) obj).booleanValue());
                return unit;
        }
    }
}
