package app.chat2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link ChatDetailViewModel#revokeMessage}.
 */
public final class StepContinuation extends ContinuationImpl {
    public int flags;
    public Object result;
    public final ChatDetailViewModel owner;
    public ChatDetailViewModel viewModel;

    public StepContinuation(ChatDetailViewModel owner, Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit on flags tells revokeMessage to resume with this object rather
        // than allocate a fresh continuation.
        this.flags |= Integer.MIN_VALUE;
        // Saved state lives in this continuation, so the middle argument is passed as null.
        return this.owner.revokeMessage(null, this);
    }
}
