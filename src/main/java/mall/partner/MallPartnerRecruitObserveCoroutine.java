/*
 * Suspend lambda that, run in a coroutine scope, starts two collectors for the activity through
 * Router.startCoroutineOrDefault. One collects UI state and the other collects events. It returns
 * Unit as soon as both are started and does not wait for either to finish.
 */
package mall.partner;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import results.ResultUtils;
import app.util3.Router;

import com.ixrivel.feature.mall.ui.partner.MallPartnerRecruitActivity;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

/** Starts the UI state and event collectors in the given scope. */
public final class MallPartnerRecruitObserveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final MallPartnerRecruitActivity activity;

    public MallPartnerRecruitObserveCoroutine(final MallPartnerRecruitActivity activity, final Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(final Object scope, final Continuation continuation) {
        // Each run gets a fresh instance holding its own scope, so one instance's scope field is
        // never shared between runs.
        final MallPartnerRecruitObserveCoroutine coroutine = new MallPartnerRecruitObserveCoroutine(this.activity, continuation);
        coroutine.scope = scope;
        return coroutine;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // invoke builds the instance for the given scope and runs the body directly. The body
        // never suspends, so Unit is always the result.
        final MallPartnerRecruitObserveCoroutine coroutine = (MallPartnerRecruitObserveCoroutine) this.create((CoroutineScope) o, (Continuation) o2);
        final Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in on resumption is rethrown before any collector starts.
        ResultUtils.throwOnFailure(o);
        final CoroutineScope scope = (CoroutineScope) this.scope;
        final MallPartnerRecruitActivity activity = this.activity;
        // The two collectors start one after another on the same scope; the second does not wait
        // for the first, so state and events are collected concurrently.
        Router.startCoroutineOrDefault(scope, null, 0, (s, c) -> new PartnerRecruitUiCollector(activity).collectUi((Continuation) c), 3);
        Router.startCoroutineOrDefault(scope, null, 0, (s, c) -> new PartnerRecruitEventCollector(activity).collectEvents((Continuation) c), 3);
        return Unit.INSTANCE;
    }
}
