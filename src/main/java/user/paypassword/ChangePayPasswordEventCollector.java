/*
 * Reacts to pay-password change events from a flow. A success shows a string resource as a toast
 * and closes the screen. A failure shows the event's own message. Any other event is ignored.
 */
package user.paypassword;

import app.location2.ToastHelper;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import com.ixrivel.feature.user.model.UserPayPasswordUiEvent;
import com.ixrivel.feature.user.ui.paypassword.UserChangePayPasswordActivity;

import java.lang.ref.WeakReference;

public final class ChangePayPasswordEventCollector implements FlowCollector {
    public final UserChangePayPasswordActivity activity;

    public ChangePayPasswordEventCollector(UserChangePayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        String message;
        // The cast is unchecked, so the flow must emit only UserPayPasswordUiEvent values;
        // anything else throws ClassCastException here.
        UserPayPasswordUiEvent event = (UserPayPasswordUiEvent) value;
        if (event instanceof UserPayPasswordUiEvent.ChangePayPasswordSucceeded) {
            WeakReference toastReference = ToastHelper.currentToast;
            String text = this.activity.getString(2131955292);
            Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
            ToastHelper.showMessage(this.activity, text);
            this.activity.finish();
        } else if (event instanceof UserPayPasswordUiEvent.RequestFailed) {
            WeakReference toastReference = ToastHelper.currentToast;
            UserChangePayPasswordActivity changeActivity = this.activity;
            message = ((UserPayPasswordUiEvent.RequestFailed) event).getMessage();
            // Unlike success, a failure leaves the activity open.
            ToastHelper.showMessage(changeActivity, message);
        }
        // Returns Unit without suspending, so each event is fully handled before emit returns.
        return Unit.INSTANCE;
    }
}
