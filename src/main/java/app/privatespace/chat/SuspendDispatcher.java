package app.privatespace.chat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

/* Reloads the chat info whenever the observed flow emits. */
public final class SuspendDispatcher implements FlowCollector {
    public final int index;
    public final ChatInfoViewModel owner;

    public SuspendDispatcher(ChatInfoViewModel owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    /**
     * Index 0 expects a Number and any other index expects a kotlin.Pair, so a value of another type
     * makes the cast throw. Both branches reload with the owner's current peerId and name.
     */
    @Override
    public final Object emit(Object value, Continuation continuation) {
        Object unit = Unit.INSTANCE;
        ChatInfoViewModel owner = this.owner;
        switch (this.index) {
            case 0:
                int intValue = ((Number) value).intValue();
                Object resolveChatInfo = ChatInfoViewModel.resolveChatInfo(owner.getPeerId(), owner, owner.getPeerName(), continuation);
                // The suspension marker is passed through so the upstream collector waits for the
                // reload. Otherwise emit completes with Unit.
                return resolveChatInfo == CoroutineSingletons.COROUTINE_SUSPENDED ? resolveChatInfo : unit;
            default:
                kotlin.Pair pair = (kotlin.Pair) value;
                Object resolveChatInfo2 = ChatInfoViewModel.resolveChatInfo(owner.getPeerId(), owner, owner.getPeerName(), continuation);
                if (resolveChatInfo2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return resolveChatInfo2;
                }
                return unit;
        }
    }
}
