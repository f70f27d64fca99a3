/*
 * Holds the suspension state of GroupChatViewModel.verifyFriend and resumes that method with this
 * object.
 */
package app.im.group;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for GroupChatViewModel.verifyFriend
public final class PollContinuation extends ContinuationImpl {
    public GroupChatViewModel viewModel;
    public long friendId;
    public Object result;
    public int resultState;
    public final GroupChatViewModel owner;
    
    public PollContinuation(final GroupChatViewModel owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        // Stores the resumed value, sets the sign bit of resultState while keeping its lower bits
        // (2 becomes Integer.MIN_VALUE | 2), then calls verifyFriend again with this continuation.
        this.result = result;
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.verifyFriend(0L, this);
    }
}
