/*
 * Holds the suspended state of PrivateSpaceGroupViewModel.markUserLeftGroup: the spilled fields
 * keep its locals across suspensions, and invokeSuspend stores the resumed result and calls that
 * function again with this object.
 */
package app.groupmanagement;

public final class GroupStateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object spilledObject;
    public String spilledText;
    public long spilledLong;
    public int spilledInt;
    public Object result;
    public int resultState;
    public final PrivateSpaceGroupViewModel viewModel;

    public GroupStateContinuation(PrivateSpaceGroupViewModel privateSpaceGroupViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.viewModel = privateSpaceGroupViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of resultState marks this continuation as resumed, following the
        // Kotlin coroutine convention for reusing it.
        this.resultState |= Integer.MIN_VALUE;
        // The 0L argument is not what resumes the work; the resumed call reads its state from this
        // continuation.
        return PrivateSpaceGroupViewModel.markUserLeftGroup(this.viewModel, 0L, this);
    }
}
