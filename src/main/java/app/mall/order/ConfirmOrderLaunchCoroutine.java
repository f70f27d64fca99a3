/*
 * A coroutine body that, once started in a scope, launches four separate children through
 * Router.launchOnMainImmediate. Each child collects one stream for MallConfirmOrderActivity:
 * phase, coupons, freight and UI events. create makes a fresh instance for the same activity and
 * stores the scope in it, and invoke builds that instance and runs its body at once. The body
 * returns after the launches without waiting for the children.
 */
package app.mall.order;

import com.ixrivel.feature.mall.ui.order.MallConfirmOrderActivity;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.coroutines.ArityLambda;
import app.util3.Router;
import results.ResultUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class ConfirmOrderLaunchCoroutine extends ArityLambda implements Function2<Object, Object, Object> {
    public final MallConfirmOrderActivity activity;
    /**
     * Set only by create from its first argument. invokeSuspend casts it to CoroutineScope, so it
     * must be set before the body runs.
     */
    public Object scope;

    public ConfirmOrderLaunchCoroutine(MallConfirmOrderActivity bVar, Continuation continuation) {
        super(2, continuation);
        this.activity = bVar;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ConfirmOrderLaunchCoroutine aVar = new ConfirmOrderLaunchCoroutine(this.activity, continuation);
        aVar.scope = obj;
        return aVar;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope and the second a Continuation, or the casts
        // throw.
        ConfirmOrderLaunchCoroutine aVar = (ConfirmOrderLaunchCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        aVar.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons aVar = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, before any child is launched.
        ResultUtils.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Each collector gets its own launch, so one collection suspending does not hold up the
        // others.
        Router.launchOnMainImmediate(coroutineScope, null, 0, (Function2) (s, c) -> ConfirmOrderPhaseCollectorKt.confirmOrderPhaseCollector(this.activity, (Continuation) c), 3);
        Router.launchOnMainImmediate(coroutineScope, null, 0, (Function2) (s, c) -> ConfirmOrderCouponCollectorKt.confirmOrderCouponCollector(this.activity, (Continuation) c), 3);
        Router.launchOnMainImmediate(coroutineScope, null, 0, (Function2) (s, c) -> ConfirmOrderFreightCollectorKt.confirmOrderFreightCollector(this.activity, (Continuation) c), 3);
        Router.launchOnMainImmediate(coroutineScope, null, 0, (Function2) (s, c) -> new ConfirmOrderEventsCollector(this.activity).collectEvents((Continuation) c), 3);
        return Unit.INSTANCE;
    }
}
