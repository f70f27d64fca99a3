/*
 * Maps each UserRealNameAuthUiEvent to an action on the activity. SubmitSucceeded and
 * AlreadyVerified show a toast, set result -1 and finish. LimitExceeded blocks submitting and
 * shows the server message, PhoneMismatch shows the message and focuses the mobile field, and
 * RequestFailed only shows the message. Any other event is ignored, and every path returns Unit.
 */
package app.realnameauth;

import app.location2.ToastHelper;

import com.ixrivel.feature.user.model.UserRealNameAuthUiEvent;
import com.ixrivel.feature.user.ui.realnameauth.UserRealNameAuthActivity;

import java.lang.ref.WeakReference;

public final class UserRealNameAuthEventHandler implements kotlinx.coroutines.flow.FlowCollector {

    public final UserRealNameAuthActivity activity;

    public UserRealNameAuthEventHandler(UserRealNameAuthActivity userRealNameAuthActivity) {
        this.activity = userRealNameAuthActivity;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        UserRealNameAuthUiEvent event = (UserRealNameAuthUiEvent) obj;
        // SubmitSucceeded is a singleton, so it is matched by equality, while the other events are
        // matched by type.
        boolean submitSucceeded = kotlin.jvm.internal.Intrinsics.areEqual(event, UserRealNameAuthUiEvent.SubmitSucceeded.INSTANCE);
        UserRealNameAuthActivity userRealNameAuthActivity = this.activity;
        if (submitSucceeded) {
            WeakReference lastToast = ToastHelper.currentToast;
            // string resource shown after a successful submit
            String string = userRealNameAuthActivity.getString(2131955662);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            ToastHelper.showMessage(userRealNameAuthActivity, string);
            // -1 is Activity.RESULT_OK, so the caller is told that verification is done before the
            // screen closes.
            userRealNameAuthActivity.setResult(-1);
            userRealNameAuthActivity.finish();
        } else if (!(event instanceof UserRealNameAuthUiEvent.AlreadyVerified)) {
            if (event instanceof UserRealNameAuthUiEvent.LimitExceeded) {
                // The blocked flag is set before refreshSubmitState, so the refresh reads the new
                // value.
                userRealNameAuthActivity.setSubmitBlocked(true);
                userRealNameAuthActivity.refreshSubmitState();
                userRealNameAuthActivity.showServerMessage(((UserRealNameAuthUiEvent.LimitExceeded) event).getMessage());
            } else if (event instanceof UserRealNameAuthUiEvent.PhoneMismatch) {
                userRealNameAuthActivity.showServerMessage(((UserRealNameAuthUiEvent.PhoneMismatch) event).getMessage());
                // After the message is shown, focus moves to the mobile input so the user can
                // correct that field.
                userRealNameAuthActivity.getBinding().editMobile.requestFocus();
            } else if (event instanceof UserRealNameAuthUiEvent.RequestFailed) {
                userRealNameAuthActivity.showServerMessage(((UserRealNameAuthUiEvent.RequestFailed) event).getMessage());
            }
        } else {
            WeakReference lastToast = ToastHelper.currentToast;
            String message = ((UserRealNameAuthUiEvent.AlreadyVerified) event).getMessage();
            // An empty server message is replaced by a local string resource, so the toast is
            // never blank.
            if (message.length() == 0) {
                // fallback string resource when the server sends no message
                message = userRealNameAuthActivity.getString(2131955716);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            }
            ToastHelper.showMessage(userRealNameAuthActivity, message);
            // Already verified is reported to the caller the same way as a successful submit.
            userRealNameAuthActivity.setResult(-1);
            userRealNameAuthActivity.finish();
        }
        return kotlin.Unit.INSTANCE;
    }
}
