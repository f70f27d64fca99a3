/*
 * Continuation frame for the view model's suspending updatePassword call. On resume it stores the
 * result, sets the sign bit of label and re-enters updatePassword with this frame.
 */
package privatespace2;

public final class LoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PrivateSpaceSettingsViewModel viewModel;
    public String text;
    public int label;
    public final PrivateSpaceSettingsViewModel owner;
    public Object result;

    public LoadContinuation(PrivateSpaceSettingsViewModel viewModel, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = viewModel;
    }

    @Override
    public Object invokeSuspend(Object $result) {
        this.result = $result;
        // By the Kotlin coroutine convention, the set sign bit tells the suspend function it is
        // being resumed rather than called fresh.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updatePassword(null, this);
    }
}
