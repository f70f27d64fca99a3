package app.chat.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.privatespace.chat.ConversationLookup;

/**
 * Holds lookup's suspended state; re-entry passes null and this object as continuation.
 */
public final class MutedConversationsComponent extends ContinuationImpl {
    public final ConversationLookup owner;
    public Object result;
    public int state;

    public MutedConversationsComponent(ConversationLookup conversationLookup, Continuation continuation) {
        super(continuation);
        this.owner = conversationLookup;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of state before re-entering lookup.
        this.state |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
