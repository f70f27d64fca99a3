package app.im.service;

/**
 * Frame for getMessageByClientMsgId. result holds the value delivered on resume.
 */
public final class MessageLookupContinuation extends zb.c_2 {
    public int resumeLabel;
    public Object result;
    public final ImRealtimeServiceImpl owner;

    public MessageLookupContinuation(ImRealtimeServiceImpl owner, xb.e_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and leaves the low bits of the label unchanged.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.getMessageByClientMsgId(null, this);
    }
}
