/*
 * Collects pay events for the order detail screen. A ready event starts payment with its mode,
 * amount, title and description, plus a callback that posts the order number to AfterSaleEventBus
 * and reloads the detail. A failure event shows a toast with the event's message or a fallback
 * string. Other event types are ignored, and emit returns Unit.
 */
package app.mall.order;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;
import com.ixrivel.feature.mall.data.MallPayLaunchMode;
import com.ixrivel.feature.mall.model.MallOrderListPayEvent;
import com.ixrivel.feature.mall.ui.order.MallOrderDetailActivity;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.location2.ToastHelper;
import kotlin.Unit;

public final class OrderDetailPayEventCollector implements FlowCollector {
    public final MallOrderDetailActivity activity;

    public OrderDetailPayEventCollector(MallOrderDetailActivity bVar) {
        this.activity = bVar;
    }

    /**
     * Casts to MallOrderListPayEvent; any other type throws ClassCastException.
     */
    @Override
    public Object emit(Object obj, Continuation continuation) {
        MallOrderListPayEvent mallOrderListPayEvent = (MallOrderListPayEvent) obj;
        if (mallOrderListPayEvent instanceof MallOrderListPayEvent.PayLaunchReady) {
            MallOrderDetailActivity bVar = this.activity;
            MallOrderListPayEvent.PayLaunchReady payLaunchReady = (MallOrderListPayEvent.PayLaunchReady) mallOrderListPayEvent;
            MallPayLaunchMode mode = payLaunchReady.getMode();
            double amount = payLaunchReady.getAmount();
            String title = payLaunchReady.getTitle();
            String description = payLaunchReady.getDescription();
            // On success the after-sale bus is told first, then the detail reloads.
            MallPayLauncher.launchPayWithDefaults(bVar, mode, amount, title, description, () -> {
                // The order number and user id are read from the activity when the callback runs,
                // not when the event arrives.
                AfterSaleEventBus.post(bVar.getViewModel().getOrderNo());
                bVar.getViewModel().refresh(bVar.resolveUserId());
                return Unit.INSTANCE;
            });
        } else if (mallOrderListPayEvent instanceof MallOrderListPayEvent.PayFailed) {
            WeakReference currentToast = ToastHelper.currentToast;
            MallOrderDetailActivity bVar2 = this.activity;
            String message = ((MallOrderListPayEvent.PayFailed) mallOrderListPayEvent).getMessage();
            // An empty message is turned into null, so both null and "" take the fallback. A
            // message of only spaces is kept, unlike the trimming in ConfirmOrderEventCollector2.
            if (message == null || message.length() <= 0) {
                message = null;
            }
            if (message == null) {
                message = this.activity.getString(2131954184);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            }
            ToastHelper.show(bVar2, message);
        }
        return Unit.INSTANCE;
    }
}
