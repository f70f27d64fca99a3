/*
 * Coroutine frame for the view model's suspending checkGeoFence: it stores the resume result and
 * the state label, then re-enters that method with itself.
 */
package app.privatespace.auth;

public final class ForgotPasswordContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PrivateSpaceGeoFenceViewModel savedViewModel;
    public Object result;
    public int label;
    public final PrivateSpaceGeoFenceViewModel viewModel;

    public ForgotPasswordContinuation(PrivateSpaceGeoFenceViewModel privateSpaceGeoFenceViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.viewModel = privateSpaceGeoFenceViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption of this frame, not a new call.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.checkGeoFence(this);
    }
}
