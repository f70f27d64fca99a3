/*
 * Acts as a flow collector for the change-password activity, with the index picking which stream
 * it handles. Index 0 takes UI state objects and hands them to the activity for rendering. Any
 * other index takes password-change events and shows a toast from a string resource for each known
 * outcome. On success it also leaves the screen. emit never suspends and returns Unit.
 */
package app.privatespace.auth;

import app.location2.ToastHelper;
import app.util3.Router;

import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceEnterPasswordNavigator;
import com.ixrivel.feature.im.privatespace.ui.auth.PrivateSpaceChangePasswordActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ChangePasswordStateCollector implements kotlinx.coroutines.flow.FlowCollector {

    /**
     * Fixed per instance; each value passed to emit must have the type this index expects, or the
     * cast throws ClassCastException.
     */
    public final int index;
    public final PrivateSpaceChangePasswordActivity activity;

    public ChangePasswordStateCollector(PrivateSpaceChangePasswordActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        switch (this.index) {
            case 0:
                this.activity.renderUi((ChangePasswordUiState) value);
                break;
            default:
                PasswordChangeEvent state = (PasswordChangeEvent) value;
                // Each outcome is matched by equality against its singleton, checked in this
                // order; the first match wins and the later branches are skipped.
                if (Intrinsics.areEqual(state, WrongOldPassword.INSTANCE)) {
                    String message = this.activity.getString(2131953134);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    ToastHelper.showMessage(this.activity, message);
                } else if (Intrinsics.areEqual(state, SameAsOldPassword.INSTANCE)) {
                    String message = this.activity.getString(2131953100);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    ToastHelper.showMessage(this.activity, message);
                } else if (Intrinsics.areEqual(state, PasswordMismatch.INSTANCE)) {
                    String message = this.activity.getString(2131953230);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    ToastHelper.showMessage(this.activity, message);
                } else if (Intrinsics.areEqual(state, PasswordInsecure.INSTANCE)) {
                    String message = this.activity.getString(2131953229);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    ToastHelper.showMessage(this.activity, message);
                } else if (Intrinsics.areEqual(state, PasswordChanged.INSTANCE)) {
                    String message = this.activity.getString(2131953109);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    ToastHelper.showMessage(this.activity, message);
                    // Runs in this order: the main-screen route is opened first, then the
                    // enter-password flow, and only then is this activity finished.
                    Router.navigateToMainDefault("/user/mine", null, 6);
                    PrivateSpaceEnterPasswordNavigator.INSTANCE.open();
                    this.activity.finish();
                } else {
                    // An event that matches none of the singletons and is not ChangeFailed is
                    // ignored without any feedback.
                    if (state instanceof ChangeFailed) {
                        String message = ((ChangeFailed) state).message;
                        // A null message stays null. Otherwise the result of StringsKt.trim on the
                        // message is used, and if that is empty the default string is shown
                        // instead.
                        String trimmed = message == null ? null : StringsKt.trim(message).toString();
                        String resId = trimmed;
                        // For example, a message of "  " trims to "" and the fallback resource is
                        // shown, while " Timeout " is shown as "Timeout".
                        boolean isEmpty = trimmed == null || resId.length() == 0;
                        int i = 2131953099;
                        if (isEmpty) {
                            resId = this.activity.getString(i);
                            Intrinsics.checkNotNullExpressionValue(resId, "getString(...)");
                        }
                        // At this point resId holds the message text to show.
                        ToastHelper.showMessage(this.activity, resId);
                    }
                }
        }
        // The Unit result is returned directly, so each value is handled without suspending.
        return result;
    }
}
