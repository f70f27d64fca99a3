/*
 * Holds the suspended state of PushRegistrar.unbind, keeping the owner, a token and a mutex across
 * suspensions; invokeSuspend stores the result, sets label's sign bit and re-enters unbind with a
 * null first argument and this object.
 */
package app.im.push;

public final class TokenSyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PushRegistrar savedOwner;

    public String savedToken;

    public kotlinx.coroutines.sync.Mutex savedContinuation;

    public Object result;

    public final PushRegistrar owner;

    public int label;

    public TokenSyncContinuation(PushRegistrar pushRegistrar, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = pushRegistrar;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.unbind(null, this);
    }
}
