/*
 * Handles each MallChangeInviterEvent emitted to this collector for MallChangeInviterActivity. A
 * Toast event shows its own message. SaveSuccess shows a string resource as a toast, sets result
 * code -1 and finishes the activity. Any other event is ignored.
 */
package app.mall.invite;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.FlowCollector;

import app.location2.ToastHelper;

import com.ixrivel.feature.mall.model.MallChangeInviterEvent;
import com.ixrivel.feature.mall.ui.invite.MallChangeInviterActivity;

import java.lang.ref.WeakReference;

public final class ChangeInviterEventCollector implements FlowCollector {

    public final MallChangeInviterActivity activity;

    public ChangeInviterEventCollector(MallChangeInviterActivity activity) {

        super();
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {


        // A non-event value fails this cast, while a null passes it and then matches neither
        // branch.
        MallChangeInviterEvent event = (MallChangeInviterEvent) value;

        if (event instanceof MallChangeInviterEvent.Toast) {

            WeakReference toastRef = ToastHelper.currentToast;

            ToastHelper.showMessage(this.activity, ((MallChangeInviterEvent.Toast) event).getMessage());

        } else if (Intrinsics.areEqual(event, MallChangeInviterEvent.SaveSuccess.INSTANCE)) {

            WeakReference toastRef = ToastHelper.currentToast;

            // checkNotNullExpressionValue throws if getString returned null, so showMessage never
            // receives null.
            String message = this.activity.getString(2131953730);

            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");

            ToastHelper.showMessage(this.activity, message);

            // The result is set before finish() so it is delivered with the closing activity, and
            // the toast was already shown while the activity was still running.
            this.activity.setResult(-1);

            this.activity.finish();

        }

        return Unit.INSTANCE;
    }
}
