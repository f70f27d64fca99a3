/*
 * Adapts two different view bindings, the group management layout and the group chat info layout,
 * to the single GroupManagementBinding interface, so callers can reach the same five
 * ChatInfoSwitchView switches in either layout. Each constructor records in kind which binding
 * type it received. Every accessor switches on kind to cast binding back to that type and read the
 * matching switch field. Both fields are final and set together only in the constructors, so the
 * cast chosen by kind always matches the stored binding's class.
 */
package app.privatespace.group;

import androidx.viewbinding.ViewBinding;

import com.ixrivel.feature.im.shared.widget.ChatInfoSwitchView;

import app.groupmanagement.GroupManagementBinding;
import app.ui.binding2.ActivityPrivateSpaceGroupManagementBinding;
import app.ui.binding2.PrivateSpaceGroupChatInfoBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ChatInfoSwitches implements GroupManagementBinding {
    /**
     * Type tag for binding: 0 means ActivityPrivateSpaceGroupManagementBinding and 1 means
     * PrivateSpaceGroupChatInfoBinding. The accessors treat any value other than 0 as the latter.
     */
    public final int kind;
    /**
     * Stored as ViewBinding so one field can serve both constructors; every reader must cast it
     * according to kind.
     */
    public final ViewBinding binding;

    public ChatInfoSwitches(PrivateSpaceGroupChatInfoBinding binding) {
        // kind is assigned before the null check, but a null binding still throws from
        // checkNotNullParameter, so no instance is ever returned without a binding.
        this.kind = 1;
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    public ChatInfoSwitches(ActivityPrivateSpaceGroupManagementBinding binding) {
        this.kind = 0;
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    /**
     * Returns the invite-confirm switch from whichever layout was bound.
     * checkNotNullExpressionValue throws, naming switchInviteConfirm, if the binding's field is
     * null.
     */
    @Override
    public final ChatInfoSwitchView inviteConfirmSwitch() {
        switch (this.kind) {
            case 0:
                ChatInfoSwitchView chatInfoSwitchView =
                    ((ActivityPrivateSpaceGroupManagementBinding) binding).switchInviteConfirm;
                Intrinsics.checkNotNullExpressionValue(chatInfoSwitchView,
                    "switchInviteConfirm");
                return chatInfoSwitchView;
            // This is a default branch rather than case 1, but the constructors only ever set kind
            // to 0 or 1, so it always serves the chat info binding.
            default:
                ChatInfoSwitchView chatInfoSwitchView2 =
                    ((PrivateSpaceGroupChatInfoBinding) binding).switchInviteConfirm;
                Intrinsics.checkNotNullExpressionValue(chatInfoSwitchView2,
                    "switchInviteConfirm");
                return chatInfoSwitchView2;
        }
    }

    /**
     * Follows the same kind dispatch and null check as inviteConfirmSwitch, but reads the
     * allow-add-friend switch.
     */
    @Override
    public final ChatInfoSwitchView allowAddFriendSwitch() {
        switch (this.kind) {
            case 0:
                ChatInfoSwitchView chatInfoSwitchView =
                    ((ActivityPrivateSpaceGroupManagementBinding) binding).switchAllowAddFriend;
                Intrinsics.checkNotNullExpressionValue(chatInfoSwitchView,
                    "switchAllowAddFriend");
                return chatInfoSwitchView;
            default:
                ChatInfoSwitchView chatInfoSwitchView2 =
                    ((PrivateSpaceGroupChatInfoBinding) binding).switchAllowAddFriend;
                Intrinsics.checkNotNullExpressionValue(chatInfoSwitchView2,
                    "switchAllowAddFriend");
                return chatInfoSwitchView2;
        }
    }

    /**
     * Follows the same kind dispatch and null check, but reads the switch that allows admins to
     * recall messages.
     */
    @Override
    public final ChatInfoSwitchView allowAdminRecallSwitch() {
        switch (this.kind) {
            case 0:
                ChatInfoSwitchView chatInfoSwitchView =
                    ((ActivityPrivateSpaceGroupManagementBinding) binding).switchAllowAdminRecall;
                Intrinsics.checkNotNullExpressionValue(chatInfoSwitchView,
                    "switchAllowAdminRecall");
                return chatInfoSwitchView;
            default:
                ChatInfoSwitchView chatInfoSwitchView2 =
                    ((PrivateSpaceGroupChatInfoBinding) binding).switchAllowAdminRecall;
                Intrinsics.checkNotNullExpressionValue(chatInfoSwitchView2,
                    "switchAllowAdminRecall");
                return chatInfoSwitchView2;
        }
    }

    /**
     * Follows the same kind dispatch and null check, but reads the mute-all switch.
     */
    @Override
    public final ChatInfoSwitchView muteAllSwitch() {
        switch (this.kind) {
            case 0:
                ChatInfoSwitchView chatInfoSwitchView =
                    ((ActivityPrivateSpaceGroupManagementBinding) binding).switchMuteAll;
                Intrinsics.checkNotNullExpressionValue(chatInfoSwitchView,
                    "switchMuteAll");
                return chatInfoSwitchView;
            default:
                ChatInfoSwitchView chatInfoSwitchView2 =
                    ((PrivateSpaceGroupChatInfoBinding) binding).switchMuteAll;
                Intrinsics.checkNotNullExpressionValue(chatInfoSwitchView2,
                    "switchMuteAll");
                return chatInfoSwitchView2;
        }
    }

    /**
     * Follows the same kind dispatch and null check, but reads the partial-mute switch.
     */
    @Override
    public final ChatInfoSwitchView partialMuteSwitch() {
        switch (this.kind) {
            case 0:
                ChatInfoSwitchView chatInfoSwitchView =
                    ((ActivityPrivateSpaceGroupManagementBinding) binding).switchPartialMute;
                Intrinsics.checkNotNullExpressionValue(chatInfoSwitchView,
                    "switchPartialMute");
                return chatInfoSwitchView;
            default:
                ChatInfoSwitchView chatInfoSwitchView2 =
                    ((PrivateSpaceGroupChatInfoBinding) binding).switchPartialMute;
                Intrinsics.checkNotNullExpressionValue(chatInfoSwitchView2,
                    "switchPartialMute");
                return chatInfoSwitchView2;
        }
    }
}
