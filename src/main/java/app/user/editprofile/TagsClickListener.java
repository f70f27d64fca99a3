/*
 * Dispatches clicks from the tag editing screen to one of six static handlers of the activity,
 * chosen by an integer code fixed when the listener is built, and passes each handler the activity
 * and the clicked view. One class serves the back, save, wine tab, tea tab, interest tab and
 * expand toggle handlers.
 */
package app.user.editprofile;

import android.view.View;

import com.ixrivel.feature.user.ui.editprofile.UserEditProfileTagsActivity;

public final class TagsClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 4 map to back, save, wine tab, tea tab and interest tab in that order; every
     * other value, including negatives, goes to the expand toggle handler.
     */
    public final int action;
    public final UserEditProfileTagsActivity activity;

    public TagsClickListener(UserEditProfileTagsActivity userEditProfileTagsActivity, int i) {
        this.action = i;
        this.activity = userEditProfileTagsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        UserEditProfileTagsActivity userEditProfileTagsActivity = this.activity;
        switch (i) {
            case 0:
                UserEditProfileTagsActivity.onBackClick(userEditProfileTagsActivity, view);
                break;
            case 1:
                UserEditProfileTagsActivity.onSaveClick(userEditProfileTagsActivity, view);
                break;
            case 2:
                UserEditProfileTagsActivity.onWineTabClick(userEditProfileTagsActivity, view);
                break;
            case 3:
                UserEditProfileTagsActivity.onTeaTabClick(userEditProfileTagsActivity, view);
                break;
            case 4:
                UserEditProfileTagsActivity.onInterestTabClick(userEditProfileTagsActivity, view);
                break;
            default:
                UserEditProfileTagsActivity.onToggleExpandClick(userEditProfileTagsActivity, view);
                break;
        }
    }
}
