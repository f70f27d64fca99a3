/*
 * Shows a short message on the order detail activity for each refund-application event collected
 * from a flow. Success is handled by DaoUtils.showStringToast with a fixed string resource. Failed
 * is handled by ToastHelper.showMessage, using the event's message when it is non-empty and a
 * fallback resource otherwise. Other events produce nothing, and emit returns Unit directly.
 */
package app.mall.order;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import app.location2.ToastHelper;
import com.ixrivel.feature.mall.model.MallOrderRefundApplyEvent;
import com.ixrivel.feature.mall.ui.order.MallOrderDetailActivity;
import com.ixrivel.service.im.data.dao.DaoUtils;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class RefundApplyEventHandler implements FlowCollector {
    public final MallOrderDetailActivity activity;

    public RefundApplyEventHandler(MallOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        MallOrderRefundApplyEvent event = (MallOrderRefundApplyEvent) obj;
        MallOrderDetailActivity activity = this.activity;
        if (Intrinsics.areEqual(event, MallOrderRefundApplyEvent.Success.INSTANCE)) {
            WeakReference toastRef = ToastHelper.currentToast;
            // The activity is passed twice, and the string lookup happens inside DaoUtils rather
            // than here, unlike the Failed branch.
            DaoUtils.showStringToast(activity, 2131954064, "getString(...)", activity);
        } else if (event instanceof MallOrderRefundApplyEvent.Failed) {
            WeakReference toastRef = ToastHelper.currentToast;
            Context context = (Context) activity;
            String message = ((MallOrderRefundApplyEvent.Failed) event).getMessage();
            // An empty message counts as missing, so the fallback resource is used instead of a
            // blank message.
            if (message != null && message.length() <= 0) {
                message = null;
            }
            if (message == null) {
                message = activity.getString(2131954058);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            }
            ToastHelper.showMessage(context, message);
        }
        return Unit.INSTANCE;
    }
}
