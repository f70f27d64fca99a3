/*
 * Suspend lambda that, when run in a coroutine scope, starts two child coroutines for the search
 * middle activity and then finishes. One child is built from MallSearchHistoryCoroutine and the
 * other from MallSearchStateCoroutine. invoke builds a fresh instance through create, which stores
 * the scope, and runs that instance's body with Unit.
 */
package mall.search.ui;

import com.ixrivel.feature.mall.ui.search.MallSearchMiddleActivity;
import kotlin.ResultKt;

public final class MallSearchMiddleLaunchCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object scope;
    public final MallSearchMiddleActivity activity;

    public MallSearchMiddleLaunchCoroutine(MallSearchMiddleActivity mallSearchMiddleActivity, kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches the two invoke arguments: the scope and the continuation.
        super(2, continuation);
        this.activity = mallSearchMiddleActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        MallSearchMiddleLaunchCoroutine coroutine = new MallSearchMiddleLaunchCoroutine(this.activity, continuation);
        // The scope is kept on the new instance so invokeSuspend can launch both children into it.
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MallSearchMiddleLaunchCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before any child is
        // started.
        ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        Q4.U5_2.i(coroutineScope, null, 0, new MallSearchHistoryCoroutine(this.activity, null), 3);
        Q4.U5_2.i(coroutineScope, null, 0, new MallSearchStateCoroutine(this.activity, null), 3);
        return kotlin.Unit.INSTANCE;
    }
}
