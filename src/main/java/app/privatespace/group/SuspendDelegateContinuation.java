/*
 * Holds the progress of a suspended call on a ConversationLookup: label stores the step reached
 * and result stores the value delivered on resumption. invokeSuspend saves that value, flags
 * label, and calls the lookup's emit again with this object so it can carry on from that step.
 */
package app.privatespace.group;

import app.privatespace.chat.ConversationLookup;

public final class SuspendDelegateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ConversationLookup delegate;
    public int label;
    public Object result;

    public SuspendDelegateContinuation(ConversationLookup conversationLookup, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.delegate = conversationLookup;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of the label to mark this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // Passes null as the value; the resumed emit takes what it needs from this continuation's
        // result and label.
        return this.delegate.emit(null, this);
    }
}
