/*
 * Shows the result of cancelling an order on MallOrderDetailActivity. Success passes a fixed
 * string resource to DaoUtils.showStringToast. Failed toasts the event's message through
 * ToastHelper, or a fallback resource when that message is null or empty. The activity stays open
 * in both cases. Any other value, null included, is ignored before Unit is returned.
 */
package app.mall.order;

import app.location2.ToastHelper;
import com.ixrivel.feature.mall.model.MallOrderListCancelEvent;
import com.ixrivel.feature.mall.ui.order.MallOrderDetailActivity;
import com.ixrivel.service.im.data.dao.DaoUtils;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

public final class OrderCancelCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final MallOrderDetailActivity activity;

    public OrderCancelCollector(MallOrderDetailActivity mallOrderDetailActivity) {
        this.activity = mallOrderDetailActivity;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        MallOrderListCancelEvent mallOrderListCancelEvent = (MallOrderListCancelEvent) obj;
        boolean areEqual = Intrinsics.areEqual(mallOrderListCancelEvent, MallOrderListCancelEvent.Success.INSTANCE);
        MallOrderDetailActivity mallOrderDetailActivity = this.activity;
        String str = "getString(...)";
        if (areEqual) {
            WeakReference weakReference = ToastHelper.currentToast;
            // Uses the same call shape as the other order-detail collectors: resource id, the
            // literal "getString(...)", and the activity twice.
            DaoUtils.showStringToast(mallOrderDetailActivity, 2131953954, str, mallOrderDetailActivity);
        } else if (mallOrderListCancelEvent instanceof MallOrderListCancelEvent.Failed) {
            WeakReference weakReference2 = ToastHelper.currentToast;
            String message = ((MallOrderListCancelEvent.Failed) mallOrderListCancelEvent).getMessage();
            // Example: a Failed carrying "" is mapped to null and then to the fallback string.
            if (message != null) {
                message = message.length() > 0 ? message : null;
                if (message == null) {
                    message = mallOrderDetailActivity.getString(2131953953);
                }
            } else {
                message = mallOrderDetailActivity.getString(2131953953);
            }
            ToastHelper.showMessage(mallOrderDetailActivity, message);
        }
        return kotlin.Unit.INSTANCE;
    }
}
