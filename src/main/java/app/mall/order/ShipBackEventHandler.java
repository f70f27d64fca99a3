package app.mall.order;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import app.location2.ToastHelper;
import com.ixrivel.feature.mall.model.MallAfterSaleShipBackEvent;
import com.ixrivel.feature.mall.ui.order.MallAfterSaleDetailActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows a toast for ship-back (return logistics) results on the after-sale detail screen. Success
 * always uses a fixed resource string. Failed prefers the server message.
 */
public final class ShipBackEventHandler implements FlowCollector {
    public final MallAfterSaleDetailActivity activity;

    public ShipBackEventHandler(MallAfterSaleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        MallAfterSaleShipBackEvent event = (MallAfterSaleShipBackEvent) obj;
        MallAfterSaleDetailActivity activity = this.activity;
        if (Intrinsics.areEqual(event, MallAfterSaleShipBackEvent.Success.INSTANCE)) {
            ToastHelper.showMessage((Context) activity, activity.getString(R.string.mall_after_sale_ship_back_success));
        } else if (event instanceof MallAfterSaleShipBackEvent.Failed) {
            String message = ((MallAfterSaleShipBackEvent.Failed) event).getMessage();
            // Null and empty messages both fall back to the default failure string.
            if (message == null || message.length() <= 0) {
                message = activity.getString(R.string.mall_after_sale_ship_back_failed);
            }
            ToastHelper.showMessage((Context) activity, message);
        }
        return Unit.INSTANCE;
    }
}
