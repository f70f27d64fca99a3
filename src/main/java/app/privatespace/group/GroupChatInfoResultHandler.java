/*
 * Receives ActivityResult values from launched screens and forwards each one, together with the
 * group chat info activity, to a static result handler picked by the action code fixed at
 * construction. Codes 0 to 4 go to the remark, profile, nickname, announcement and invite-friends
 * handlers; every other code goes to the remove-members handler.
 */
package app.privatespace.group;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupChatInfoActivity;

public final class GroupChatInfoResultHandler implements ActivityResultCallback {
    public final int action;

    public final PrivateSpaceGroupChatInfoActivity activity;

    public GroupChatInfoResultHandler(PrivateSpaceGroupChatInfoActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    /**
     * The incoming Object is cast to ActivityResult before dispatch. Registering this callback for
     * a contract with a different output type therefore throws ClassCastException on the first
     * result.
     */
    @Override
    public final void onActivityResult(Object obj) {
        int i = this.action;
        PrivateSpaceGroupChatInfoActivity host = this.activity;
        ActivityResult result = (ActivityResult) obj;
        switch (i) {
            case 0:
                PrivateSpaceGroupChatInfoActivity.onGroupRemarkResult(host,
                    result);
                return;
            case 1:
                PrivateSpaceGroupChatInfoActivity.onGroupProfileResult(host,
                    result);
                return;
            case 2:
                PrivateSpaceGroupChatInfoActivity.onMyGroupNickResult(host,
                    result);
                return;
            case 3:
                PrivateSpaceGroupChatInfoActivity.onGroupAnnouncementResult(
                    host, result);
                return;
            case 4:
                PrivateSpaceGroupChatInfoActivity.onInviteFriendsResult(host,
                    result);
                return;
            default:
                PrivateSpaceGroupChatInfoActivity.onRemoveMembersResult(
                    host, result);
                return;
        }
    }
}
