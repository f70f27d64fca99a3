/*
 * Adapts keypad presses and one activity result to static handlers on the change-password
 * activity, keeping only a reference to that activity. Each callback forwards its argument
 * unchanged apart from a cast.
 */
package app.privatespace.auth;

import java.util.Map;

import keypad.KeypadKey;
import keypad.KeypadListener;

import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceChangePasswordActivity;

public final class ChangePasswordCallbacks implements KeypadListener, androidx.activity.result.ActivityResultCallback {

    public final PrivateSpaceChangePasswordActivity activity;

    public ChangePasswordCallbacks(PrivateSpaceChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onKey(KeypadKey key) {
        PrivateSpaceChangePasswordActivity.onKeypadKey(this.activity, key);
    }

    @Override
    public final void onActivityResult(Object result) {
        // The result is cast to a map of strings to booleans without checking its entries; a
        // result that is not a map throws ClassCastException.
        PrivateSpaceChangePasswordActivity.onLocationPermissionResult(this.activity,
            (Map<String, Boolean>) result);
    }
}
