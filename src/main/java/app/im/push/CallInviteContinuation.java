package app.im.push;

public final class CallInviteContinuation extends zb.c_2 {
    public PresenceManager savedOwner;

    public Xb.e_2 savedContinuation;

    public Object result;

    public int label;

    public final PresenceManager owner;

    public CallInviteContinuation(PresenceManager presenceManager, xb.e_2 continuation) {
        super(continuation);
        this.owner = presenceManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks a resumed call, so syncPresence continues from the saved label
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncPresence(this);
    }
}
