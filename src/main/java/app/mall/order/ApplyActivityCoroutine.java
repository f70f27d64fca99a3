/*
 * A coroutine body that, given a scope, launches two child coroutines in it, one running
 * FormStateObserver and one EventsObserver for the same activity. It returns at once without
 * waiting for either. create copies the scope into a fresh instance, and invoke runs that
 * instance's body.
 */
package app.mall.order;

import com.ixrivel.feature.mall.ui.order.MallOrderAfterSaleApplyActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * 售后申请页：在同一作用域内分别启动表单状态与事件的收集。
 */
public final class ApplyActivityCoroutine extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    /**
     * Set only by create; invokeSuspend casts it to CoroutineScope, so the body must run on an
     * instance made by create.
     */
    public Object scope;
    public final MallOrderAfterSaleApplyActivity activity;

    public ApplyActivityCoroutine(final MallOrderAfterSaleApplyActivity activity, final Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        ApplyActivityCoroutine coroutine = new ApplyActivityCoroutine(activity, completion);
        coroutine.scope = value;
        return coroutine;
    }

    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super Unit> completion) {
        ApplyActivityCoroutine coroutine = (ApplyActivityCoroutine) create(value, completion);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so its result is dropped and Unit is returned directly.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        // Both launches start at once in the scope's own context, run concurrently and are
        // cancelled together with that scope.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FormStateObserver(this.activity, null));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EventsObserver(this.activity, null));
        return Unit.INSTANCE;
    }
}
