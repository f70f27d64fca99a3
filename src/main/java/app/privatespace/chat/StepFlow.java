/*
 * Flow decorator that, on each collection, collects its source through a new ConversationLookup
 * collector. That collector is built from the downstream collector, the name and a mode number
 * taken from the index. A new wrapper is created per collection, so repeated collections of the
 * same StepFlow share no collector state. The source's result is passed through when it is
 * COROUTINE_SUSPENDED and otherwise replaced by Unit, so the caller either suspends or sees normal
 * completion.
 */
package app.privatespace.chat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class StepFlow implements Flow {
    public final int index;
    /**
     * Passed unchanged to every ConversationLookup this flow creates.
     */
    public final String name;
    public final Flow source;

    /**
     * index, source and name are fixed here and read on every collect. source is not checked, so a
     * null source throws NullPointerException only when the flow is collected.
     */
    public StepFlow(Flow source, String name, int index) {
        this.index = index;
        this.source = source;
        this.name = name;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Unit is what collect returns when the source finishes without suspending.
        Object unit = Unit.INSTANCE;
        // the index selects the mode of the wrapping collector
        switch (this.index) {
            // Indexes 0 through 12 pass their own value as the mode; for example, index 5 builds
            // new ConversationLookup(collector, name, 5).
            case 0:
                Object collect = this.source.collect(new ConversationLookup(collector, this.name, 0), continuation);
                // COROUTINE_SUSPENDED must be returned unchanged so the caller suspends too. Any
                // other result means the source completed, and collect reports that as Unit.
                if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect;
                }
                return unit;
            case 1:
                Object collect2 = this.source.collect(new ConversationLookup(collector, this.name, 1), continuation);
                if (collect2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect2;
                }
                return unit;
            case 2:
                Object collect3 = this.source.collect(new ConversationLookup(collector, this.name, 2), continuation);
                if (collect3 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect3;
                }
                return unit;
            case 3:
                Object collect4 = this.source.collect(new ConversationLookup(collector, this.name, 3), continuation);
                if (collect4 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect4;
                }
                return unit;
            case 4:
                Object collect5 = this.source.collect(new ConversationLookup(collector, this.name, 4), continuation);
                if (collect5 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect5;
                }
                return unit;
            case 5:
                Object collect6 = this.source.collect(new ConversationLookup(collector, this.name, 5), continuation);
                if (collect6 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect6;
                }
                return unit;
            case 6:
                Object collect7 = this.source.collect(new ConversationLookup(collector, this.name, 6), continuation);
                if (collect7 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect7;
                }
                return unit;
            case 7:
                Object collect8 = this.source.collect(new ConversationLookup(collector, this.name, 7), continuation);
                if (collect8 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect8;
                }
                return unit;
            case 8:
                Object collect9 = this.source.collect(new ConversationLookup(collector, this.name, 8), continuation);
                if (collect9 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect9;
                }
                return unit;
            case 9:
                Object collect10 = this.source.collect(new ConversationLookup(collector, this.name, 9), continuation);
                if (collect10 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect10;
                }
                return unit;
            case 10:
                Object collect11 = this.source.collect(new ConversationLookup(collector, this.name, 10), continuation);
                if (collect11 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect11;
                }
                return unit;
            case 11:
                Object collect12 = this.source.collect(new ConversationLookup(collector, this.name, 11), continuation);
                if (collect12 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect12;
                }
                return unit;
            case 12:
                Object collect13 = this.source.collect(new ConversationLookup(collector, this.name, 12), continuation);
                if (collect13 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect13;
                }
                return unit;
            // Any index outside 0 to 12, such as 13, 20 or -1, lands here and uses mode 13, so
            // every out-of-range index behaves like 13.
            default:
                Object collect14 = this.source.collect(new ConversationLookup(collector, this.name, 13), continuation);
                if (collect14 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect14;
                }
                return unit;
        }
    }
}
