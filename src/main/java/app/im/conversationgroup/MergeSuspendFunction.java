/*
 * Suspend lambda of six arguments that merges five collected values into one nested result. The
 * first five arguments are two lists, a map and two sets, in that order; the sixth is the
 * continuation. invoke casts each argument, stores it on a new instance and runs invokeSuspend at
 * once. invokeSuspend returns Pair(Triple(memberIds, pinnedIds, indexMap), Pair(idSet, pinnedSet))
 * without suspending.
 */
package app.im.conversationgroup;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MergeSuspendFunction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function6<Object, Object, Object, Object, Object, Object, Object> {

    public Map indexMap;

    public Set idSet;

    public Set pinnedSet;

    public List memberIds;

    public List pinnedIds;

    public MergeSuspendFunction(kotlin.coroutines.Continuation continuation) {
        // Arity 6 counts the five values plus the continuation, matching Function6.
        super(6, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if obj is a failed Result; otherwise only the stored fields shape the result.
        kotlin.ResultKt.throwOnFailure(obj);
        return new kotlin.Pair(new kotlin.Triple(this.memberIds, this.pinnedIds, this.indexMap), new kotlin.Pair(this.idSet, this.pinnedSet));
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        // Argument order fixes the fields: the first argument becomes memberIds, the second
        // pinnedIds, the third indexMap, the fourth idSet and the fifth pinnedSet; a value of the
        // wrong type throws ClassCastException.
        List list = (List) obj;
        List list2 = (List) obj2;
        Map map = (Map) obj3;
        Set set = (Set) obj4;
        Set set2 = (Set) obj5;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj6;
        // Each call gets its own instance, so overlapping calls never overwrite each other's
        // fields.
        MergeSuspendFunction function = new MergeSuspendFunction(continuation);
        function.memberIds = list;
        function.pinnedIds = list2;
        function.indexMap = map;
        function.idSet = set;
        function.pinnedSet = set2;
        return function.invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
