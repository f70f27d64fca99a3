/*
 * Kotlin suspend block, taking a coroutine scope, that hands four child blocks for the same
 * fragment to U5_2.i in that scope. The block itself never suspends. create makes a fresh copy
 * bound to the scope argument, and invokeSuspend reads that scope back, so invokeSuspend only
 * works on instances made by create.
 */
package drabeza;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import Q4.U5_2;

import com.ixrivel.feature.feed.ui.discover.plaza.FeedDiscoverPlazaFragment;
import kotlin.ResultKt;

/**
 * 在传入的协程作用域里为 fragment 启动四个协程。
 */
public final class PlazaLaunchLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    /** create 时传入的协程作用域 */
    public Object coroutineScope;
    public final FeedDiscoverPlazaFragment feedDiscoverPlazaFragment;

    public PlazaLaunchLambda(FeedDiscoverPlazaFragment feedDiscoverPlazaFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.feedDiscoverPlazaFragment = feedDiscoverPlazaFragment;
    }

    /**
     * Each call builds a new instance holding the same fragment, so the scope field is never
     * shared between invocations.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        final PlazaLaunchLambda aCoroutineScope = new PlazaLaunchLambda(feedDiscoverPlazaFragment, continuation);
        aCoroutineScope.coroutineScope = obj;
        return aCoroutineScope;
    }

    /**
     * Runs the body at once on the new copy and returns Unit directly instead of going through a
     * suspending start.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        final CoroutineScope coroutineScope = (CoroutineScope) obj;
        final PlazaLaunchLambda aCoroutineScope = (PlazaLaunchLambda) create(coroutineScope, (kotlin.coroutines.Continuation) obj2);
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        aCoroutineScope.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed in is rethrown here, before any block is started.
        ResultKt.throwOnFailure(obj);
        final CoroutineScope p0 = (CoroutineScope) coroutineScope;
        final FeedDiscoverPlazaFragment fragment = this.feedDiscoverPlazaFragment;
        // The same call shape is used four times: the scope, null, 0, a block built with the
        // fragment and a null continuation, and 3, in this fixed order.
        U5_2.i(p0, null, 0, new CallInviteListener(fragment, null), 3);
        U5_2.i(p0, null, 0, new AlipayPayContinuation(fragment, null), 3);
        U5_2.i(p0, null, 0, new AccountLoginComponent(fragment, null), 3);
        U5_2.i(p0, null, 0, new AppVersionUpdateCoordinator(fragment, null), 3);
        return kotlin.Unit.INSTANCE;
    }
}
