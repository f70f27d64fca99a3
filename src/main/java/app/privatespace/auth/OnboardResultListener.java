/*
 * One class serves three result launchers; the index chosen at creation decides which activity
 * handler gets the result.
 */
package app.privatespace.auth;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceOnboardActivity;

/** Routes activity results of the onboarding screen to the activity, chosen by index. */
public final class OnboardResultListener implements ActivityResultCallback {
    public final int index;
    public final PrivateSpaceOnboardActivity activity;

    public OnboardResultListener(PrivateSpaceOnboardActivity privateSpaceOnboardActivity, int index) {
        this.index = index;
        this.activity = privateSpaceOnboardActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int index = this.index;
        PrivateSpaceOnboardActivity privateSpaceOnboardActivity = this.activity;
        // The cast runs before the switch, so every index expects an ActivityResult and any other
        // payload throws ClassCastException.
        ActivityResult activityResult = (ActivityResult) obj;
        // Index 0 goes to onSetPasswordResult and 1 to onSelectRangeResult. 2 or any other value
        // goes to onLocationNeedResult.
        switch (index) {
            case 0:
                PrivateSpaceOnboardActivity.onSetPasswordResult(privateSpaceOnboardActivity, activityResult);
                return;
            case 1:
                PrivateSpaceOnboardActivity.onSelectRangeResult(privateSpaceOnboardActivity, activityResult);
                return;
            default:
                PrivateSpaceOnboardActivity.onLocationNeedResult(privateSpaceOnboardActivity, activityResult);
                return;
        }
    }
}
