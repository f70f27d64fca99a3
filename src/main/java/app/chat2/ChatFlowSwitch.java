package app.chat2;

import kotlin.Unit;
public final class ChatFlowSwitch implements Sb.f_2 {
    public final int mode;
    public final Sb.f_2 upstream;
    public final ChatDetailViewModel repository;

    public ChatFlowSwitch(Sb.f_2 upstream, ChatDetailViewModel viewModel, int mode) {
        this.mode = mode;
        this.upstream = upstream;
        this.repository = viewModel;
    }

    @Override
    public final Object f(Sb.g_2 flowCollector, xb.e_2 continuation) {
        int currentMode = this.mode;
        Object unit = Unit.INSTANCE;
        Sb.f_2 source = this.upstream;
        ChatDetailViewModel viewModel = this.repository;
        switch (currentMode) {
            case 0:
                Object collect = source.f(new ReplyQuoteFilter(flowCollector, viewModel, 0), continuation);
                if (collect == yb.a_2.COROUTINE_SUSPENDED) {
                    return collect;
                }
                return unit;
            default:
                Object collectOther = source.f(new ReplyQuoteFilter(flowCollector, viewModel, 1), continuation);
                if (collectOther == yb.a_2.COROUTINE_SUSPENDED) {
                    return collectOther;
                }
                return unit;
        }
    }
}
