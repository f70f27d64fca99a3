/*
 * Turns each confirm-exchange event from a flow into a short message on the after-sale detail
 * activity. Success always shows the same string resource. Failed prefers the message it carries
 * and switches to a fallback resource when that message is null or has length zero. Any other
 * event passes through silently, and the method finishes with Unit without suspending.
 */
package app.mall.order;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import app.location2.ToastHelper;
import com.ixrivel.feature.mall.model.MallAfterSaleConfirmExchangeEvent;
import com.ixrivel.feature.mall.ui.order.MallAfterSaleDetailActivity;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class AfterSaleConfirmExchangeHandler implements FlowCollector {
    /**
     * Used for resource lookup and as the Context handed to ToastHelper.showMessage.
     */
    public final MallAfterSaleDetailActivity activity;

    public AfterSaleConfirmExchangeHandler(MallAfterSaleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        MallAfterSaleConfirmExchangeEvent event = (MallAfterSaleConfirmExchangeEvent) obj;
        MallAfterSaleDetailActivity activity = this.activity;
        // The singleton Success case is compared with Intrinsics.areEqual. Failed is checked with
        // instanceof, because each instance holds its own message.
        if (Intrinsics.areEqual(event, MallAfterSaleConfirmExchangeEvent.Success.INSTANCE)) {
            WeakReference toastRef = ToastHelper.currentToast;
            String msg = activity.getString(2131953504);
            Intrinsics.checkNotNullExpressionValue(msg, "getString(...)");
            ToastHelper.showMessage((Context) activity, msg);
        } else if (event instanceof MallAfterSaleConfirmExchangeEvent.Failed) {
            WeakReference toastRef = ToastHelper.currentToast;
            Context context = (Context) activity;
            String message = ((MallAfterSaleConfirmExchangeEvent.Failed) event).getMessage();
            // Clears an empty message so that the null check below picks the fallback string
            // instead.
            if (message != null && message.length() <= 0) {
                message = null;
            }
            if (message == null) {
                message = activity.getString(2131953502);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            }
            ToastHelper.showMessage(context, message);
        }
        return Unit.INSTANCE;
    }
}
