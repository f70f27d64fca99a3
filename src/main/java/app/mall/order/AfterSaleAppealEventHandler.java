/*
 * Shows a short message on the after-sale detail screen for each after-sale appeal event collected
 * from a flow. A Success event shows a fixed string resource. A Failed event shows its own
 * message, or a fallback string resource if that message is null or empty. Events of any other
 * type show nothing. emit returns Unit directly and never suspends.
 */
package app.mall.order;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import app.location2.ToastHelper;
import com.ixrivel.feature.mall.model.MallAfterSaleAppealEvent;
import com.ixrivel.feature.mall.ui.order.MallAfterSaleDetailActivity;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class AfterSaleAppealEventHandler implements FlowCollector {
    /**
     * Serves as the Context passed to ToastHelper.showMessage and as the source of the string
     * resources.
     */
    public final MallAfterSaleDetailActivity activity;

    public AfterSaleAppealEventHandler(MallAfterSaleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        MallAfterSaleAppealEvent event = (MallAfterSaleAppealEvent) obj;
        MallAfterSaleDetailActivity activity = this.activity;
        // Success is matched by equality with its single instance. Failed carries a message, so it
        // is matched by type.
        if (Intrinsics.areEqual(event, MallAfterSaleAppealEvent.Success.INSTANCE)) {
            WeakReference toastRef = ToastHelper.currentToast;
            String msg = activity.getString(2131953497);
            Intrinsics.checkNotNullExpressionValue(msg, "getString(...)");
            ToastHelper.showMessage((Context) activity, msg);
        } else if (event instanceof MallAfterSaleAppealEvent.Failed) {
            WeakReference toastRef = ToastHelper.currentToast;
            Context context = (Context) activity;
            String message = ((MallAfterSaleAppealEvent.Failed) event).getMessage();
            // An empty message is handled like a missing one, so "" falls through to the resource
            // string and no blank message is shown.
            if (message != null && message.length() <= 0) {
                message = null;
            }
            if (message == null) {
                message = activity.getString(2131953495);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            }
            ToastHelper.showMessage(context, message);
        }
        return Unit.INSTANCE;
    }
}
