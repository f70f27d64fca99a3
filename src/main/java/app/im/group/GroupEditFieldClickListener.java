/*
 * Routes clicks on GroupEditFieldActivity views to one of that activity's two static handlers,
 * chosen by an action number fixed at construction.
 */
package app.im.group;

import android.view.View;

import com.ixrivel.feature.im.publicspace.group.GroupEditFieldActivity;

public final class GroupEditFieldClickListener implements View.OnClickListener {
    public final int action;
    public final GroupEditFieldActivity activity;

    public GroupEditFieldClickListener(GroupEditFieldActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        GroupEditFieldActivity activity = this.activity;
        // Action 0 calls onFirstViewClick; any other value, such as 1 or -1, calls
        // onSecondViewClick.
        switch (action) {
            case 0:
                GroupEditFieldActivity.onFirstViewClick(activity, view);
                return;
            default:
                GroupEditFieldActivity.onSecondViewClick(activity, view);
                return;
        }
    }
}
