/*
 * Routes a click to one of four UserEditVideoActivity handlers, chosen by the action code fixed at
 * construction, so one class serves several buttons.
 */
package media.thumb;

import android.view.View;

import com.ixrivel.feature.user.ui.editvideo.UserEditVideoActivity;

public final class EditVideoClickListener implements View.OnClickListener {
    public final int action;
    public final UserEditVideoActivity activity;

    public EditVideoClickListener(UserEditVideoActivity userEditVideoActivity, int action) {
        this.action = action;
        this.activity = userEditVideoActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        UserEditVideoActivity userEditVideoActivity = this.activity;
        // 0 calls onSaveClicked, 1 onDeleteClicked, 2 onSourceClicked; any other code, negatives
        // included, falls to onPreviewClicked.
        switch (action) {
            case 0:
                UserEditVideoActivity.onSaveClicked(userEditVideoActivity, view);
                return;
            case 1:
                UserEditVideoActivity.onDeleteClicked(userEditVideoActivity, view);
                return;
            case 2:
                UserEditVideoActivity.onSourceClicked(userEditVideoActivity, view);
                return;
            default:
                UserEditVideoActivity.onPreviewClicked(userEditVideoActivity, view);
                return;
        }
    }
}
