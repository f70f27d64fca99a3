/*
 * Routes a click on a career edit screen view to one of two static handlers of the activity,
 * chosen by an integer code fixed at construction, and passes each handler the activity and the
 * clicked view.
 */
package app.user.editprofile;

import android.view.View;

import com.ixrivel.feature.user.ui.editprofile.UserEditProfileCareerActivity;

public final class CareerClickListener implements View.OnClickListener {
    /**
     * Code 0 selects the back handler; every other value, not only 1, reaches the save handler.
     */
    public final int action;
    public final UserEditProfileCareerActivity activity;

    public CareerClickListener(UserEditProfileCareerActivity userEditProfileCareerActivity, int i) {
        this.action = i;
        this.activity = userEditProfileCareerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        UserEditProfileCareerActivity userEditProfileCareerActivity = this.activity;
        switch (i) {
            case 0:
                UserEditProfileCareerActivity.onBackClick(userEditProfileCareerActivity, view);
                break;
            default:
                UserEditProfileCareerActivity.onSaveClick(userEditProfileCareerActivity, view);
                break;
        }
    }
}
