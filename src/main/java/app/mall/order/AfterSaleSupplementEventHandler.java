/*
 * Handles supplement events for an after-sale request by showing a short message through
 * ToastHelper on the detail activity. Success maps to one fixed string resource. Failed shows the
 * server-supplied message when it is non-empty, and otherwise a different fallback resource. Other
 * event values are ignored, and the collector returns Unit at once.
 */
package app.mall.order;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import app.location2.ToastHelper;
import com.ixrivel.feature.mall.model.MallAfterSaleSupplementEvent;
import com.ixrivel.feature.mall.ui.order.MallAfterSaleDetailActivity;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class AfterSaleSupplementEventHandler implements FlowCollector {
    /**
     * Activity whose resources supply the success and fallback strings and which is passed as the
     * Context.
     */
    public final MallAfterSaleDetailActivity activity;

    public AfterSaleSupplementEventHandler(MallAfterSaleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        MallAfterSaleSupplementEvent event = (MallAfterSaleSupplementEvent) obj;
        MallAfterSaleDetailActivity activity = this.activity;
        // Equality is used for the stateless Success case. A type check extracts the message from
        // Failed.
        if (Intrinsics.areEqual(event, MallAfterSaleSupplementEvent.Success.INSTANCE)) {
            WeakReference toastRef = ToastHelper.currentToast;
            String msg = activity.getString(2131953545);
            Intrinsics.checkNotNullExpressionValue(msg, "getString(...)");
            ToastHelper.showMessage((Context) activity, msg);
        } else if (event instanceof MallAfterSaleSupplementEvent.Failed) {
            WeakReference toastRef = ToastHelper.currentToast;
            Context context = (Context) activity;
            String message = ((MallAfterSaleSupplementEvent.Failed) event).getMessage();
            // A zero-length message is reset to null, so the message that is shown is never empty.
            if (message != null && message.length() <= 0) {
                message = null;
            }
            if (message == null) {
                message = activity.getString(2131953541);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            }
            ToastHelper.showMessage(context, message);
        }
        return Unit.INSTANCE;
    }
}
