/*
 * Handles the outcome of deleting an order from MallOrderDetailActivity. On Success it toasts a
 * fixed string resource and finishes the activity. On Failed it toasts the event's message, or a
 * fallback, and keeps the screen open. Other values do nothing, and emit returns Unit at once.
 */
package app.mall.order;

import app.location2.ToastHelper;
import com.ixrivel.feature.mall.model.MallOrderListDeleteEvent;
import com.ixrivel.feature.mall.ui.order.MallOrderDetailActivity;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteOrderCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final MallOrderDetailActivity activity;

    public DeleteOrderCollector(MallOrderDetailActivity mallOrderDetailActivity) {
        this.activity = mallOrderDetailActivity;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        MallOrderListDeleteEvent mallOrderListDeleteEvent = (MallOrderListDeleteEvent) obj;
        boolean areEqual = Intrinsics.areEqual(mallOrderListDeleteEvent, MallOrderListDeleteEvent.Success.INSTANCE);
        MallOrderDetailActivity mallOrderDetailActivity = this.activity;
        if (areEqual) {
            WeakReference weakReference = ToastHelper.currentToast;
            // The text is resolved and shown before finish(), while the activity is still a valid
            // Context.
            String string = mallOrderDetailActivity.getString(2131953965);
            ToastHelper.showMessage(mallOrderDetailActivity, string);
            mallOrderDetailActivity.finish();
        } else if (mallOrderListDeleteEvent instanceof MallOrderListDeleteEvent.Failed) {
            WeakReference weakReference2 = ToastHelper.currentToast;
            String message = ((MallOrderListDeleteEvent.Failed) mallOrderListDeleteEvent).getMessage();
            // A null or zero-length message falls back to the fixed resource; for example, "" goes
            // to null and then to getString.
            if (message != null) {
                message = message.length() > 0 ? message : null;
                if (message == null) {
                    message = mallOrderDetailActivity.getString(2131953963);
                }
            } else {
                message = mallOrderDetailActivity.getString(2131953963);
            }
            ToastHelper.showMessage(mallOrderDetailActivity, message);
        }
        return kotlin.Unit.INSTANCE;
    }
}
