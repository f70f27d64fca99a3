/*
 * Suspending lambda that takes a List and returns true when it has at least one element; it never
 * suspends, so each call finishes at once.
 */
package app.chat2;

import kotlin.Unit;
import java.util.List;
import kotlin.ResultKt;

public final class ListNotEmptyContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public Object list;

    public ListNotEmptyContinuation(int i3, kotlin.coroutines.Continuation continuation) {
        super(i3, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each create builds a fresh two-argument instance holding the list, so one instance is
        // not shared between calls.
        ListNotEmptyContinuation listNotEmptyContinuation = new ListNotEmptyContinuation(2, continuation);
        listNotEmptyContinuation.list = obj;
        return listNotEmptyContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ListNotEmptyContinuation) create((List) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the list is read; an empty list gives false.
        ResultKt.throwOnFailure(obj);
        return Boolean.valueOf(!((List) this.list).isEmpty());
    }
}
