/*
 * Collects auth UI events for the forgot-password screen. Send-code success shows a toast and
 * starts a 60-second countdown. Failure shows the returned message. Reset success shows a toast
 * and finishes the activity. Login and password-change events match branches with no body, so they
 * cause nothing.
 */
package app.user.ui;

import app.location2.ToastHelper;

import com.ixrivel.feature.user.model.UserAuthUiEvent;
import com.ixrivel.feature.user.ui.auth.ForgetPasswordActivity;

import java.lang.ref.WeakReference;

public final class ForgetPasswordEventHandler implements kotlinx.coroutines.flow.FlowCollector {
    public final ForgetPasswordActivity activity;

    public ForgetPasswordEventHandler(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object event, kotlin.coroutines.Continuation continuation) {
        UserAuthUiEvent uiEvent = (UserAuthUiEvent) event;
        ForgetPasswordActivity activityInstance = activity;
        if (uiEvent instanceof UserAuthUiEvent.SendCodeSucceeded) {
            WeakReference ref = ToastHelper.currentToast;
            ToastHelper.showMessage(activityInstance, activityInstance.getString(2131955244));
            // The countdown length is fixed at 60 here, the same value the login handler passes.
            activityInstance.startCodeCountDown(60);
        } else if (uiEvent instanceof UserAuthUiEvent.RequestFailed) {
            WeakReference ref = ToastHelper.currentToast;
            String message = ((UserAuthUiEvent.RequestFailed) uiEvent).getMessage();
            ToastHelper.showMessage(activityInstance, message);
        } else if (uiEvent instanceof UserAuthUiEvent.ResetPasswordSucceeded) {
            WeakReference ref = ToastHelper.currentToast;
            String message = activityInstance.getString(2131955475);
            ToastHelper.showMessage(activityInstance, message);
            // Finishing comes after the toast call, so the message is shown using the activity
            // before it closes.
            activityInstance.finish();
        } else if (uiEvent instanceof UserAuthUiEvent.LoginSucceeded) {
        } else if (uiEvent instanceof UserAuthUiEvent.ChangeLoginPasswordSucceeded) {
        } else if (uiEvent instanceof UserAuthUiEvent.SetLoginPasswordSucceeded) {
        }
        return kotlin.Unit.INSTANCE;
    }
}
