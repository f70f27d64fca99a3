package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivel.feature_im.R;

/**
 * View binding for activity_private_space_group_chat_info: the private-space title bar, the group
 * name, the member grid, the rows that open the group's pages and actions, and the mute/pin switches.
 */
public final class ActivityPrivateSpaceGroupChatInfoBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MediaBinding layoutToolbar;
    public final TextView gcNameTv;
    public final RecyclerView rvMember;
    public final TextView complaintBt;
    public final TextView sbChatInfoName;
    public final TextView btRemoveGroup;
    public final TextView btGroupAnnouncement;
    public final TextView sbRemark;
    public final TextView sbGroupChatName;
    public final TextView btHistorySearch;
    public final SwitchCompat muteSwitch;
    public final SwitchCompat pinSwitch;
    public final TextView sbShareGroupInvite;
    public final TextView sbMember;
    public final TextView qrCodeBt;
    public final TextView btAddSearch;

    public ActivityPrivateSpaceGroupChatInfoBinding(LinearLayout rootView, MediaBinding layoutToolbar, TextView gcNameTv, RecyclerView rvMember, TextView complaintBt, TextView sbChatInfoName, TextView btRemoveGroup, TextView btGroupAnnouncement, TextView sbRemark, TextView sbGroupChatName, TextView btHistorySearch, SwitchCompat muteSwitch, SwitchCompat pinSwitch, TextView sbShareGroupInvite, TextView sbMember, TextView qrCodeBt, TextView btAddSearch) {
        this.rootView = rootView;
        this.layoutToolbar = layoutToolbar;
        this.gcNameTv = gcNameTv;
        this.rvMember = rvMember;
        this.complaintBt = complaintBt;
        this.sbChatInfoName = sbChatInfoName;
        this.btRemoveGroup = btRemoveGroup;
        this.btGroupAnnouncement = btGroupAnnouncement;
        this.sbRemark = sbRemark;
        this.sbGroupChatName = sbGroupChatName;
        this.btHistorySearch = btHistorySearch;
        this.muteSwitch = muteSwitch;
        this.pinSwitch = pinSwitch;
        this.sbShareGroupInvite = sbShareGroupInvite;
        this.sbMember = sbMember;
        this.qrCodeBt = qrCodeBt;
        this.btAddSearch = btAddSearch;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityPrivateSpaceGroupChatInfoBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_private_space_group_chat_info, null, false));
    }

    /** The root must be a LinearLayout. A missing view throws with that view's resource name. */
    public static ActivityPrivateSpaceGroupChatInfoBinding bind(View view) {
        int[] ids = {R.id.layout_toolbar, R.id.ps_group_info_name, R.id.ps_group_info_members, R.id.ps_group_info_all_members, R.id.ps_group_info_profile, R.id.ps_group_info_qrcode, R.id.ps_group_info_announcement, R.id.ps_group_info_remark, R.id.ps_group_info_my_nick, R.id.ps_group_info_history_search, R.id.ps_group_info_mute, R.id.ps_group_info_pin, R.id.ps_group_info_share_invite, R.id.ps_group_info_clear_history, R.id.ps_group_info_report, R.id.ps_group_info_remove_from_space};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new ActivityPrivateSpaceGroupChatInfoBinding((LinearLayout) view,
                MediaBinding.bind(views[0]),
                (TextView) views[1],
                (RecyclerView) views[2],
                (TextView) views[3],
                (TextView) views[4],
                (TextView) views[5],
                (TextView) views[6],
                (TextView) views[7],
                (TextView) views[8],
                (TextView) views[9],
                (SwitchCompat) views[10],
                (SwitchCompat) views[11],
                (TextView) views[12],
                (TextView) views[13],
                (TextView) views[14],
                (TextView) views[15]);
    }
}
