/*
 * One OnClickListener class serves many views of the group chat info activity. Each instance
 * carries an action code chosen at construction. On a click it forwards the host activity and the
 * clicked view to the matching static handler on PrivateSpaceGroupChatInfoActivity. Codes 0
 * through 9 each map to a fixed handler, and every other code reaches the QR code handler.
 */
package app.privatespace.group;

import android.view.View;

import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupChatInfoActivity;

/**
 * View clicks for PrivateSpaceGroupChatInfoActivity, dispatched by [action].
 */
public final class GroupChatInfoClickListener implements View.OnClickListener {
    /**
     * Final, so a listener instance routes every click to the same handler for its whole life.
     */
    public final int action;

    public final PrivateSpaceGroupChatInfoActivity activity;

    public GroupChatInfoClickListener(PrivateSpaceGroupChatInfoActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    /**
     * Copies action and activity into locals, then calls exactly one static handler and returns;
     * nothing runs after the handler.
     */
    @Override
    public final void onClick(View view) {
        int i = this.action;
        PrivateSpaceGroupChatInfoActivity host = this.activity;
        switch (i) {
            case 0:
                PrivateSpaceGroupChatInfoActivity.onChatHistorySearchClicked(
                    host, view);
                return;
            case 1:
                PrivateSpaceGroupChatInfoActivity.onRemoveGroupClicked(host,
                    view);
                return;
            case 2:
                PrivateSpaceGroupChatInfoActivity.onGroupNameClicked(host,
                    view);
                return;
            case 3:
                PrivateSpaceGroupChatInfoActivity
                    .onGroupMembersClicked(host, view);
                return;
            case 4:
                PrivateSpaceGroupChatInfoActivity.onGroupRemarkClicked(host,
                    view);
                return;
            case 5:
                PrivateSpaceGroupChatInfoActivity.onGroupProfileClicked(host,
                    view);
                return;
            case 6:
                PrivateSpaceGroupChatInfoActivity.onMyGroupNickClicked(host,
                    view);
                return;
            case 7:
                PrivateSpaceGroupChatInfoActivity
                    .onGroupAnnouncementClicked(host, view);
                return;
            case 8:
                PrivateSpaceGroupChatInfoActivity
                    .onShareGroupInviteClicked(host, view);
                return;
            case 9:
                PrivateSpaceGroupChatInfoActivity.onComplaintClicked(host,
                    view);
                return;
            // Catch-all branch: 10, any larger code and any negative code all open the group QR
            // code handler. An unlisted code therefore never throws; it lands here instead.
            default:
                PrivateSpaceGroupChatInfoActivity
                    .onGroupQrcodeClicked(host, view);
                return;
        }
    }
}
