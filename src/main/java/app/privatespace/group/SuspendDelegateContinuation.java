package app.privatespace.group;

import app.privatespace.chat.ConversationLookup;

/**
 * Keeps the resumed value and label for ConversationLookup.b between suspensions. Resuming
 * re-enters b with a null value and this continuation.
 */
public final class SuspendDelegateContinuation extends zb.c_2 {
    public final ConversationLookup delegate;
    public int label;
    public Object result;

    public SuspendDelegateContinuation(ConversationLookup conversationLookup, xb.e_2 continuation) {
        super(continuation);
        this.delegate = conversationLookup;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of the label to mark this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.delegate.b(null, this);
    }
}
