/*
 * Four-argument suspend function that packs a list, an integer count and a string into nested
 * pairs. invoke copies its arguments onto a fresh instance bound to the caller's continuation and
 * runs invokeSuspend at once, which returns without suspending.
 */
package addfriend.ui;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import results.ResultUtils;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Combines a list, a count and a string into nested pairs.
 */
public final class FavoritesSuspendLambda extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public List list;
    public int count;
    public String text;

    @Override
    public final Object invoke(Object items, Object totalCount, Object cursor, Object completion) {
        // Arguments arrive untyped and are cast here; items that are not a List or a count that is
        // not a Number fail with ClassCastException.
        List items2 = (List) items;
        int totalCount2 = ((Number) totalCount).intValue();
        String cursor2 = (String) cursor;
        Continuation completion2 = (Continuation) completion;
        // A new instance per call keeps separate invocations from sharing the list, count and text
        // fields.
        FavoritesSuspendLambda cont = new FavoritesSuspendLambda(4, completion2);
        cont.list = (List) items2;
        cont.count = totalCount2;
        cont.text = cursor2;
        return cont.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // result is passed to ResultUtils.throwOnFailure before any field is read.
        ResultUtils.throwOnFailure(result);
        List matched = (List) this.list;
        int totalCount = this.count;
        String cursor = this.text;
        Integer num = new Integer(totalCount);
        // Example: list [a, b], count 5 and text "c1" yield Pair([a, b], Pair(5, "c1")).
        Pair pair = new Pair(num, cursor);
        return new Pair(matched, pair);
    }

    public FavoritesSuspendLambda(int $arity, Continuation completion) {
        super($arity, completion);
    }
}
