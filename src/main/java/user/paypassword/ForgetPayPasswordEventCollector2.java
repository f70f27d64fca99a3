/*
 * Turns pay-password events on the forgot-password screen into UI feedback.
 * ForgotPayPasswordSucceeded shows a toast from a string resource and finishes the activity.
 * RequestFailed shows the event's own message. Every other event type has no effect.
 */
package user.paypassword;

import app.location2.ToastHelper;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import com.ixrivel.feature.user.model.UserPayPasswordUiEvent;
import com.ixrivel.feature.user.ui.paypassword.UserForgetPayPasswordActivity;

import java.lang.ref.WeakReference;

public final class ForgetPayPasswordEventCollector2 implements FlowCollector {
    public final UserForgetPayPasswordActivity activity;

    public ForgetPayPasswordEventCollector2(UserForgetPayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        String message;
        // The cast is unchecked, so the flow must emit only UserPayPasswordUiEvent values.
        UserPayPasswordUiEvent event = (UserPayPasswordUiEvent) value;
        if (event instanceof UserPayPasswordUiEvent.ForgotPayPasswordSucceeded) {
            WeakReference toastReference = ToastHelper.currentToast;
            String text = this.activity.getString(2131955489);
            Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
            ToastHelper.showMessage(this.activity, text);
            this.activity.finish();
        } else if (event instanceof UserPayPasswordUiEvent.RequestFailed) {
            WeakReference toastReference = ToastHelper.currentToast;
            UserForgetPayPasswordActivity forgetActivity = this.activity;
            message = ((UserPayPasswordUiEvent.RequestFailed) event).getMessage();
            // A failure only reports the message and keeps the activity open.
            ToastHelper.showMessage(forgetActivity, message);
        }
        // Returns Unit directly, so this collector never suspends.
        return Unit.INSTANCE;
    }
}
