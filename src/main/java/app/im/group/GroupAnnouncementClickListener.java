/*
 * Routes clicks from the group announcement edit screen to the activity's static handlers. One
 * listener class serves both buttons through an integer mode fixed at construction.
 */
package app.im.group;

import android.view.View;

import com.ixrivel.feature.im.publicspace.group.GroupAnnouncementEditActivity;

public final class GroupAnnouncementClickListener implements View.OnClickListener {
    public final int mode;
    public final GroupAnnouncementEditActivity activity;

    public GroupAnnouncementClickListener(GroupAnnouncementEditActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode 0 cancels. Every other value, not only 1, falls through to save.
        switch (this.mode) {
            case 0:
                GroupAnnouncementEditActivity.onCancelClick(this.activity, view);
                return;
            default:
                GroupAnnouncementEditActivity.onSaveClick(this.activity, view);
                return;
        }
    }
}
