/*
 * The index chooses which result handler gets activity results, while key presses ignore the
 * index.
 */
package app.privatespace.auth;

import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceEnterPasswordActivity;

import keypad.KeypadKey;
import keypad.KeypadListener;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

/** Forwards keypad input and activity results of the password screen to the activity. */
public final class EnterPasswordResultListener implements KeypadListener, ActivityResultCallback {
    public final int index;
    public final PrivateSpaceEnterPasswordActivity activity;

    public EnterPasswordResultListener(PrivateSpaceEnterPasswordActivity privateSpaceEnterPasswordActivity, int index) {
        this.index = index;
        this.activity = privateSpaceEnterPasswordActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int index = this.index;
        PrivateSpaceEnterPasswordActivity privateSpaceEnterPasswordActivity = this.activity;
        // Index 1 expects the Map from a permission request and passes it to
        // onLocationPermissionResult. Any other index expects an ActivityResult for
        // onLocationNeedResult, and a payload of the wrong type throws ClassCastException.
        switch (index) {
            case 1:
                PrivateSpaceEnterPasswordActivity.onLocationPermissionResult(privateSpaceEnterPasswordActivity, (Map) obj);
                return;
            default:
                PrivateSpaceEnterPasswordActivity.onLocationNeedResult(privateSpaceEnterPasswordActivity, (ActivityResult) obj);
                return;
        }
    }

    @Override
    public final void onKey(KeypadKey keypadKey) {
        // Every instance forwards keys to onKeypadKey the same way, whatever its index.
        PrivateSpaceEnterPasswordActivity.onKeypadKey(this.activity, keypadKey);
    }
}
