/*
 * Holds the suspended state of GroupChatViewModel.checkAndApply$suspendImpl between resumptions:
 * the saved view model, a joinable flag, the last result and the resume label.
 */
package app.im.group;

public final class GroupScanContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public GroupChatViewModel scanState;
    public boolean joinable;
    public Object result;
    public int label;
    public final GroupChatViewModel owner;

    public GroupScanContinuation(GroupChatViewModel groupChatViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = groupChatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        // Re-enters checkAndApply$suspendImpl with this continuation, so execution continues from
        // the stored label.
        return GroupChatViewModel.checkAndApply$suspendImpl(this.owner, 0L, false, this);
    }
}
