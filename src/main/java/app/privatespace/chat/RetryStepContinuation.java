/*
 * Continuation frame for ConversationLookup.emit. It stores the label and the value emit is
 * resumed with, so emit can continue after a suspension.
 */
package app.privatespace.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryStepContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ConversationLookup this$0;

    public RetryStepContinuation(ConversationLookup conversationLookup, Continuation continuation) {
        super(continuation);
        this.this$0 = conversationLookup;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing Integer.MIN_VALUE into label sets its top bit and keeps the lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        // resume the suspended emit with this continuation
        return this.this$0.emit(null, this);
    }
}
