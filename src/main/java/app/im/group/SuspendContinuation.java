/*
 * Holds the suspension state of GroupChatViewModel.syncGroupConversation and resumes that method
 * with this object.
 */
package app.im.group;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for GroupChatViewModel.syncGroupConversation
public final class SuspendContinuation extends ContinuationImpl {
    public int resultState;
    public Object result;
    public final GroupChatViewModel owner;
    
    public SuspendContinuation(final GroupChatViewModel owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        // Saves the resumed value and ORs the sign bit into resultState, leaving the lower bits
        // unchanged, then re-enters syncGroupConversation with this continuation.
        this.result = result;
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.syncGroupConversation(this);
    }
}
