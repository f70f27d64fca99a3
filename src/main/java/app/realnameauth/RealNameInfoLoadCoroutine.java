/*
 * Coroutine body that, started in a scope, sets up two collectors for UserRealNameInfoActivity:
 * one for the screen's state and one for its one-off events. create makes a fresh copy bound to
 * the activity and stores the scope on it. invoke builds such a copy and runs invokeSuspend on it,
 * then returns Unit whatever that call returned. invokeSuspend itself never suspends: it hands
 * both collectors to app.util3.Router.startCoroutineOrDefault on the stored scope and returns
 * Unit, so the collectors live in that scope rather than in this body.
 */
package app.realnameauth;

import com.ixrivel.feature.user.ui.realnameauth.UserRealNameInfoActivity;
import kotlin.ResultKt;

public final class RealNameInfoLoadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final UserRealNameInfoActivity activity;
    public Object scope;

    public RealNameInfoLoadCoroutine(UserRealNameInfoActivity userRealNameInfoActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = userRealNameInfoActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        RealNameInfoLoadCoroutine realNameInfoLoadCoroutine = new RealNameInfoLoadCoroutine(this.activity, continuation);
        // invokeSuspend reads the scope from this field, so it must be set here before the copy is
        // run.
        realNameInfoLoadCoroutine.scope = obj;
        return realNameInfoLoadCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        RealNameInfoLoadCoroutine realNameInfoLoadCoroutine = (RealNameInfoLoadCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        realNameInfoLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the value the coroutine resumes with carries a failure, it is rethrown here, before
        // either collector is handed off.
        ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.scope;
        UserRealNameInfoActivity userRealNameInfoActivity = this.activity;
        // The state collector is handed off before the events collector. Both calls pass the same
        // scope, null, 0 and 3 arguments and differ only in the collector lambda.
        app.util3.Router.startCoroutineOrDefault(scope, null, 0, (s, c) -> RealNameInfoStateCollectorKt.RealNameInfoStateCollector(userRealNameInfoActivity, (kotlin.coroutines.Continuation) c), 3);
        app.util3.Router.startCoroutineOrDefault(scope, null, 0, (s, c) -> RealNameInfoEventsCollectorKt.RealNameInfoEventsCollector(userRealNameInfoActivity, (kotlin.coroutines.Continuation) c), 3);
        return kotlin.Unit.INSTANCE;
    }
}
