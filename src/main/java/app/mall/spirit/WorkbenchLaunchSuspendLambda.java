/*
 * Coroutine body that, once started in a scope, launches two child coroutines for the workbench
 * activity. One runs WorkbenchUiCollector and the other runs WorkbenchEventsCollector, both
 * through Router.startCoroutineOrDefault. create builds a fresh instance bound to the given scope.
 * invoke calls create and then runs the body straight away, and the body returns Unit once both
 * launches are queued, without waiting for them.
 */
package app.mall.spirit;

import app.util3.Router;

import com.ixrivel.feature.mall.ui.spirit.MallSpiritWorkbenchActivity;
import kotlin.ResultKt;

public final class WorkbenchLaunchSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Filled only by create. The body casts it to CoroutineScope, so it must be set before
     * invokeSuspend runs.
     */
    public Object scope;
    public final MallSpiritWorkbenchActivity activity;

    public WorkbenchLaunchSuspendLambda(MallSpiritWorkbenchActivity mallSpiritWorkbenchActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = mallSpiritWorkbenchActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        WorkbenchLaunchSuspendLambda workbenchLaunchSuspendLambda = new WorkbenchLaunchSuspendLambda(this.activity, continuation);
        workbenchLaunchSuspendLambda.scope = obj;
        return workbenchLaunchSuspendLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance is made for each call, so the scope is never shared between runs.
        WorkbenchLaunchSuspendLambda workbenchLaunchSuspendLambda = (WorkbenchLaunchSuspendLambda) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        workbenchLaunchSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the body is resumed with a failed result, that exception is rethrown here before
        // anything is launched.
        ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        MallSpiritWorkbenchActivity mallSpiritWorkbenchActivity = this.activity;
        // both collectors are launched in this scope
        Router.startCoroutineOrDefault(coroutineScope, null, 0, new WorkbenchUiCollector(mallSpiritWorkbenchActivity, null), 3);
        // The two launches are siblings in the same scope, so cancelling that scope stops both
        // collectors.
        Router.startCoroutineOrDefault(coroutineScope, null, 0, new WorkbenchEventsCollector(mallSpiritWorkbenchActivity, null), 3);
        return kotlin.Unit.INSTANCE;
    }
}
