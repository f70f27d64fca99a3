package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixrivel.R;

/** Binding for the group chat settings screen: member grid, name, mute and pin switches, the rows and exit. */
public final class ActivityGroupChatInfoBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ScrollView scrollForm;
    public final RecyclerView memberGrid;
    public final TextView groupNameText;
    public final Switch muteSwitch;
    public final Switch pinSwitch;
    public final View chatHistoryRow;
    public final View clearHistoryRow;
    public final View membersRow;
    public final View remarkRow;
    public final View profileRow;
    public final View myNickRow;
    public final View announcementRow;
    public final View shareInviteRow;
    public final View complaintRow;
    public final View qrcodeRow;
    public final TextView exitGroupButton;
    public final ImageView ivGroupAvatar;
    public final ImageView ivMuteIcon;
    public final TextView tvMemberCount;
    public final TextView tvAnnouncement;
    public final TextView tvMyGroupNick;
    public final TextView tvGroupRemark;

    private ActivityGroupChatInfoBinding(LinearLayout root) {
        rootView = root;
        scrollForm = find(root, R.id.scroll_form);
        memberGrid = find(root, R.id.member_grid);
        groupNameText = find(root, R.id.group_name_text);
        muteSwitch = find(root, R.id.mute_switch);
        pinSwitch = find(root, R.id.pin_switch);
        chatHistoryRow = find(root, R.id.chat_history_row);
        clearHistoryRow = find(root, R.id.clear_history_row);
        membersRow = find(root, R.id.members_row);
        remarkRow = find(root, R.id.remark_row);
        profileRow = find(root, R.id.profile_row);
        myNickRow = find(root, R.id.my_nick_row);
        announcementRow = find(root, R.id.announcement_row);
        shareInviteRow = find(root, R.id.share_invite_row);
        complaintRow = find(root, R.id.complaint_row);
        qrcodeRow = find(root, R.id.qrcode_row);
        exitGroupButton = find(root, R.id.exit_group_button);
        ivGroupAvatar = find(root, R.id.iv_group_avatar);
        ivMuteIcon = find(root, R.id.iv_mute_icon);
        tvMemberCount = find(root, R.id.tv_member_count);
        tvAnnouncement = find(root, R.id.tv_announcement);
        tvMyGroupNick = find(root, R.id.tv_my_group_nick);
        tvGroupRemark = find(root, R.id.tv_group_remark);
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

    public static ActivityGroupChatInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityGroupChatInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_group_chat_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityGroupChatInfoBinding((LinearLayout) root);
    }
}
