/*
 * Broadcasts a trimmed order number to collectors of a shared flow, and keeps a running count of
 * how many posts were made.
 */
package app.mall.order;

import kotlin.text.StringsKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 售后提交成功后按订单号广播事件。
 */
public abstract class AfterSaleEventBus {
    /**
     * It has no replay and a 16-slot buffer, and tryEmit never suspends, so an event posted while
     * nothing collects is not kept.
     */
    public static final MutableSharedFlow<OrderNoEvent> _events =
            SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.SUSPEND);

    /**
     * Raised once per post call, whether or not the emit is accepted.
     */
    public static final AtomicInteger PENDING_COUNT = new AtomicInteger(0);

    public static void post(String orderNo) {
        PENDING_COUNT.incrementAndGet();
        _events.tryEmit(new OrderNoEvent(StringsKt.trim((CharSequence) orderNo).toString()));
    }
}
