/*
 * Carries a ChatDetailViewModel coroutine's state across suspension; invokeSuspend stores the
 * resumed result and re-enters hasUnreadGap with this same object.
 */
package app.chat2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link ChatDetailViewModel#loadMessages}.
 */
public final class ActionContinuation extends ContinuationImpl {
    public int savedValue;
    public Object result;
    public int label;
    public final ChatDetailViewModel owner;

    public ActionContinuation(ChatDetailViewModel owner, Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set before re-entry, which is how Kotlin continuations mark
        // themselves as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.hasUnreadGap(null, this);
    }
}
