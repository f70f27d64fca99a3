/*
 * Holds suspended state for PrivateSpaceMatcher.matchesPrivateSpaceSession. On resume,
 * invokeSuspend stores the value in result, sets the top bit of flags, and calls the matcher
 * again. The call passes null and zero arguments, with this instance as the continuation.
 */
package app.im.realtime;

public final class ResolveScopeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int flags;
    public final PrivateSpaceMatcher owner;
    public String scopeKey;
    public int scopeType;
    public String scopeId;
    public Object result;

    public ResolveScopeContinuation(PrivateSpaceMatcher privateSpaceMatcher, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = privateSpaceMatcher;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.matchesPrivateSpaceSession(null, 0, null, 0, this);
    }
}
