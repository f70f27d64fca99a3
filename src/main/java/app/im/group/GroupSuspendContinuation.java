/*
 * Coroutine continuation for PrivateGroupInfoViewModel.checkCanManageGroup2. It carries fields
 * service, groupId, result and label for that method. On resume, invokeSuspend stores the value
 * and calls checkCanManageGroup2 again with itself as the continuation.
 */
package app.im.group;

public final class GroupSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PrivateGroupInfoViewModel service;
    public long groupId;
    public Object result;
    public int label;

    public final PrivateGroupInfoViewModel viewModel;

    public GroupSuspendContinuation(PrivateGroupInfoViewModel viewModel, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets bit 31 and keeps the lower bits, so label 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return PrivateGroupInfoViewModel.checkCanManageGroup2(this.viewModel, 0L, 0L, false, this);
    }
}
