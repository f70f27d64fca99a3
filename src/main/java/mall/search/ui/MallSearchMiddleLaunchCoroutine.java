package mall.search.ui;

import com.ixrivel.feature.mall.ui.search.MallSearchMiddleActivity;

/**
 * Coroutine body that starts the history and state coroutines in the scope it was created with.
 */
public final class MallSearchMiddleLaunchCoroutine extends zb.i_2 implements Gb.p_2 {
    public Object scope;
    public final MallSearchMiddleActivity activity;

    public MallSearchMiddleLaunchCoroutine(MallSearchMiddleActivity mallSearchMiddleActivity, xb.e_2 continuation) {
        super(2, continuation);
        this.activity = mallSearchMiddleActivity;
    }

    @Override
    public final xb.e_2 create(Object obj, xb.e_2 continuation) {
        MallSearchMiddleLaunchCoroutine coroutine = new MallSearchMiddleLaunchCoroutine(this.activity, continuation);
        // The scope is kept so invokeSuspend can start children in it; each create yields a fresh
        // instance.
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every invoke builds a new instance through create before running the body.
        return ((MallSearchMiddleLaunchCoroutine) create((Pb.B_2) obj, (xb.e_2) obj2)).invokeSuspend(tb.m_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        yb.a_2 coroutineSingletons = yb.a_2.COROUTINE_SUSPENDED;
        // The body has no suspension point, so it completes in a single pass.
        V4.k_2.l(obj);
        Pb.B_2 coroutineScope = (Pb.B_2) this.scope;
        Q4.U5_2.i(coroutineScope, null, 0, new MallSearchHistoryCoroutine(this.activity, null), 3);
        Q4.U5_2.i(coroutineScope, null, 0, new MallSearchStateCoroutine(this.activity, null), 3);
        return tb.m_2.a;
    }
}
