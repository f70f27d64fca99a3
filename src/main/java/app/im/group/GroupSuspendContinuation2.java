/*
 * Coroutine continuation for GroupInfoEditViewModel.updateGroupName. It carries fields service,
 * groupName, timestamp, result and label for that method. invokeSuspend saves the resumed value
 * and re-enters updateGroupName with this object as the continuation.
 */
package app.im.group;

public final class GroupSuspendContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public GroupInfoEditViewModel service;
    public String groupName;
    public long timestamp;
    public Object result;
    public int label;

    public final GroupInfoEditViewModel viewModel;

    public GroupSuspendContinuation2(GroupInfoEditViewModel viewModel, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets bit 31 of label while keeping its other bits, so label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return GroupInfoEditViewModel.updateGroupName(this.viewModel, 0L, null, this);
    }
}
