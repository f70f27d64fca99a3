package app.im.push;

/**
 * Keeps bind's locals across suspension points.
 */
public final class TokenUploadContinuation extends zb.c_2 {
    public PushRegistrar savedOwner;

    public String savedToken;

    public Xb.a_2 savedContinuation;

    public long savedTimestamp;

    public Object result;

    public int label;

    public final PushRegistrar owner;

    public TokenUploadContinuation(PushRegistrar pushRegistrar, xb.e_2 continuation) {
        super(continuation);
        this.owner = pushRegistrar;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit makes bind resume from the saved label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.bind(null, this);
    }
}
