/*
 * Collects password-change UI events for the change-login-password screen. A successful change or
 * a successful first-time set shows its own toast and finishes the activity. A failure shows the
 * returned message and leaves the screen open. Other event types have no effect.
 */
package app.user.ui;

import app.location2.ToastHelper;

import com.ixrivel.feature.user.model.UserAuthUiEvent;
import com.ixrivel.feature.user.ui.auth.UserChangeLoginPasswordActivity;

import java.lang.ref.WeakReference;

public final class ChangeLoginPasswordEventHandler implements kotlinx.coroutines.flow.FlowCollector {
    public final UserChangeLoginPasswordActivity activity;

    public ChangeLoginPasswordEventHandler(UserChangeLoginPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object event, kotlin.coroutines.Continuation continuation) {
        // The cast throws ClassCastException if the flow emits anything but a UserAuthUiEvent.
        UserAuthUiEvent uiEvent = (UserAuthUiEvent) event;
        UserChangeLoginPasswordActivity activityInstance = activity;
        String message;
        if (uiEvent instanceof UserAuthUiEvent.ChangeLoginPasswordSucceeded) {
            WeakReference ref = ToastHelper.currentToast;
            ToastHelper.showMessage(activityInstance, activityInstance.getString(2131955280));
            activityInstance.finish();
        } else if (uiEvent instanceof UserAuthUiEvent.SetLoginPasswordSucceeded) {
            WeakReference ref = ToastHelper.currentToast;
            ToastHelper.showMessage(activityInstance, activityInstance.getString(2131955669));
            activityInstance.finish();
        } else if (uiEvent instanceof UserAuthUiEvent.RequestFailed) {
            WeakReference ref = ToastHelper.currentToast;
            message = ((UserAuthUiEvent.RequestFailed) uiEvent).getMessage();
            ToastHelper.showMessage(activityInstance, message);
        }
        return kotlin.Unit.INSTANCE;
    }
}
