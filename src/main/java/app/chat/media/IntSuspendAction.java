/*
 * Implements a two-argument suspend lambda that takes an Int and does no work: invokeSuspend only
 * rethrows a failed result and returns Unit. invoke builds a fresh instance through create with
 * arity 2, runs it once with Unit, and returns Unit whatever invokeSuspend gave back.
 */
package app.chat.media;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class IntSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public IntSuspendAction(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new IntSuspendAction(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Int argument is unboxed and boxed again for create, but no instance stores it.
        int intValue = ((Number) obj).intValue();
        Continuation continuation = (Continuation) obj2;
        IntSuspendAction action = (IntSuspendAction) create(Integer.valueOf(intValue), continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
