/*
 * Resumes ImWsSessionEnsurer.awaitReadyForCall after a suspension: invokeSuspend stores the
 * resumed value, sets the sign bit of suspendMarker, and re-enters the function with 0L and this
 * continuation.
 */
package im.content;

public final class DurationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final ImWsSessionEnsurer owner;

    public ImWsSessionEnsurer cachedOwner;
    public long duration;
    public Object result;
    public int suspendMarker;

    public DurationContinuation(ImWsSessionEnsurer imWsSessionEnsurer, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = imWsSessionEnsurer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendMarker |= Integer.MIN_VALUE;
        return this.owner.awaitReadyForCall(0L, this);
    }
}
