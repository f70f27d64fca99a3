package app.chat2;

import kotlin.coroutines.Continuation;
import app.common.flow.EventFlow2;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import app.privatespace.group.ShareToConversationsLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.util3.AppUtils;
import kotlin.jvm.functions.Function3;

import java.io.Serializable;

/**
 * Flow whose behaviour is chosen by index: 0 wraps the collector in a ChatMessageListLoader; any
 * other value combines two flows with the Function3 held in second.
 */
public final class FlowCombinator implements EventFlow2 {
    public final Object first;
    public final EventFlow2 flow;
    public final int index;
    public final Object second;

    public FlowCombinator(EventFlow2 eventFlow2, Object obj, Serializable serializable, int i) {
        this.index = i;
        this.flow = eventFlow2;
        this.first = obj;
        this.second = serializable;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 0:
                Object objCollect = this.flow.collect(new ChatMessageListLoader(collector, (ChatDetailViewModel) this.first, (String) this.second), continuation);
                // The suspension marker is passed up unchanged so the caller suspends too;
                // otherwise collection has finished and Unit is returned.
                return objCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : unit;
            default:
                // Here first must be an EventFlow2 and second a Function3, or the casts throw
                // ClassCastException.
                EventFlow2[] pairs = {this.flow, (EventFlow2) this.first};
                Object objRunSuspending = AppUtils.runSuspending(continuation, new ShareToConversationsLambda((Function3) this.second, null, 10), collector, pairs);
                return objRunSuspending == CoroutineSingletons.COROUTINE_SUSPENDED ? objRunSuspending : unit;
        }
    }
}
