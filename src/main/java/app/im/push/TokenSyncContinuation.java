package app.im.push;

/**
 * Keeps unbind's locals across suspension points.
 */
public final class TokenSyncContinuation extends zb.c_2 {
    public PushRegistrar savedOwner;

    public String savedToken;

    public Xb.a_2 savedContinuation;

    public Object result;

    public final PushRegistrar owner;

    public int label;

    public TokenSyncContinuation(PushRegistrar pushRegistrar, xb.e_2 continuation) {
        super(continuation);
        this.owner = pushRegistrar;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit makes unbind resume from the saved label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.unbind(null, this);
    }
}
