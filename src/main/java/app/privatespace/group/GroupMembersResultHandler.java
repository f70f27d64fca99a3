/*
 * Forwards ActivityResult callbacks to one of two static handlers on the group members activity,
 * chosen by the action code set at construction.
 */
package app.privatespace.group;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupMembersActivity;

public final class GroupMembersResultHandler implements ActivityResultCallback {
    public final int action;

    public final PrivateSpaceGroupMembersActivity activity;

    public GroupMembersResultHandler(PrivateSpaceGroupMembersActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    /**
     * Code 0 goes to the invite-friends handler, and every other code goes to the remove-members
     * handler. The raw result is cast to ActivityResult first, so a different result type throws
     * ClassCastException.
     */
    @Override
    public final void onActivityResult(Object obj) {
        int i = this.action;
        PrivateSpaceGroupMembersActivity host = this.activity;
        ActivityResult result = (ActivityResult) obj;
        switch (i) {
            case 0:
                PrivateSpaceGroupMembersActivity.onInviteFriendsResult(host,
                    result);
                return;
            default:
                PrivateSpaceGroupMembersActivity.onRemoveMembersResult(
                    host, result);
                return;
        }
    }
}
