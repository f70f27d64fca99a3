/*
 * Handles auth events for the forgot-pay-password screen. A successful code send shows a
 * confirmation toast and starts the code countdown with 60. A failed request shows the event's
 * message. Other events are ignored.
 */
package user.paypassword;

import app.location2.ToastHelper;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import com.ixrivel.feature.user.model.UserAuthUiEvent;
import com.ixrivel.feature.user.ui.paypassword.UserForgetPayPasswordActivity;

import java.lang.ref.WeakReference;

public final class ForgetPasswordAuthEventCollector implements FlowCollector {
    public final UserForgetPayPasswordActivity activity;

    public ForgetPasswordAuthEventCollector(UserForgetPayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        String message;
        // Values that are not UserAuthUiEvent throw ClassCastException at this unchecked cast.
        UserAuthUiEvent event = (UserAuthUiEvent) value;
        if (event instanceof UserAuthUiEvent.SendCodeSucceeded) {
            WeakReference toastReference = ToastHelper.currentToast;
            String text = this.activity.getString(2131955244);
            Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
            ToastHelper.showMessage(this.activity, text);
            // Started only on success and after the toast, so a failed send leaves any running
            // countdown untouched.
            this.activity.startCodeCountDown(60);
        } else if (event instanceof UserAuthUiEvent.RequestFailed) {
            WeakReference toastReference = ToastHelper.currentToast;
            UserForgetPayPasswordActivity forgetActivity = this.activity;
            message = ((UserAuthUiEvent.RequestFailed) event).getMessage();
            ToastHelper.showMessage(forgetActivity, message);
        }
        // Completes without suspending.
        return Unit.INSTANCE;
    }
}
