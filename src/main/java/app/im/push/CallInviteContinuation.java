/*
 * Holds the suspended state of PresenceManager.syncPresence, keeping its owner and mutex across a
 * suspension; invokeSuspend stores the result, sets label's sign bit and re-enters syncPresence
 * with this object so it resumes at label.
 */
package app.im.push;

public final class CallInviteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PresenceManager savedOwner;

    public kotlinx.coroutines.sync.Mutex savedContinuation;

    public Object result;

    public int label;

    public final PresenceManager owner;

    public CallInviteContinuation(PresenceManager presenceManager, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = presenceManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncPresence(this);
    }
}
