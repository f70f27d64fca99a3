package app.privatespace.auth;

public final class ForgotPasswordContinuation extends zb.c_2 {
    public PrivateSpaceGeoFenceViewModel savedViewModel;
    public Object result;
    public int label;
    public final PrivateSpaceGeoFenceViewModel viewModel;

    public ForgotPasswordContinuation(PrivateSpaceGeoFenceViewModel privateSpaceGeoFenceViewModel, xb.e_2 continuation) {
        super(continuation);
        this.viewModel = privateSpaceGeoFenceViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return PrivateSpaceGeoFenceViewModel.checkGeoFence(this.viewModel, this);
    }
}
