package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.ixrivel.R;
import com.ixrivel.feature.im.shared.widget.ChatInfoSwitchView;

/** Binding for the private-space group management screen: the five settings switches, their rows and dividers. */
public final class ActivityPrivateSpaceGroupManagementBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MediaBinding layoutToolbar;
    public final ScrollView scrollForm;
    public final ChatInfoSwitchView switchInviteConfirm;
    public final ChatInfoSwitchView switchAllowAddFriend;
    public final ChatInfoSwitchView switchMuteAll;
    public final ChatInfoSwitchView switchPartialMute;
    public final ChatInfoSwitchView switchAllowAdminRecall;
    public final View dividerMuteList;
    public final View rowManageMuteList;
    public final View dividerOwnerOnlySection;
    public final View rowGroupAdmins;
    public final View dividerAllowAdminRecall;
    public final View rowAllowAdminRecall;
    public final View rowMemberChangeRecords;

    private ActivityPrivateSpaceGroupManagementBinding(LinearLayout root) {
        rootView = root;
        layoutToolbar = MediaBinding.bind(find(root, R.id.layout_toolbar));
        scrollForm = find(root, R.id.scroll_form);
        switchInviteConfirm = find(root, R.id.switch_invite_confirm);
        switchAllowAddFriend = find(root, R.id.switch_allow_add_friend);
        switchMuteAll = find(root, R.id.switch_mute_all);
        switchPartialMute = find(root, R.id.switch_partial_mute);
        switchAllowAdminRecall = find(root, R.id.switch_allow_admin_recall);
        dividerMuteList = find(root, R.id.divider_mute_list);
        rowManageMuteList = find(root, R.id.row_manage_mute_list);
        dividerOwnerOnlySection = find(root, R.id.divider_owner_only_section);
        rowGroupAdmins = find(root, R.id.row_group_admins);
        dividerAllowAdminRecall = find(root, R.id.divider_allow_admin_recall);
        rowAllowAdminRecall = find(root, R.id.row_allow_admin_recall);
        rowMemberChangeRecords = find(root, R.id.row_member_change_records);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityPrivateSpaceGroupManagementBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPrivateSpaceGroupManagementBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_private_space_group_management, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityPrivateSpaceGroupManagementBinding((LinearLayout) root);
    }
}
