/*
 * Collects three flows of the confirm-order screen in one class, chosen by kind. A checkout phase
 * updates the pay button, a list emission re-applies the promotion from the first available
 * coupon, and freight data refreshes the schedule, immediate times, delivery ETA, store summaries
 * and pay channels on the activity.
 */
package app.mall.order;

import com.ixrivel.feature.mall.data.FreightAppointmentDay;
import com.ixrivel.feature.mall.data.OrderFreightCalculateData;
import com.ixrivel.feature.mall.model.MallCheckoutPhase;
import com.ixrivel.feature.mall.ui.order.MallSpiritConfirmOrderActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ConfirmOrderCollector implements FlowCollector {
    public final MallSpiritConfirmOrderActivity activity;
    public final int kind;

    public ConfirmOrderCollector(MallSpiritConfirmOrderActivity mallSpiritConfirmOrderActivity, int i) {
        this.kind = i;
        this.activity = mallSpiritConfirmOrderActivity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Each emission is cast to the type its kind expects, so wiring a collector to a flow of
        // another type throws ClassCastException here.
        int i = this.kind;
        MallSpiritConfirmOrderActivity mallSpiritConfirmOrderActivity = this.activity;
        switch (i) {
            case 0:
                mallSpiritConfirmOrderActivity.applyPayButtonForPhase((MallCheckoutPhase) obj);
                break;
            case 1:
                List list = (List) obj;
                mallSpiritConfirmOrderActivity.applyPromoFromFirstAvailableCoupon();
                break;
            default:
                OrderFreightCalculateData data = (OrderFreightCalculateData) obj;
                // Freight data may be null; a null data object or a null schedule becomes an empty
                // list, so invalidateSelectedScheduleIfNeeded always receives a list.
                List<FreightAppointmentDay> appointmentSchedule = data != null ? data.getAppointmentSchedule() : null;
                mallSpiritConfirmOrderActivity.invalidateSelectedScheduleIfNeeded(appointmentSchedule == null ? (List) EmptyList.INSTANCE : appointmentSchedule);
                // This call and reloadPayChannelsFromFreight receive the data as emitted, possibly
                // null.
                mallSpiritConfirmOrderActivity.applyImmediateTimesFromFreight(data);
                mallSpiritConfirmOrderActivity.refreshDeliveryEta();
                mallSpiritConfirmOrderActivity.refreshAllSummaries(mallSpiritConfirmOrderActivity.checkoutStores);
                mallSpiritConfirmOrderActivity.reloadPayChannelsFromFreight(data);
                break;
        }
        // Returns at once, without suspending the collecting coroutine.
        return Unit.INSTANCE;
    }
}
