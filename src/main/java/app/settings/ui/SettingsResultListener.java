/*
 * Activity-result callback tied to one UserSettingsActivity; it hands the result to one of two
 * static handlers picked by actionId.
 */
package app.settings.ui;

import com.ixrivel.feature.user.ui.settings.UserSettingsActivity;

public final class SettingsResultListener implements androidx.activity.result.ActivityResultCallback {
    public final /* synthetic */ int actionId;
    public final /* synthetic */ UserSettingsActivity activity;

    public /* synthetic */ SettingsResultListener(UserSettingsActivity userSettingsActivity, int actionId) {
        this.actionId = actionId;
        this.activity = userSettingsActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int actionId = this.actionId;
        UserSettingsActivity userSettingsActivity = this.activity;
        // The raw result object is cast up front, so a payload that is not an ActivityResult
        // throws ClassCastException before either handler runs.
        androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) obj;
        // 0 goes to onPrimaryResult; any other id goes to onSecondaryResult.
        switch (actionId) {
            case 0:
                UserSettingsActivity.onPrimaryResult(userSettingsActivity, activityResult);
                return;
            default:
                UserSettingsActivity.onSecondaryResult(userSettingsActivity, activityResult);
                return;
        }
    }
}
