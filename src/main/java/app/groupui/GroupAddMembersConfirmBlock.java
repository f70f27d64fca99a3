package app.groupui;

import androidx.viewbinding.ViewBinding;

import app.ui.binding2.ActivityGroupManagementBinding;
import com.ixrivel.feature.im.shared.widget.ChatInfoSwitchView;

/** The settings switches of a group management screen; type 1 is the public screen's binding. */
public final class GroupAddMembersConfirmBlock {
    public final int type;
    public final ViewBinding viewBinding;
    private final ActivityGroupManagementBinding binding;

    public GroupAddMembersConfirmBlock(ActivityGroupManagementBinding binding) {
        this.type = 1;
        this.viewBinding = binding;
        this.binding = binding;
    }

    public ChatInfoSwitchView getInviteConfirmSwitch() {
        return binding.switchInviteConfirm;
    }

    public ChatInfoSwitchView getAllowAddFriendSwitch() {
        return binding.switchAllowAddFriend;
    }

    public ChatInfoSwitchView getMuteAllSwitch() {
        return binding.switchMuteAll;
    }

    public ChatInfoSwitchView getPartialMuteSwitch() {
        return binding.switchPartialMute;
    }

    public ChatInfoSwitchView getAllowAdminRecallSwitch() {
        return binding.switchAllowAdminRecall;
    }
}
