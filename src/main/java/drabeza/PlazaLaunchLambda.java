package drabeza;

import Gb.p_2;

import Pb.B_2;

import Q4.U5_2;

import com.ixrivel.feature.feed.ui.discover.plaza.FeedDiscoverPlazaFragment;

/**
 * 在传入的协程作用域里为 fragment 启动四个协程。
 */
public final class PlazaLaunchLambda extends zb.i_2 implements p_2 {
    /** create 时传入的协程作用域 */
    public Object coroutineScope;
    public final FeedDiscoverPlazaFragment feedDiscoverPlazaFragment;

    public PlazaLaunchLambda(FeedDiscoverPlazaFragment feedDiscoverPlazaFragment, xb.e_2 continuation) {
        super(2, continuation);
        this.feedDiscoverPlazaFragment = feedDiscoverPlazaFragment;
    }

    @Override
    public final xb.e_2 create(Object obj, xb.e_2 continuation) {
        final PlazaLaunchLambda aCoroutineScope = new PlazaLaunchLambda(feedDiscoverPlazaFragment, continuation);
        aCoroutineScope.coroutineScope = obj;
        return aCoroutineScope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final B_2 coroutineScope = (B_2) obj;
        // Each invoke runs on its own instance, so coroutineScope is never shared between calls.
        final PlazaLaunchLambda aCoroutineScope = (PlazaLaunchLambda) create(coroutineScope, (xb.e_2) obj2);
        final tb.m_2 unit = tb.m_2.a;
        aCoroutineScope.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final yb.a_2 coroutineSingletons = yb.a_2.COROUTINE_SUSPENDED;
        V4.k_2.l(obj);
        final B_2 p0 = (B_2) coroutineScope;
        final FeedDiscoverPlazaFragment fragment = this.feedDiscoverPlazaFragment;
        // The same fragment is passed to all four jobs, which are started in the order below. This
        // method does not wait for them.
        U5_2.i(p0, null, 0, new CallInviteListener(fragment, null), 3);
        U5_2.i(p0, null, 0, new AlipayPayContinuation(fragment, null), 3);
        U5_2.i(p0, null, 0, new AccountLoginComponent(fragment, null), 3);
        U5_2.i(p0, null, 0, new AppVersionUpdateCoordinator(fragment, null), 3);
        return tb.m_2.a;
    }
}
