/*
 * Resumption frame for FriendListViewModel.syncConversations that holds the resume value and label
 * between suspensions and, when resumed, stores the value and calls syncConversations again with
 * itself so that it continues from its saved label.
 */
package addfriend.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class LongSuspendContinuation extends ContinuationImpl {
    public Object result;
    public final FriendListViewModel this$0;
    public long J$0;
    public FriendListViewModel L$0;
    public int label;

    public LongSuspendContinuation(FriendListViewModel friendListViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = friendListViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the suspend function to reuse this continuation
        this.label |= 0x80000000;
        // Passing this frame as the continuation is what lets the call reuse the saved label
        // instead of starting over.
        return FriendListViewModel.syncConversations(this.this$0, 0L, this);
    }
}
