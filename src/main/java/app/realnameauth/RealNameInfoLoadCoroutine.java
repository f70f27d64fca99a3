package app.realnameauth;

import com.ixrivel.feature.user.ui.realnameauth.UserRealNameInfoActivity;

public final class RealNameInfoLoadCoroutine extends zb.i_2 implements Gb.p_2 {

    public final UserRealNameInfoActivity activity;
    public Object scope;

    public RealNameInfoLoadCoroutine(UserRealNameInfoActivity userRealNameInfoActivity, xb.e_2 continuation) {
        super(2, continuation);
        this.activity = userRealNameInfoActivity;
    }

    @Override
    public final xb.e_2 create(Object obj, xb.e_2 continuation) {
        RealNameInfoLoadCoroutine realNameInfoLoadCoroutine = new RealNameInfoLoadCoroutine(this.activity, continuation);
        // Each run gets its own instance, and the scope is stored so invokeSuspend can read it.
        realNameInfoLoadCoroutine.scope = obj;
        return realNameInfoLoadCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke builds a fresh instance through create and runs its body at once, returning Unit.
        RealNameInfoLoadCoroutine realNameInfoLoadCoroutine = (RealNameInfoLoadCoroutine) create((Pb.B_2) scope, (xb.e_2) continuation);
        tb.m_2 unit = tb.m_2.a;
        realNameInfoLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        yb.a_2 coroutineSingletons = yb.a_2.COROUTINE_SUSPENDED;
        V4.k_2.l(obj);
        Pb.B_2 scope = (Pb.B_2) this.scope;
        UserRealNameInfoActivity userRealNameInfoActivity = this.activity;
        // Both calls get the same scope and a null continuation. The body returns Unit right after
        // them, so nothing here waits on either.
        Q4.U5_2.i(scope, null, 0, new ConfirmReceiveContinuation(userRealNameInfoActivity, null), 3);
        Q4.U5_2.i(scope, null, 0, new CartDeleteContinuation(userRealNameInfoActivity, null), 3);
        return tb.m_2.a;
    }
}
