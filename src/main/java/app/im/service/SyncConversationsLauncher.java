/*
 * A two-argument suspend lambda that takes a coroutine scope and starts two pieces of work in it
 * for one conversation. The first runs pullPublicSessionCompensation with the owner and
 * conversation id, and the second runs syncOnStart with the owner. create builds a fresh copy
 * carrying the scope, and invoke runs that copy.
 */
package app.im.service;

public final class SyncConversationsLauncher extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object L$0;
    public final ImRealtimeServiceImpl owner;
    public final String conversationId;

    public SyncConversationsLauncher(ImRealtimeServiceImpl owner, String conversationId, kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches Function2, whose arguments are the scope and the completion
        // continuation.
        super(2, continuation);
        this.owner = owner;
        this.conversationId = conversationId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        SyncConversationsLauncher syncConversationsLauncher = new SyncConversationsLauncher(this.owner, this.conversationId, continuation);
        // The scope is kept in L$0 so that invokeSuspend can read it back.
        syncConversationsLauncher.L$0 = obj;
        return syncConversationsLauncher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke never runs this instance. It runs a new one with kotlin.Unit.INSTANCE as input.
        return ((SyncConversationsLauncher) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the lambda was resumed with a failure, it throws here before either piece of work
        // starts.
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.L$0;
        // The compensation pull is passed to Q4.U5_2.i before the start-up sync, and its return
        // value is dropped.
        Q4.U5_2.i(coroutineScope, null, 0, (scope, completion) -> PullPublicSessionCompensationKt.pullPublicSessionCompensation(this.owner, this.conversationId, (kotlin.coroutines.Continuation) completion), 3);
        // This second call's return value becomes the lambda's result.
        return Q4.U5_2.i(coroutineScope, null, 0, (scope, completion) -> SyncOnStartKt.syncOnStart(this.owner, (kotlin.coroutines.Continuation) completion), 3);
    }
}
