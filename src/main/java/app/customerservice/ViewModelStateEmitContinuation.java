package app.customerservice;

public final class ViewModelStateEmitContinuation extends zb.i_2 implements Gb.p_2 {
    public final CustomerServiceViewModel viewModel;

    public ViewModelStateEmitContinuation(CustomerServiceViewModel customerServiceViewModel, xb.e_2 continuation) {
        super(2, continuation);
        this.viewModel = customerServiceViewModel;
    }

    @Override
    public final xb.e_2 create(Object obj, xb.e_2 continuation) {
        return new ViewModelStateEmitContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call makes a fresh instance and runs its body at once. The body never suspends, so
        // unit is returned.
        ViewModelStateEmitContinuation continuation = (ViewModelStateEmitContinuation) create((Pb.B_2) obj, (xb.e_2) obj2);
        tb.m_2 unit = tb.m_2.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        yb.a_2 coroutineSingletons = yb.a_2.COROUTINE_SUSPENDED;
        V4.k_2.l(obj);
        // Loading is switched on here. CustomerServiceCollector switches it off after a true value
        // arrives and the view has scrolled.
        this.viewModel.loadingState.l(Boolean.TRUE);
        return tb.m_2.a;
    }
}
