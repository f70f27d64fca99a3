/*
 * Suspend lambda that takes a Boolean flag. When the flag is false, it clears the active
 * conversation on the coordinator's realtime service, and a true flag does nothing. create copies
 * the flag into a fresh instance for each call, and invoke runs the body at once without
 * suspending.
 */
package app.im.notification;

public final class ClearActiveConversationSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public boolean active;
    public final /* synthetic */ ImNotificationCoordinator owner;

    public ClearActiveConversationSuspend(ImNotificationCoordinator imNotificationCoordinator, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = imNotificationCoordinator;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ClearActiveConversationSuspend clearActiveConversationSuspend = new ClearActiveConversationSuspend(this.owner, continuation);
        // Each invocation gets its own instance, so one call's flag never affects another.
        clearActiveConversationSuspend.active = ((Boolean) obj).booleanValue();
        return clearActiveConversationSuspend;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearActiveConversationSuspend) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the resume value before the service is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        if (!this.active) {
            this.owner.imRealtimeService.clearActiveConversation();
        }
        return kotlin.Unit.INSTANCE;
    }
}
