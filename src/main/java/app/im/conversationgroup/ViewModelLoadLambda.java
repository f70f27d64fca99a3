/*
 * Suspend lambda that starts a load for a ConversationListViewModel by marking the view model as
 * loading and then starting RefreshGroupJob and ConversationSyncContinuation in the scope it was
 * created with.
 */
package app.im.conversationgroup;

import app.util3.Router;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ViewModelLoadLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final ConversationListViewModel viewModel;

    public ViewModelLoadLambda(ConversationListViewModel conversationListViewModel, Continuation creator) {
        super(2, creator);
        this.viewModel = conversationListViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation creator) {
        ViewModelLoadLambda l = new ViewModelLoadLambda(viewModel, creator);
        l.scope = obj;
        return l;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // invoke runs the body on a fresh copy and returns Unit whatever the body returns.
        ViewModelLoadLambda l = (ViewModelLoadLambda) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        l.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        ConversationListViewModel listViewModel = viewModel;
        // Loading is set before either job is started, and this lambda never clears it.
        listViewModel.loadingState.setValue(Boolean.TRUE);
        // Both jobs are handed to the same scope without waiting for either, so the body returns
        // right after starting them.
        Router.startCoroutineOrDefault(coroutineScope, null, 0, new RefreshGroupJob(listViewModel, null), 3);
        Router.startCoroutineOrDefault(coroutineScope, null, 0, new ConversationSyncContinuation(listViewModel, null), 3);

        return Unit.INSTANCE;
    }
}
