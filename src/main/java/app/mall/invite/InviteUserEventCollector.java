/*
 * Handles each MallInviteUserEvent emitted to this collector for MallInviteUserActivity. A Toast
 * event shows its own message, and CopyInviteCode calls the activity's
 * copyInviteCodeToClipboard(). BindSuccess, EditInviteCodeSuccess and EditRemarkSuccess each show
 * a different string resource as a toast. Any other event is ignored, and emit always returns
 * Unit.
 */
package app.mall.invite;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.FlowCollector;

import app.location2.ToastHelper;

import com.ixrivel.feature.mall.model.MallInviteUserEvent;
import com.ixrivel.feature.mall.ui.invite.MallInviteUserActivity;

import java.lang.ref.WeakReference;

public final class InviteUserEventCollector implements FlowCollector {

    public final MallInviteUserActivity activity;

    public InviteUserEventCollector(MallInviteUserActivity activity) {

        super();
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {


        // A non-event value throws ClassCastException; a null passes the cast but matches no
        // branch, because instanceof and Intrinsics.areEqual both return false for it.
        MallInviteUserEvent event = (MallInviteUserEvent) value;

        if (event instanceof MallInviteUserEvent.Toast) {

            WeakReference toastRef = ToastHelper.currentToast;

            ToastHelper.showMessage(this.activity, ((MallInviteUserEvent.Toast) event).getMessage());

        } else if (Intrinsics.areEqual(event, MallInviteUserEvent.CopyInviteCode.INSTANCE)) {

            // The activity does the copying itself, and this branch shows no toast of its own.
            this.activity.copyInviteCodeToClipboard();

        } else if (Intrinsics.areEqual(event, MallInviteUserEvent.BindSuccess.INSTANCE)) {

            WeakReference toastRef = ToastHelper.currentToast;

            String message = this.activity.getString(2131953726);

            // Throws if getString returned null, so showMessage never receives null; the two
            // branches below make the same check.
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");

            ToastHelper.showMessage(this.activity, message);

        } else if (Intrinsics.areEqual(event, MallInviteUserEvent.EditInviteCodeSuccess.INSTANCE)) {

            WeakReference toastRef = ToastHelper.currentToast;

            String message = this.activity.getString(2131953740);

            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");

            ToastHelper.showMessage(this.activity, message);

        } else if (Intrinsics.areEqual(event, MallInviteUserEvent.EditRemarkSuccess.INSTANCE)) {

            WeakReference toastRef = ToastHelper.currentToast;

            String message = this.activity.getString(2131953764);

            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");

            ToastHelper.showMessage(this.activity, message);

        }

        return Unit.INSTANCE;
    }
}
