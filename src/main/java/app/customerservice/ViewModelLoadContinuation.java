/*
 * Holds the suspended state of CustomerServiceViewModel.loadUnreadReplies. Resuming stores the
 * result, sets the sign bit of label and calls loadUnreadReplies again, passing this object back
 * so the call can pick up its saved label and result.
 */
package app.customerservice;

public final class ViewModelLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final CustomerServiceViewModel viewModel;
    public CustomerServiceViewModel owner;
    public int label;

    public ViewModelLoadContinuation(CustomerServiceViewModel customerServiceViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.viewModel = customerServiceViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CustomerServiceViewModel.loadUnreadReplies(this.viewModel, this);
    }
}
