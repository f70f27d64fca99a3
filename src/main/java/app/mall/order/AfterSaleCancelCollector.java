/*
 * Reacts to the outcome of cancelling an after-sale request shown in MallAfterSaleDetailActivity.
 * Success toasts a fixed string resource and then finishes the activity. Failed toasts the event's
 * message, or a fallback resource, and leaves the screen open. Any other value, null included, is
 * ignored, and emit returns Unit without suspending.
 */
package app.mall.order;

import app.location2.ToastHelper;
import com.ixrivel.feature.mall.model.MallAfterSaleCancelEvent;
import com.ixrivel.feature.mall.ui.order.MallAfterSaleDetailActivity;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

public final class AfterSaleCancelCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final MallAfterSaleDetailActivity activity;

    public AfterSaleCancelCollector(MallAfterSaleDetailActivity mallAfterSaleDetailActivity) {
        this.activity = mallAfterSaleDetailActivity;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        MallAfterSaleCancelEvent mallAfterSaleCancelEvent = (MallAfterSaleCancelEvent) obj;
        boolean areEqual = Intrinsics.areEqual(mallAfterSaleCancelEvent, MallAfterSaleCancelEvent.Success.INSTANCE);
        MallAfterSaleDetailActivity mallAfterSaleDetailActivity = this.activity;
        if (areEqual) {
            WeakReference weakReference = ToastHelper.currentToast;
            String string = mallAfterSaleDetailActivity.getString(2131953500);
            // The toast is raised before finish(), while the activity is still a live Context; the
            // activity is closed only on success.
            ToastHelper.showMessage(mallAfterSaleDetailActivity, string);
            mallAfterSaleDetailActivity.finish();
        } else if (mallAfterSaleCancelEvent instanceof MallAfterSaleCancelEvent.Failed) {
            WeakReference weakReference3 = ToastHelper.currentToast;
            String message = ((MallAfterSaleCancelEvent.Failed) mallAfterSaleCancelEvent).getMessage();
            // Null and empty messages both end in the same fallback string; only non-empty text is
            // shown verbatim.
            if (message != null) {
                message = message.length() > 0 ? message : null;
                if (message == null) {
                    message = mallAfterSaleDetailActivity.getString(2131953498);
                }
            } else {
                message = mallAfterSaleDetailActivity.getString(2131953498);
            }
            ToastHelper.showMessage(mallAfterSaleDetailActivity, message);
        }
        return kotlin.Unit.INSTANCE;
    }
}
