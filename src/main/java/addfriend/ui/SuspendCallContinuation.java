/*
 * Resumption frame for GroupListViewModel.fetchGroups that keeps the resume value and state label
 * across suspensions, and on resume stores the value and calls fetchGroups again with itself as
 * the continuation.
 */
package addfriend.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendCallContinuation extends ContinuationImpl {
    public Object result;
    public final GroupListViewModel this$0;
    public int label;
    public GroupListViewModel L$0;

    public SuspendCallContinuation(GroupListViewModel groupListViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = groupListViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the suspend function to reuse this continuation
        this.label |= 0x80000000;
        return GroupListViewModel.fetchGroups(this.this$0, this);
    }
}
