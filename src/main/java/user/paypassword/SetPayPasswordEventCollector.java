/*
 * Handles the set-pay-password screen's events. On SetPayPasswordSucceeded it toasts a string
 * resource, reports RESULT_OK and finishes. On RequestFailed it toasts the event's message. Any
 * other event does nothing.
 */
package user.paypassword;

import app.location2.ToastHelper;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import com.ixrivel.feature.user.model.UserPayPasswordUiEvent;
import com.ixrivel.feature.user.ui.paypassword.UserSetPayPasswordActivity;

import java.lang.ref.WeakReference;

public final class SetPayPasswordEventCollector implements FlowCollector {
    public final UserSetPayPasswordActivity activity;

    public SetPayPasswordEventCollector(UserSetPayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        String message;
        // An unchecked cast: a value that is not a UserPayPasswordUiEvent throws
        // ClassCastException.
        UserPayPasswordUiEvent event = (UserPayPasswordUiEvent) value;
        if (event instanceof UserPayPasswordUiEvent.SetPayPasswordSucceeded) {
            WeakReference toastReference = ToastHelper.currentToast;
            String text = this.activity.getString(2131955676);
            Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
            ToastHelper.showMessage(this.activity, text);
            // -1 is Activity.RESULT_OK. It is set before finish so the calling activity receives
            // it in its result callback.
            this.activity.setResult(-1);
            this.activity.finish();
        } else if (event instanceof UserPayPasswordUiEvent.RequestFailed) {
            WeakReference toastReference = ToastHelper.currentToast;
            UserSetPayPasswordActivity setActivity = this.activity;
            message = ((UserPayPasswordUiEvent.RequestFailed) event).getMessage();
            // The screen stays open after a failure.
            ToastHelper.showMessage(setActivity, message);
        }
        // Returns Unit without suspending.
        return Unit.INSTANCE;
    }
}
