/*
 * Coroutine body of arity two for MineSpiritFragment that hands a ShowcaseUiCollector and a
 * VideoEventsCollector to Router.startCoroutineOrDefault$default in the scope it receives. create
 * copies the owner into a new instance that holds the scope, and invoke runs that copy's body
 * directly. The body never suspends and always returns Unit.
 */
package app.list;

import app.common.coroutine.Continuation;
import kotlin.jvm.functions.Function2;
import results.ResultUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import app.coroutines.ArityLambda;
import app.util3.Router;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MineInitContinuation extends ArityLambda implements Function2 {
    /**
     * Filled by create and read by invokeSuspend; it is null until create has run.
     */
    public Object scope;
    public final MineSpiritFragment owner;

    public MineInitContinuation(MineSpiritFragment mineSpiritFragment, Continuation continuation) {
        super(2, continuation);
        this.owner = mineSpiritFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MineInitContinuation mineInitContinuation = new MineInitContinuation(this.owner, continuation);
        mineInitContinuation.scope = obj;
        return mineInitContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance per invocation keeps this one's scope untouched.
        MineInitContinuation mineInitContinuation = (MineInitContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        mineInitContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value is checked with ResultUtils.throwOnFailure before either collector is
        // created.
        ResultUtils.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        MineSpiritFragment mineSpiritFragment = this.owner;
        // The showcase UI collector is handed off before the video events collector; both are
        // bound to the same owner and use the same arguments.
        Router.startCoroutineOrDefault$default(coroutineScope, null, 0, new ShowcaseUiCollector(mineSpiritFragment, null), 3);
        Router.startCoroutineOrDefault$default(coroutineScope, null, 0, new VideoEventsCollector(mineSpiritFragment, null), 3);
        return Unit.INSTANCE;
    }
}
