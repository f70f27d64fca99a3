/*
 * A Flow wrapper that, when collected, collects the upstream flow through a ReplyQuoteFilter
 * wrapped around the downstream collector and the view model. The filter's mode is chosen from
 * this.mode: 0 passes 0 and every other value passes 1, so any non-zero mode behaves the same.
 */
package app.chat2;

import kotlin.Unit;
public final class ChatFlowSwitch implements kotlinx.coroutines.flow.Flow {
    public final int mode;
    public final kotlinx.coroutines.flow.Flow upstream;
    public final ChatDetailViewModel repository;

    public ChatFlowSwitch(kotlinx.coroutines.flow.Flow upstream, ChatDetailViewModel viewModel, int mode) {
        this.mode = mode;
        this.upstream = upstream;
        this.repository = viewModel;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        int currentMode = this.mode;
        Object unit = Unit.INSTANCE;
        kotlinx.coroutines.flow.Flow source = this.upstream;
        ChatDetailViewModel viewModel = this.repository;
        switch (currentMode) {
            case 0:
                Object collect = source.collect(new ReplyQuoteFilter(flowCollector, viewModel, 0), continuation);
                // If upstream collection suspends, the COROUTINE_SUSPENDED marker is returned
                // unchanged so the caller suspends too; otherwise collection has finished and Unit
                // is returned.
                if (collect == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect;
                }
                return unit;
            default:
                Object collectOther = source.collect(new ReplyQuoteFilter(flowCollector, viewModel, 1), continuation);
                if (collectOther == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collectOther;
                }
                return unit;
        }
    }
}
