/*
 * Resumption frame for a suspended ConversationLookup.emit call: when the awaited work finishes,
 * invokeSuspend saves its value in result, sets the top bit of state and calls emit again, passing
 * this same frame so emit can pick up where it stopped.
 */
package app.chat.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.privatespace.chat.ConversationLookup;

public final class ActivityDefaults extends ContinuationImpl {
    public final ConversationLookup owner;
    public Object result;
    public int state;

    public ActivityDefaults(ConversationLookup conversationLookup, Continuation continuation) {
        super(continuation);
        this.owner = conversationLookup;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is ORed in rather than assigned, so the lower bits of state stay intact for
        // emit to read.
        this.state |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
