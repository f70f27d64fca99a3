/*
 * Continuation frame for ConversationLookup.emit, holding a label, the resume result and the
 * owning lookup.
 */
package app.privatespace.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ConversationLookup this$0;

    public StepContinuation(ConversationLookup conversationLookup, Continuation continuation) {
        super(continuation);
        this.this$0 = conversationLookup;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marking the top bit of label tells emit that this frame is being resumed. The null
        // argument stands in the value position of the call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
