/*
 * Resumption frame for a suspending emit on ConversationLookup: it records the resumed result,
 * flags itself as resumed and calls emit again, passing itself.
 */
package app.privatespace.group;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.privatespace.chat.ConversationLookup;

public final class QInvokeContinuationAlt extends ContinuationImpl {
    public Object result;
    public int state;
    public final ConversationLookup flow;

    public QInvokeContinuationAlt(ConversationLookup conversationLookup, Continuation continuation) {
        super(continuation);
        this.flow = conversationLookup;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of state marks a resumption; emit can check it to avoid starting over.
        this.state |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
