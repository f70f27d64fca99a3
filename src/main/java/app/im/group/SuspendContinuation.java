package app.im.group;

import app.common.coroutine.e_2;
import app.coroutines.c_2;

// Continuation state for GroupChatViewModel.syncGroupConversation
public final class SuspendContinuation extends c_2 {
    public int resultState;
    public Object result;
    public final GroupChatViewModel owner;
    
    public SuspendContinuation(final GroupChatViewModel owner, final e_2 continuation) {
        this.owner = owner;
        super(continuation);
    }
    
    /**
     * Keeps the resumed value and sets the sign bit of resultState, leaving its lower bits, before
     * re-entering syncGroupConversation.
     */
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.syncGroupConversation(this);
    }
}
