/*
 * Adapts one upstream Flow in one of two ways chosen by index. Index 0 collects the upstream
 * through a ChatMessageListLoader built from the downstream collector, a ChatDetailViewModel and a
 * String. Any other index combines the upstream with a second Flow through a three-argument
 * transform. The two Object fields change meaning with index, so the constructor caller must pair
 * them with the matching index.
 */
package app.chat2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;

import java.io.Serializable;

public final class FlowCombinator implements Flow {
    public final Object first;
    public final Flow flow;
    public final int index;
    public final Object second;

    public FlowCombinator(Flow eventFlow2, Object obj, Serializable serializable, int i) {
        this.index = i;
        this.flow = eventFlow2;
        this.first = obj;
        this.second = serializable;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        // Both branches pass COROUTINE_SUSPENDED back unchanged when collection suspends, so the
        // caller's coroutine can resume later; otherwise collection has finished and Unit is
        // returned.
        switch (this.index) {
            case 0:
                Object objCollect = this.flow.collect(new ChatMessageListLoader(collector, (ChatDetailViewModel) this.first, (String) this.second), continuation);
                return objCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : unit;
            default:
                // Here first must be a Flow and second a Function3, or the casts throw
                // ClassCastException.
                Object objRunSuspending = FlowKt.combine(this.flow, (Flow) this.first, (Function3) this.second).collect(collector, continuation);
                return objRunSuspending == CoroutineSingletons.COROUTINE_SUSPENDED ? objRunSuspending : unit;
        }
    }
}
