/*
 * Continuation frame for PrivateSpaceInviteViewModel.findGroupLabelId: on resumption it stores the
 * result, sets the sign bit of label to mark a resumption, and calls findGroupLabelId again with
 * itself so the suspended call continues.
 */
package app.privatespace.group;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimedInvokeContinuation extends ContinuationImpl {
    public long delayMillis;
    public Object value;
    public int label;
    public final PrivateSpaceInviteViewModel viewModel;

    public TimedInvokeContinuation(PrivateSpaceInviteViewModel privateSpaceInviteViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = privateSpaceInviteViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.findGroupLabelId(0L, this);
    }
}
