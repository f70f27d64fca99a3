/*
 * Resumes ImWsSessionGate.awaitReady after a suspension by storing the resumed value, setting the
 * sign bit of suspendMarker, and re-entering with 0L and this continuation.
 */
package im.content;

public final class HandlerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final ImWsSessionGate owner;

    public Object result;
    public int suspendMarker;

    public HandlerContinuation(ImWsSessionGate imWsSessionGate, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = imWsSessionGate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendMarker |= Integer.MIN_VALUE;
        return this.owner.awaitReady(0L, this);
    }
}
