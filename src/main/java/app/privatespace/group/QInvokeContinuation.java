/*
 * Continuation frame for a suspending emit on ConversationLookup: on resumption it stores the
 * result and calls emit again with itself, so the suspended call continues.
 */
package app.privatespace.group;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.privatespace.chat.ConversationLookup;

public final class QInvokeContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final ConversationLookup flow;

    public QInvokeContinuation(ConversationLookup conversationLookup, Continuation continuation) {
        super(continuation);
        this.flow = conversationLookup;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this frame as resumed, which by coroutine convention lets
        // emit tell a resumption from a fresh call.
        this.state |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
