/*
 * Holds the suspended state of PushRegistrar.bind, keeping the owner, a token, a mutex and a
 * timestamp across suspensions; invokeSuspend stores the result, sets label's sign bit and
 * re-enters bind with a null first argument and this object.
 */
package app.im.push;

public final class TokenUploadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PushRegistrar savedOwner;

    public String savedToken;

    public kotlinx.coroutines.sync.Mutex savedContinuation;

    public long savedTimestamp;

    public Object result;

    public int label;

    public final PushRegistrar owner;

    public TokenUploadContinuation(PushRegistrar pushRegistrar, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = pushRegistrar;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.bind(null, this);
    }
}
