/*
 * Routes a click to one of three tab handlers on GroupMemberChangeRecordsActivity. The handler is
 * chosen by the actionId fixed at construction, so one class can serve several views.
 */
package app.im.group;

import android.view.View;

import com.ixrivel.feature.im.publicspace.group.GroupMemberChangeRecordsActivity;

public final class GroupMemberChangeClickListener implements View.OnClickListener {
    public final int actionId;
    public final GroupMemberChangeRecordsActivity activity;

    public GroupMemberChangeClickListener(GroupMemberChangeRecordsActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // actionId 0 calls onAllTabClick and 1 calls onJoinTabClick. Any other value, including
        // negatives, falls to onLeaveTabClick.
        switch (actionId) {
            case 0:
                GroupMemberChangeRecordsActivity.onAllTabClick(activity, view);
                return;
            case 1:
                GroupMemberChangeRecordsActivity.onJoinTabClick(activity, view);
                return;
            default:
                GroupMemberChangeRecordsActivity.onLeaveTabClick(activity, view);
        }
    }
}
