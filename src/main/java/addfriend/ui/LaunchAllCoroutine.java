/*
 * Coroutine body for GroupListViewModel that, given a scope, passes three work lambdas to
 * Router.startCoroutine one after another: ReloadContactsWork, SyncContactsWork and
 * FetchConversationsWork. invoke goes through create to get a fresh instance bound to the scope,
 * then runs invokeSuspend, which does not suspend itself.
 */
package addfriend.ui;

import kotlin.Unit;
import app.util3.Router;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import results.ResultUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LaunchAllCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final GroupListViewModel this$0;

    public LaunchAllCoroutine(GroupListViewModel groupListViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = groupListViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LaunchAllCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LaunchAllCoroutine groupListViewModel = new LaunchAllCoroutine(this.this$0, continuation);
        // The scope is stored on the new instance so invokeSuspend can reach it.
        groupListViewModel.scope = obj;
        return groupListViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Each work lambda is built with the view model and a null continuation, all on the same
        // scope; the value of the last startCoroutine call becomes the body's result.
        Router.startCoroutine(coroutineScope, null, new ReloadContactsWork(this.this$0, null), 3);
        Router.startCoroutine(coroutineScope, null, new SyncContactsWork(this.this$0, null), 3);
        return Router.startCoroutine(coroutineScope, null, new FetchConversationsWork(this.this$0, null), 3);
    }
}
