/*
 * Reacts to values from two flows of the password-entry screen: index 0 passes each
 * EnterPasswordUiState to renderUi, and other indexes turn a PasswordSubmitResult into navigation
 * or a message. A verified password opens the private space main page and finishes the activity. A
 * freeze opens the lockout page and also finishes it. Wrong passwords, location needs and unlock
 * failures show a toast or the location page while the screen stays open.
 */
package app.privatespace.auth;

import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceLocationPermissionGate;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceLockoutNavigator;
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceMainNavigator;
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceEnterPasswordActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import app.location2.MediaPermissionHelper;
import app.location2.ToastHelper;

import java.util.Objects;
import kotlin.text.StringsKt;

/** Collects the password screen's UI state (index 0) or its submit results (other indexes). */
public final class EnterPasswordEffectHandler implements FlowCollector {
    public final int index;
    public final PrivateSpaceEnterPasswordActivity activity;

    public EnterPasswordEffectHandler(PrivateSpaceEnterPasswordActivity privateSpaceEnterPasswordActivity, int index) {
        this.index = index;
        this.activity = privateSpaceEnterPasswordActivity;
    }

    @Override
    public Object emit(Object obj, Continuation continuation) {
        // emit never suspends here; it returns Unit after handling the value.
        Unit unit = Unit.INSTANCE;
        int index = this.index;
        PrivateSpaceEnterPasswordActivity privateSpaceEnterPasswordActivity = this.activity;
        switch (index) {
            case 0:
                privateSpaceEnterPasswordActivity.renderUi((EnterPasswordUiState) obj);
                break;
            default:
                PasswordSubmitResult passwordSubmitResult = (PasswordSubmitResult) obj;
                // Any result subtype not matched below falls through every branch and does
                // nothing.
                if (!Objects.equals(passwordSubmitResult, PasswordVerified.INSTANCE)) {
                    if (passwordSubmitResult instanceof PasswordWrong) {
                        int remainTimes = ((PasswordWrong) passwordSubmitResult).remainTimes;
                        // A positive remaining count picks the counted message, so 2 gives the
                        // wrong-password text with 2. A count of 0 or below picks the plain
                        // wrong-password text.
                        String string = remainTimes > 0 ? privateSpaceEnterPasswordActivity.getString(R.string.private_space_password_wrong_with_count, new Integer(remainTimes)) : privateSpaceEnterPasswordActivity.getString(R.string.private_space_password_wrong);
                        ToastHelper.showMessage(privateSpaceEnterPasswordActivity, string);
                    } else if (passwordSubmitResult instanceof Frozen) {
                        int frozenSeconds = ((Frozen) passwordSubmitResult).frozenSeconds;
                        // Negative seconds are clamped to 0 before the lockout page opens, so -5
                        // opens it with 0.
                        PrivateSpaceLockoutNavigator.INSTANCE.open(frozenSeconds < 0 ? 0 : frozenSeconds);
                        privateSpaceEnterPasswordActivity.finish();
                    } else if (Objects.equals(passwordSubmitResult, LocationRequired.INSTANCE)) {
                        // While the activity is awaiting the permission gate, LocationRequired
                        // results are skipped, so repeat results don't act again.
                        if (!privateSpaceEnterPasswordActivity.getAwaitingPermissionGate()) {
                            // Without the gate's permissions the location page opens. With them
                            // already granted, only a toast says location is required.
                            if (!MediaPermissionHelper.hasPermissions(privateSpaceEnterPasswordActivity, PrivateSpaceLocationPermissionGate.INSTANCE.getSCENARIO())) {
                                privateSpaceEnterPasswordActivity.openLocationNeedPage();
                            } else {
                                        ToastHelper.showMessage(privateSpaceEnterPasswordActivity, privateSpaceEnterPasswordActivity.getString(R.string.private_space_location_required));
                            }
                        }
                    } else if (passwordSubmitResult instanceof UnlockFailed) {
                        String message = ((UnlockFailed) passwordSubmitResult).message;
                        // A null or whitespace-only message ends up empty, as "  " trims to "",
                        // and then the default unlock-failed text is shown instead.
                        String text = message != null ? StringsKt.trim(message).toString() : null;
                        if (text == null) {
                            text = "";
                        }
                        if (text.length() == 0) {
                            text = privateSpaceEnterPasswordActivity.getString(R.string.private_space_unlock_failed);
                        }
                        ToastHelper.showMessage(privateSpaceEnterPasswordActivity, text);
                    }
                } else {
                    PrivateSpaceMainNavigator.INSTANCE.open();
                    privateSpaceEnterPasswordActivity.finish();
                }
                break;
        }
        return unit;
    }
}
