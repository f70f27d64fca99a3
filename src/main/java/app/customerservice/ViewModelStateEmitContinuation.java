/*
 * Runs as a two-argument suspend block on a CoroutineScope that switches the view model's loading
 * flag on.
 */
package app.customerservice;

public final class ViewModelStateEmitContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final CustomerServiceViewModel viewModel;

    public ViewModelStateEmitContinuation(CustomerServiceViewModel customerServiceViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = customerServiceViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each launch gets a fresh instance bound to the same view model, so no state carries over
        // between runs.
        return new ViewModelStateEmitContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope and the second a Continuation, or the casts
        // throw ClassCastException; the block runs at once and always returns Unit.
        ViewModelStateEmitContinuation continuation = (ViewModelStateEmitContinuation) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here before the flag is touched, so loading is set
        // to true only on a normal start.
        kotlin.ResultKt.throwOnFailure(obj);
        this.viewModel.get_loading().setValue(Boolean.TRUE);
        return kotlin.Unit.INSTANCE;
    }
}
