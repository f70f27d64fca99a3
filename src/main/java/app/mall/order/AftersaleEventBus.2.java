package app.mall.order;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableSharedFlow;

public abstract class AftersaleEventBus {
    public static final Sb.O_2 aftersaleEventFlow;
    public static final MutableSharedFlow aftersaleEvents;
    public static final AtomicBoolean pendingRefresh = new AtomicBoolean(false);

    static {
        MutableSharedFlow mutableSharedFlowA = Sb.V_2.a(0, 16, null, 5);
        aftersaleEvents = mutableSharedFlowA;
        aftersaleEventFlow = new Sb.O_2(mutableSharedFlowA);
    }

    public static void publishAftersaleChange(String orderNo, String aftersaleNo) {
        // The refresh flag is set before emitting. The flow receives trimmed numbers, while
        // AfterSaleEventBus.post receives orderNo untrimmed.
        pendingRefresh.set(true);
        aftersaleEvents.tryEmit(new AftersaleEvent(StringsKt.trim(orderNo).toString(), StringsKt.trim(aftersaleNo).toString()));
        AfterSaleEventBus.post(orderNo);
    }
}
