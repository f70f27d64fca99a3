/*
 * Coroutine body that starts four child launches for the spirit confirm-order activity. It
 * launches PhaseCollector, CouponGroupsCollector, FreightResultCollector and EventsCollector, in
 * that order, in the scope it is given. create builds a fresh instance and stores the scope on it,
 * and invoke builds one that way and runs invokeSuspend. invokeSuspend itself returns Unit after
 * the four launch calls and never returns COROUTINE_SUSPENDED.
 */
package app.mall.order;

import app.util3.Router;

import com.ixrivel.feature.mall.ui.order.MallSpiritConfirmOrderActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SpiritConfirmOrderStarter extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create before invokeSuspend reads it as the CoroutineScope for the launches.
     */
    public Object scope;
    public final MallSpiritConfirmOrderActivity $activity;

    public SpiritConfirmOrderStarter(MallSpiritConfirmOrderActivity mallSpiritConfirmOrderActivity, Continuation continuation) {
        // The arity 2 matches the Function2 shape of scope plus continuation.
        super(2, continuation);
        this.$activity = mallSpiritConfirmOrderActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SpiritConfirmOrderStarter spiritConfirmOrderStarter = new SpiritConfirmOrderStarter($activity, continuation);
        spiritConfirmOrderStarter.scope = obj;
        return spiritConfirmOrderStarter;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // invoke casts its arguments to CoroutineScope and Continuation, so callers must pass
        // those types in that order.
        SpiritConfirmOrderStarter spiritConfirmOrderStarter = (SpiritConfirmOrderStarter) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        spiritConfirmOrderStarter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the result this coroutine resumed with is a failure, before any launch takes
        // place.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        MallSpiritConfirmOrderActivity mallSpiritConfirmOrderActivity = this.$activity;
        // Each launch receives the same activity and a null continuation, in a fixed order.
        Router.launch$default(coroutineScope, null, 0, new PhaseCollector(mallSpiritConfirmOrderActivity, null), 3);
        Router.launch$default(coroutineScope, null, 0, new CouponGroupsCollector(mallSpiritConfirmOrderActivity, null), 3);
        Router.launch$default(coroutineScope, null, 0, new FreightResultCollector(mallSpiritConfirmOrderActivity, null), 3);
        Router.launch$default(coroutineScope, null, 0, new EventsCollector(mallSpiritConfirmOrderActivity, null), 3);
        return Unit.INSTANCE;
    }
}
