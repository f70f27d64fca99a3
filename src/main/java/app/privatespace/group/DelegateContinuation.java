/*
 * Carries the resume label and result for a suspended emit call on ConversationLookup and
 * re-enters emit with itself when resumed.
 */
package app.privatespace.group;

import app.privatespace.chat.ConversationLookup;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspend-state continuation for {@link ConversationLookup#next}.
 */
public final class DelegateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ConversationLookup delegate;

    public DelegateContinuation(ConversationLookup delegate, Continuation cont) {
        super(cont);
        this.delegate = delegate;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so emit reuses this object's state instead of starting
        // over.
        this.label |= Integer.MIN_VALUE;
        return delegate.emit(null, this);
    }
}
