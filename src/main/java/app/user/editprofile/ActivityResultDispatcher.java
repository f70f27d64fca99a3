/*
 * Routes an activity result to one of six static handlers on UserEditProfileActivity, chosen by
 * the variant number fixed at construction. Each launcher gets its own instance with its own
 * number, so this one callback class serves every launcher on the edit screen. The activity
 * reference is kept so the static handler acts on that screen.
 */
package app.user.editprofile;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.ixrivel.feature.user.ui.editprofile.UserEditProfileActivity;

public final class ActivityResultDispatcher implements ActivityResultCallback {
    /**
     * Picks the handler: 1 option, 2 field, 3 cover, 4 video, 5 tags; any other value goes to the
     * region handler.
     */
    public final int variant;

    public final UserEditProfileActivity activity;

    public ActivityResultDispatcher(UserEditProfileActivity userEditProfileActivity, int variant) {
        this.variant = variant;
        this.activity = userEditProfileActivity;
    }

    @Override // ActivityResultCallback
    public final void onActivityResult(Object obj) {
        int variant = this.variant;
        UserEditProfileActivity userEditProfileActivity = this.activity;
        // The raw object is cast without a check, so a result that is not an ActivityResult throws
        // ClassCastException here.
        ActivityResult activityResult = (ActivityResult) obj;
        switch (variant) {
            case 1:
                UserEditProfileActivity.onProfileOptionResult(userEditProfileActivity, activityResult);
                return;
            case 2:
                UserEditProfileActivity.onProfileFieldResult(userEditProfileActivity, activityResult);
                return;
            case 3:
                UserEditProfileActivity.onCoverResult(userEditProfileActivity, activityResult);
                return;
            case 4:
                UserEditProfileActivity.onVideoResult(userEditProfileActivity, activityResult);
                return;
            case 5:
                UserEditProfileActivity.onTagsResult(userEditProfileActivity, activityResult);
                return;
            // Catches every value outside 1 to 5, for example 0 or 6, so no result is dropped.
            default:
                UserEditProfileActivity.onRegionResult(userEditProfileActivity, activityResult);
                return;
        }
    }
}
