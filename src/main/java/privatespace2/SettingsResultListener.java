/*
 * Activity-result callback for the settings screen, where the index set at construction routes the
 * result. 0 goes to onTextEditResult, 1 to onMessageNotificationResult and any other value to
 * onAutoLockResult, each given the activity.
 */
package privatespace2;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.ixrivel.feature.im.privatespace.ui.settings.PrivateSpaceSettingsActivity;

public final class SettingsResultListener implements ActivityResultCallback {
    public final int index;

    public final PrivateSpaceSettingsActivity activity;

    public SettingsResultListener(PrivateSpaceSettingsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.index) {
            case 0:
                // Each branch casts the result to ActivityResult and throws ClassCastException if
                // a launcher delivers another type.
                PrivateSpaceSettingsActivity.onTextEditResult(this.activity, (ActivityResult)result);
                break;
            case 1:
                PrivateSpaceSettingsActivity.onMessageNotificationResult(this.activity, (ActivityResult)result);
                break;
            default:
                PrivateSpaceSettingsActivity.onAutoLockResult(this.activity, (ActivityResult)result);
        }

    }
}
