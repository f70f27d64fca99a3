/*
 * Process-wide broadcast of after-sale changes. publishAftersaleChange raises pendingRefresh,
 * emits a trimmed AftersaleEvent to collectors of the read-only aftersaleEventFlow, then passes
 * the order number as received to AfterSaleEventBus.post.
 */
package app.mall.order;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.text.StringsKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public abstract class AftersaleEventBus {
    public static final SharedFlow aftersaleEventFlow;
    public static final MutableSharedFlow aftersaleEvents;
    public static final AtomicBoolean pendingRefresh = new AtomicBoolean(false);

    static {
        // No replay and 16 extra buffer slots: tryEmit never suspends, and an event emitted while
        // no collector is subscribed is not kept.
        MutableSharedFlow mutableSharedFlowA = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.SUSPEND);
        aftersaleEvents = mutableSharedFlowA;
        aftersaleEventFlow = FlowKt.asSharedFlow(mutableSharedFlowA);
    }

    public static void publishAftersaleChange(String orderNo, String aftersaleNo) {
        // Set before emitting, so the flag records the change even when no collector receives the
        // event.
        pendingRefresh.set(true);
        aftersaleEvents.tryEmit(new AftersaleEvent(StringsKt.trim(orderNo).toString(), StringsKt.trim(aftersaleNo).toString()));
        AfterSaleEventBus.post(orderNo);
    }
}
