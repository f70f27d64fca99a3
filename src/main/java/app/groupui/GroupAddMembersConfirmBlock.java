package app.groupui;

import androidx.viewbinding.ViewBinding;

import app.ui.binding2.ActivityGroupManagementBinding;
import app.ui.binding2.ActivityPrivateSpaceGroupManagementBinding;
import com.ixrivel.feature.im.shared.widget.ChatInfoSwitchView;

/** The settings switches of a group management screen; type 0 is the private-space screen's binding, 1 the public one's. */
public final class GroupAddMembersConfirmBlock {
    public final int type;
    public final ViewBinding viewBinding;
    private final ActivityGroupManagementBinding binding;
    private final ActivityPrivateSpaceGroupManagementBinding privateBinding;

    public GroupAddMembersConfirmBlock(ActivityGroupManagementBinding binding) {
        this.type = 1;
        this.viewBinding = binding;
        this.binding = binding;
        this.privateBinding = null;
    }

    public GroupAddMembersConfirmBlock(ActivityPrivateSpaceGroupManagementBinding binding) {
        this.type = 0;
        this.viewBinding = binding;
        this.binding = null;
        this.privateBinding = binding;
    }

    public ChatInfoSwitchView getInviteConfirmSwitch() {
        return type == 0 ? privateBinding.switchInviteConfirm : binding.switchInviteConfirm;
    }

    public ChatInfoSwitchView getAllowAddFriendSwitch() {
        return type == 0 ? privateBinding.switchAllowAddFriend : binding.switchAllowAddFriend;
    }

    public ChatInfoSwitchView getMuteAllSwitch() {
        return type == 0 ? privateBinding.switchMuteAll : binding.switchMuteAll;
    }

    public ChatInfoSwitchView getPartialMuteSwitch() {
        return type == 0 ? privateBinding.switchPartialMute : binding.switchPartialMute;
    }

    public ChatInfoSwitchView getAllowAdminRecallSwitch() {
        return type == 0 ? privateBinding.switchAllowAdminRecall : binding.switchAllowAdminRecall;
    }
}
