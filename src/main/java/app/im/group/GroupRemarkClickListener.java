/*
 * Routes clicks on the group remark screen to one of three static handlers of GroupRemarkActivity,
 * chosen by the action fixed at construction.
 */
package app.im.group;

import android.view.View;

import com.ixrivel.feature.im.publicspace.group.GroupRemarkActivity;

public final class GroupRemarkClickListener implements View.OnClickListener {

    public final int action;
    public final GroupRemarkActivity activity;

    public GroupRemarkClickListener(GroupRemarkActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final GroupRemarkActivity activity = this.activity;

        // 0 goes to onCloseClick and 1 to onSaveClick; every other value goes to onFillClick.
        switch (action) {
            case 0:
                GroupRemarkActivity.onCloseClick(activity, view);
                break;
            case 1:
                GroupRemarkActivity.onSaveClick(activity, view);
                break;
            default:
                GroupRemarkActivity.onFillClick(activity, view);
                break;
        }
    }
}
