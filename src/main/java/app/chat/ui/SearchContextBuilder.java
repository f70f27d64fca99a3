/*
 * Suspend lambda that combines four values, name, avatar, a Boolean group flag and a member map,
 * into a SearchContext; it never suspends, so invoking it returns the SearchContext directly.
 */
package app.chat.ui;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function5;
import results.ResultUtils;

import java.util.Map;

public final class SearchContextBuilder extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    public boolean isGroup;
    public String local1;
    public String local2;
    public Map local3;

    /**
     * The arity passed to the superclass counts the four values plus the continuation.
     */
    public SearchContextBuilder(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        // Arguments arrive untyped and are cast here; a value of the wrong type throws
        // ClassCastException, and a null third argument throws on unboxing.
        String str = (String) obj;
        String str2 = (String) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        Map map = (Map) obj4;
        Continuation continuation = (Continuation) obj5;
        // A fresh instance per call keeps each invocation's captured values separate, since the
        // fields act as the lambda's locals.
        SearchContextBuilder searchContextBuilder = new SearchContextBuilder(5, continuation);
        searchContextBuilder.local1 = str;
        searchContextBuilder.local2 = str2;
        searchContextBuilder.isGroup = booleanValue;
        searchContextBuilder.local3 = (Map) map;
        return searchContextBuilder.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value carries a failure, it is rethrown here before anything is built.
        ResultUtils.throwOnFailure(obj);
        // The SearchContext constructor rejects a null name, avatar or map, so such inputs fail
        // here.
        return new SearchContext(this.local1, this.local2, this.isGroup, (Map) this.local3);
    }
}
