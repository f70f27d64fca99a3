/*
 * Continuation frame for the view model's suspending loadSummary call. On resume it saves the
 * result, marks label with the sign bit and calls loadSummary again with itself.
 */
package privatespace2;

public final class StateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final PrivateSpaceSettingsViewModel owner;
    public Object result;

    public StateContinuation(PrivateSpaceSettingsViewModel viewModel, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = viewModel;
    }

    @Override
    public Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadSummary(this);
    }
}
