/*
 * Keeps the suspended state of ConversationLookup.emit; result receives the value or failure
 * delivered when the coroutine resumes.
 */
package app.chat2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.privatespace.chat.ConversationLookup;

public final class ProviderContinuation extends ContinuationImpl {
    public int label;
    public final ConversationLookup controller;
    public Object result;

    public ProviderContinuation(ConversationLookup conversationLookup, Continuation continuation) {
        super(continuation);
        this.controller = conversationLookup;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label before re-entering emit lets that method tell this resume
        // apart from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.controller.emit(null, this);
    }
}
