/*
 * Coroutine body that asks the session's WebRtcEngine to run initFactory. Any throwable becomes a
 * failure result that is inspected but not rethrown, so a failing initFactory still lets the body
 * return Unit.
 */
package app.call2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.common.unit.Result;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import results.ResultUtils;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ClosePeerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final CallController session;

    public ClosePeerCoroutine(CallController imCallServiceImpl, Continuation continuation) {
        super(2, continuation);
        this.session = imCallServiceImpl;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ClosePeerCoroutine closePeerCoroutine = new ClosePeerCoroutine(this.session, continuation);
        // The scope is kept on the fresh instance because invokeSuspend reads it back from this
        // field.
        closePeerCoroutine.scope = obj;
        return closePeerCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance bound to the given scope and continuation, runs its body
        // once, and returns Unit whatever the body produced.
        ClosePeerCoroutine closePeerCoroutine = (ClosePeerCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        closePeerCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2;
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value the coroutine was resumed with is a failure.
        ResultUtils.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        try {
            this.session.getWebRtcEngine().initFactory();
            obj2 = unit;
        } catch (Throwable th) {
            obj2 = ResultUtils.createFailure(th);
        }
        Result.exceptionOrNull(obj2);
        return unit;
    }
}
