/*
 * Coroutine body that starts eight collector coroutines for MallOrderListFragment in a single
 * CoroutineScope. create builds a fresh instance with the same fragment and stores the scope.
 * invoke calls create and then invokeSuspend. invokeSuspend hands each collector to
 * Router.startCoroutineOrDefault$default and then returns Unit without suspending itself.
 */
package app.mall.order;

import kotlin.jvm.functions.Function2;
import results.ResultUtils;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import app.coroutines.ArityLambda;
import app.util3.Router;

public final class StartObserversCoroutine extends ArityLambda implements Function2<Object, Object, Object> {

    /**
     * Filled by create with the receiver scope, not by the constructor. invokeSuspend casts it to
     * CoroutineScope.
     */
    public Object scope;

    public final MallOrderListFragment fragment;

    public StartObserversCoroutine(MallOrderListFragment mallOrderListFragment, Continuation continuation) {
        // Arity 2 matches Function2, whose two arguments are the scope and the continuation.
        super(2, continuation);
        this.fragment = mallOrderListFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets its own instance, so one run's scope is not shared with another run.
        StartObserversCoroutine startObserversCoroutine = new StartObserversCoroutine(this.fragment, continuation);
        startObserversCoroutine.scope = obj;
        return startObserversCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Unit passed to invokeSuspend stands in for a resumed result and carries no failure.
        return ((StartObserversCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MallOrderListFragment mallOrderListFragment;
        // Rethrows if the resumed value holds a failure, before any collector is started.
        ResultUtils.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        mallOrderListFragment = this.fragment;
        // Every collector receives the fragment and a null continuation. The other arguments are
        // identical across all eight calls, and the collectors are handed over in the order
        // listed.
        Router.startCoroutineOrDefault$default(coroutineScope, null, 0, new TimeRangeCollector(mallOrderListFragment, null), 3);
        Router.startCoroutineOrDefault$default(coroutineScope, null, 0, new OrderStatusCollector(mallOrderListFragment, null), 3);
        Router.startCoroutineOrDefault$default(coroutineScope, null, 0, new UiStateCollector(mallOrderListFragment, null), 3);
        Router.startCoroutineOrDefault$default(coroutineScope, null, 0, new PayEventsCollector(mallOrderListFragment, null), 3);
        Router.startCoroutineOrDefault$default(coroutineScope, null, 0, new CancelEventsCollector(mallOrderListFragment, null), 3);
        Router.startCoroutineOrDefault$default(coroutineScope, null, 0, new ConfirmReceiveEventsCollector(mallOrderListFragment, null), 3);
        Router.startCoroutineOrDefault$default(coroutineScope, null, 0, new DeleteEventsCollector(mallOrderListFragment, null), 3);
        Router.startCoroutineOrDefault$default(coroutineScope, null, 0, new RefundApplyEventsCollector(mallOrderListFragment, null), 3);
        return Unit.INSTANCE;
    }
}
