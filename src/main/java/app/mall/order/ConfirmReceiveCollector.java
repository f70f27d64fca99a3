/*
 * Turns confirm-receipt results emitted on a flow into toasts on MallOrderDetailActivity. Success
 * passes a fixed string resource to DaoUtils.showStringToast. Failed shows the event's own message
 * through ToastHelper, substituting a fallback resource when that message is null or empty. Other
 * event values, and null, match no branch. No view besides the toast is touched here.
 */
package app.mall.order;

import app.location2.ToastHelper;
import com.ixrivel.feature.mall.model.MallOrderListConfirmReceiveEvent;
import com.ixrivel.feature.mall.ui.order.MallOrderDetailActivity;
import com.ixrivel.service.im.data.dao.DaoUtils;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmReceiveCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final MallOrderDetailActivity activity;

    public ConfirmReceiveCollector(MallOrderDetailActivity mallOrderDetailActivity) {
        this.activity = mallOrderDetailActivity;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        MallOrderListConfirmReceiveEvent mallOrderListConfirmReceiveEvent = (MallOrderListConfirmReceiveEvent) obj;
        boolean areEqual = Intrinsics.areEqual(mallOrderListConfirmReceiveEvent, MallOrderListConfirmReceiveEvent.Success.INSTANCE);
        MallOrderDetailActivity mallOrderDetailActivity = this.activity;
        String str = "getString(...)";
        if (areEqual) {
            WeakReference weakReference = ToastHelper.currentToast;
            // The resource id, the literal "getString(...)" and the activity (passed twice) use
            // the same call shape as the add-cart and order-cancel collectors.
            DaoUtils.showStringToast(mallOrderDetailActivity, 2131953959, str, mallOrderDetailActivity);
        } else if (mallOrderListConfirmReceiveEvent instanceof MallOrderListConfirmReceiveEvent.Failed) {
            WeakReference weakReference2 = ToastHelper.currentToast;
            String message = ((MallOrderListConfirmReceiveEvent.Failed) mallOrderListConfirmReceiveEvent).getMessage();
            // The fallback applies to both a null and an empty message; non-empty text is shown
            // unchanged.
            if (message != null) {
                message = message.length() > 0 ? message : null;
                if (message == null) {
                    message = mallOrderDetailActivity.getString(2131953957);
                }
            } else {
                message = mallOrderDetailActivity.getString(2131953957);
            }
            ToastHelper.showMessage(mallOrderDetailActivity, message);
        }
        return kotlin.Unit.INSTANCE;
    }
}
