/*
 * Suspend lambda started with a CoroutineScope. invoke() first creates a fresh copy through
 * create(), which stores the scope, and then runs invokeSuspend() on that copy. invokeSuspend()
 * passes two blocks to Router.startCoroutineOrDefault in that scope: one runs
 * ChangeInviterUiCollector.collectUi and the other runs
 * ChangeInviterEventsCollector.collectEvents, each on a new collector for the same activity. It
 * returns Unit without suspending.
 */
package app.mall.invite;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.util3.Router;

import com.ixrivel.feature.mall.ui.invite.MallChangeInviterActivity;

/**
 * Launches the two collectors of MallChangeInviterActivity in the given scope.
 */
public final class ChangeInviterCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set only by create(); invokeSuspend casts it to CoroutineScope, so any other type fails
     * there.
     */
    public Object scope;

    public final MallChangeInviterActivity activity;

    public ChangeInviterCoroutine(MallChangeInviterActivity activity, Continuation continuation) {

        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {

        // Each call makes a new instance, so the scope is stored on the copy and this instance's
        // scope stays unchanged.
        ChangeInviterCoroutine coroutine = new ChangeInviterCoroutine(this.activity, continuation);

        coroutine.scope = value;

        return coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {

        return ((ChangeInviterCoroutine) this.create(((CoroutineScope) scope), (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);

    }

    @Override
    public final Object invokeSuspend(Object result) {

        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows a failed result before either collector is started.
        ResultKt.throwOnFailure(result);

        CoroutineScope coroutineScope = (CoroutineScope) this.scope;

        // Both calls use the same scope and the same null, 0 and 3 arguments; each block builds
        // its collector only when it is run.
        Router.startCoroutineOrDefault(coroutineScope, null, 0, (Function2) (s, c) -> new ChangeInviterUiCollector(this.activity).collectUi((Continuation) c), 3);

        Router.startCoroutineOrDefault(coroutineScope, null, 0, (Function2) (s, c) -> new ChangeInviterEventsCollector(this.activity).collectEvents((Continuation) c), 3);

        return Unit.INSTANCE;
    }
}
