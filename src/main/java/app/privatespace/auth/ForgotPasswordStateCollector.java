/*
 * Feeds values from flows into the forgot-password activity. With kind 0 each value is a
 * ForgotPasswordUiState whose countdown refreshes the code action views; with any other kind each
 * value is a ForgotPasswordEvent that drives toasts, clears the code input, navigates or finishes
 * the activity. Every branch returns Unit at once, so emit never suspends.
 */
package app.privatespace.auth;

import android.text.Editable;

import app.location2.ToastHelper;
import app.util3.Router;
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceForgotPasswordActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ForgotPasswordStateCollector implements kotlinx.coroutines.flow.FlowCollector {
    /**
     * Picks the branch in emit; a value of the wrong type for the kind throws ClassCastException
     * at the cast.
     */
    public final int kind;
    public final PrivateSpaceForgotPasswordActivity activity;

    public ForgotPasswordStateCollector(PrivateSpaceForgotPasswordActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        PrivateSpaceForgotPasswordActivity privateSpaceForgotPasswordActivity = this.activity;
        switch (this.kind) {
            case 0:
                ForgotPasswordUiState forgotPasswordUiState = (ForgotPasswordUiState) obj;
                // Only the countdown is used; the phone field is ignored here.
                privateSpaceForgotPasswordActivity.updateCodeActionViews(forgotPasswordUiState.codeCountdownSeconds);
                return unit;
            default:
                ForgotPasswordEvent forgotPasswordEvent = (ForgotPasswordEvent) obj;
                // Stateless events are matched by equals, which accepts any instance of their
                // type, not only the shared one.
                if (Intrinsics.areEqual(forgotPasswordEvent, SendCodeSucceeded.instance)) {
                    ToastHelper.showMessage(privateSpaceForgotPasswordActivity, privateSpaceForgotPasswordActivity.getString(2131953139));
                } else if (forgotPasswordEvent instanceof ResetSucceeded) {
                    String message = ((ResetSucceeded) forgotPasswordEvent).message;
                    // The default text is used when the message is null or StringsKt.isBlank(message)
                    // holds. RequestFailed below falls back only on null or empty text.
                    if (message == null || StringsKt.isBlank(message)) {
                        message = privateSpaceForgotPasswordActivity.getString(2131953159);
                    }
                    ToastHelper.showMessage(privateSpaceForgotPasswordActivity, message);
                    // Navigation comes before finish, so the enter-password screen opens and this
                    // activity leaves the back stack.
                    Router.navigateTo("/im/private_space_enter_password_activity");
                    privateSpaceForgotPasswordActivity.finish();
                } else if (forgotPasswordEvent instanceof RequestFailed) {
                    String message = ((RequestFailed) forgotPasswordEvent).message;
                    if (message == null || message.length() == 0) {
                        message = privateSpaceForgotPasswordActivity.getString(2131953158);
                    }
                    ToastHelper.showMessage(privateSpaceForgotPasswordActivity, message);
                } else if (Intrinsics.areEqual(forgotPasswordEvent, GeoMarkRenewedNeedNewSms.instance)) {
                    // getText can return null, and clearing is skipped then; otherwise the field
                    // is emptied so a new code can be typed.
                    Editable text = privateSpaceForgotPasswordActivity.getBinding().codeInput.getText();
                    if (text != null) {
                        text.clear();
                    }
                    ToastHelper.showMessage(privateSpaceForgotPasswordActivity, privateSpaceForgotPasswordActivity.getString(2131953145));
                } else if (Intrinsics.areEqual(forgotPasswordEvent, GeoMarkExpired.instance)) {
                    ToastHelper.showMessage(privateSpaceForgotPasswordActivity, privateSpaceForgotPasswordActivity.getString(2131953144));
                    // This event ends the screen without navigating, unlike ResetSucceeded.
                    privateSpaceForgotPasswordActivity.finish();
                }
                // Events matching no branch are ignored.
                return unit;
        }
    }
}
